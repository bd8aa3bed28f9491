/*
 * Interstitial load callback that keeps the activity's interstitialAd field in step with the load
 * outcome: null on failure, the ad on success.
 */
package cari.ui;

import com.solrilia.veltabex.Cari.CariActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class CariAdLoadListener extends InterstitialAdLoadCallback {

    // Stores the loaded interstitial ad on the activity and attaches its content callback.

    public final CariActivity activity;

    @Override
    public void onAdFailedToLoad(LoadAdError e) {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        // The content callback gets this listener so it can reach the activity and clear the field
        // again once the ad is shown, dismissed or fails to show.
        activity.interstitialAd.setFullScreenContentCallback(new CariAdCallback(this));
    }

    public CariAdLoadListener(CariActivity activity) {
        this.activity= activity;
    }
}
