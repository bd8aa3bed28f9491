package app.home;

import com.solrilia.veltabex.Menu.MyApplication.InterstitialAdManager;

import d.f.b.c.a.l_2;
import d.f.b.c.a.u.a;

import java.util.Date;

public class AdLoadCallback extends a.a_2 {
    public final InterstitialAdManager adManager;

    public AdLoadCallback(InterstitialAdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void a(Object interstitialAd) {
        // Success stores the ad and stamps loadedTime in epoch milliseconds.
        adManager.interstitialAd = (a) interstitialAd;
        adManager.isLoading = false;
        adManager.loadedTime = new Date().getTime();
    }

    @Override
    public void a(l_2 loadAdError) {
        // Failure only clears isLoading; any earlier ad stays stored.
        adManager.isLoading = false;
    }
}
