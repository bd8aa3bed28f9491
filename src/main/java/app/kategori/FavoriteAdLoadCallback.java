package app.kategori;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.solrilia.veltabex.Favorite.FavoriteActivity;

/**
 * Stores the loaded ad in FavoriteActivity.interstitialAd on onAdLoaded and clears it on
 * onAdFailedToLoad.
 */
public class FavoriteAdLoadCallback extends InterstitialAdLoadCallback
{
    public final FavoriteActivity activity;

    public FavoriteAdLoadCallback(FavoriteActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError)
    {
        this.activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad)
    {
        // The callback is attached right after storing it.
        this.activity.interstitialAd = ad;
        this.activity.interstitialAd.setFullScreenContentCallback(new FavoriteAdCariCallback(this));
    }
}
