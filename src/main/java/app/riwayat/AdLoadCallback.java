/*
 * Receives the result of the interstitial load started in RiwayatAdapter's constructor and stores
 * it on that adapter, where PlayVideoClickListener checks whether an ad is ready.
 */
package app.riwayat;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdLoadCallback extends InterstitialAdLoadCallback {

    public final RiwayatAdapter adapter;

    public AdLoadCallback(RiwayatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        adapter.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        adapter.interstitialAd = ad;
        // Each loaded ad gets its own PlayAdCallback, so closing this ad leads on to the player.
        ad.setFullScreenContentCallback(new PlayAdCallback(this));
    }

}
