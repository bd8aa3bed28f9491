/*
 * Receives the result of VideoAdapter's interstitial load. A loaded ad is stored on the adapter
 * with an InterstitialCallback attached, and a failure leaves the adapter's ad null.
 */
package app.veltabex.player.videolist;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdLoadListener extends InterstitialAdLoadCallback {
    public final VideoAdapter adapter;
    public AdLoadListener(VideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        adapter.interstitialAd = interstitialAd;
        // Attached right after the ad is stored, so the adapter's reference is cleared once the ad
        // is shown, dismissed or fails to show.
        adapter.interstitialAd.setFullScreenContentCallback(new InterstitialCallback(this));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        adapter.interstitialAd = null;
    }
}
