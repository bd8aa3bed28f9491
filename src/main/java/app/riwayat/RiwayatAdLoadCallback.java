/*
 * Load callback for an interstitial that is kept on RiwayatActivity rather than on the adapter. A
 * failed load leaves the activity's interstitialAd null, so any check of that field sees no ad
 * ready.
 */
package app.riwayat;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.solrilia.veltabex.Riwayat.RiwayatActivity;

public class RiwayatAdLoadCallback extends InterstitialAdLoadCallback {

    /**
     * Activity whose interstitialAd field is written by both this callback and AdResetCallback.
     */
    public final RiwayatActivity activity;

    public RiwayatAdLoadCallback(RiwayatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // The loaded ad is stored on the activity and given an AdResetCallback that clears it
        // again.
        activity.interstitialAd = ad;
        ad.setFullScreenContentCallback(new AdResetCallback(this));
    }

}
