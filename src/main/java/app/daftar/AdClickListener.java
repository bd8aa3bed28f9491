/*
 * Click handler that shows the activity's interstitial ad if one is loaded, then resets infoState
 * to 0 and dismisses infoDialog.
 */
package app.daftar;

import android.view.View;

import com.solrilia.veltabex.Daftar.DaftarActivity;

public class AdClickListener implements View.OnClickListener
{
    public final DaftarActivity activity;

    public AdClickListener(DaftarActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // interstitialAd stays null until AdLoadListener stores a loaded ad.
        if (this.activity.interstitialAd != null)
        {
            this.activity.interstitialAd.show(this.activity);
        }
        this.activity.infoState = 0;
        this.activity.infoDialog.dismiss();
    }
}
