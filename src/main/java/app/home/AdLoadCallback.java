package app.home;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.solrilia.veltabex.Menu.MyApplication.InterstitialAdManager;

import java.util.Date;

public class AdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final InterstitialAdManager adManager;

    public AdLoadCallback(InterstitialAdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdLoaded(AppOpenAd interstitialAd) {
        // Success stores the ad and stamps loadedTime in epoch milliseconds.
        adManager.interstitialAd = interstitialAd;
        adManager.isLoading = false;
        adManager.loadedTime = new Date().getTime();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Failure only clears isLoading; any earlier ad stays stored.
        adManager.isLoading = false;
    }
}
