package app.kategori;

import android.view.View;

import com.solrilia.veltabex.Favorite.FavoriteActivity;

public class FavoriteAdClick implements View.OnClickListener
{
    public final FavoriteActivity activity;

    public FavoriteAdClick(FavoriteActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // show is called only while an interstitialAd is held; the dialog closes and dialogState
        // resets either way.
        if (this.activity.interstitialAd != null)
            this.activity.interstitialAd.show(this.activity);
        this.activity.dialogState = 0;
        this.activity.infoDialog.dismiss();
    }
}
