package d.f.b.c.a.u;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import d.f.b.c.a.l_2;

/**
 * Stand-in for com.google.android.gms.ads.appopen.AppOpenAd under its obfuscated name. Every
 * stand-in app-open ad is of this class; it is loaded and shown through the real-named members.
 */
public class a extends AppOpenAd {

    /**
     * AppOpenAd.AppOpenAdLoadCallback: a(Object) = onAdLoaded, a(l_2) = onAdFailedToLoad. The
     * real-named calls are handed on to these.
     */
    public abstract static class a_2 extends AppOpenAdLoadCallback {
        public void a(Object appOpenAd) {
        }

        public void a(l_2 loadAdError) {
        }

        @Override
        public void onAdLoaded(AppOpenAd appOpenAd) {
            a((Object) appOpenAd);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            a(loadAdError instanceof l_2 ? (l_2) loadAdError
                    : new l_2(loadAdError.getCode(), loadAdError.getMessage()));
        }
    }
}
