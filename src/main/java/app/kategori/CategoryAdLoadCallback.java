/*
 * Receives the result of the interstitial load that KategoriAdapter starts, and stores the ad in
 * the adapter on success or clears it on failure.
 */
package app.kategori;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class CategoryAdLoadCallback extends InterstitialAdLoadCallback
{
    public final KategoriAdapter adapter;

    public CategoryAdLoadCallback(KategoriAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError)
    {
        // With no ad held, CategoryClickListener opens categories directly.
        this.adapter.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad)
    {
        // A CategoryAdCallback is attached as soon as the ad is stored.
        this.adapter.interstitialAd = ad;
        this.adapter.interstitialAd.setFullScreenContentCallback(new CategoryAdCallback(this));
    }
}
