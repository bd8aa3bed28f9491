package d.f.b.c.a.a0;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import d.f.b.c.a.l_2;

/**
 * Stand-in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback under its
 * obfuscated name: a(Object) (the erased form the app overrides) and a(a) = onAdLoaded,
 * a(l_2) = onAdFailedToLoad. The real-named calls are handed on to these.
 */
public abstract class b_2 extends InterstitialAdLoadCallback {

    public void a(Object interstitialAd) {
        a((a) interstitialAd);
    }

    public void a(a interstitialAd) {
    }

    public void a(l_2 loadAdError) {
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        a((Object) interstitialAd);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        a(loadAdError instanceof l_2 ? (l_2) loadAdError
                : new l_2(loadAdError.getCode(), loadAdError.getMessage()));
    }
}
