/*
 * Clears VideoAdapter's stored interstitial on every full-screen outcome, reaching the adapter
 * through the AdLoadListener that created this callback.
 */
package app.veltabex.player.videolist;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialCallback extends FullScreenContentCallback {
    public final AdLoadListener owner;

    public InterstitialCallback(AdLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.adapter.interstitialAd = null;
    }

    /**
     * Called when ad fails to show.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        owner.adapter.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Cleared as soon as the ad is shown, so a displayed ad is never kept for a second
        // display.
        owner.adapter.interstitialAd = null;
    }

}
