package app.kategori;

import android.app.Activity;
import android.view.View;

public class SheetAdClick implements View.OnClickListener
{
    public final KategoriAdapter adapter;

    public SheetAdClick(KategoriAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        // show is called only while an ad is held; the sheet closes and sheetState resets either way.
        if (this.adapter.interstitialAd != null)
            this.adapter.interstitialAd.show((Activity) this.adapter.context);
        this.adapter.sheetState = 0;
        this.adapter.dialog.dismiss();
    }
}
