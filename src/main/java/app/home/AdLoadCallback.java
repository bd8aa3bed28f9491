/*
 * Receives the result of an app-open ad load and writes it into the shared manager's public
 * fields. On success it stores the ad and a load timestamp, and on either outcome it clears the
 * loading flag so another load can start.
 */
package app.home;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.solrilia.veltabex.Menu.MyApplication.AppOpenAdManager;

import java.util.Date;

public class AdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager adManager;

    public AdLoadCallback(AppOpenAdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        adManager.appOpenAd = appOpenAd;
        adManager.isLoading = false;
        // Milliseconds since the epoch, taken when loading finishes.
        adManager.loadedTime = new Date().getTime();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        adManager.isLoading = false;
    }
}
