package cari.ui;

import android.view.View;

import com.solrilia.veltabex.Cari.CariActivity;

public class CariWatchAdListener implements View.OnClickListener{

    // Shows the interstitial ad if one is loaded, then resets the info flag and dismisses the dialog.

    public final CariActivity activity;

    @Override
    public void onClick(View view) {
        // With no ad held the call is skipped; the flag reset and dismiss run either way.
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        }

        activity.infoShown = 0;
        activity.bottomSheetDialog.dismiss();
    }

    public CariWatchAdListener(CariActivity activity) {
        this.activity= activity;
    }
}
