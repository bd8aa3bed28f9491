/*
 * View Ads button on the prompt sheet: it shows the interstitial and closes the sheet, and
 * PlayAdCallback opens the player after the ad.
 */
package app.riwayat;

import android.app.Activity;
import android.view.View;

public class WatchAdClickListener implements View.OnClickListener {
    public final RiwayatAdapter adapter;

    public WatchAdClickListener(RiwayatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        // If the ad was cleared in the meantime, the sheet just closes and no player is opened
        // from here.
        if (adapter.interstitialAd != null) {
            adapter.interstitialAd.show((Activity) adapter.context);
        }

        adapter.adShowing = 0;
        adapter.dialog.dismiss();
    }
}
