/*
 * Receives the result of the interstitial load started in the VideoAdapter constructor. On success
 * it stores the ad in the adapter and attaches an InterstitialCallback. On failure the reference
 * stays null, so row taps play directly without showing the sheet.
 */
package kategori.video;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final VideoAdapter adapter;

    public InterstitialLoadCallback(VideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        adapter.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        adapter.interstitialAd = ad;
        adapter.interstitialAd.setFullScreenContentCallback(new InterstitialCallback(this));
    }
}
