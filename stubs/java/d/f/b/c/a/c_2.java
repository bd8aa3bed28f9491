package d.f.b.c.a;

import com.google.android.gms.ads.AdListener;

/**
 * Stand-in for com.google.android.gms.ads.AdListener under its obfuscated name: a() = onAdClosed,
 * a(l_2) = onAdFailedToLoad, b() = onAdImpression, c() = onAdLoaded, d() = onAdOpened,
 * D() = onAdClicked. The stand-in AdView reports only onAdLoaded, handed on to c().
 */
public abstract class c_2 extends AdListener {
    public void a() {
    }

    public void a(l_2 loadAdError) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void D() {
    }

    @Override
    public void onAdLoaded() {
        c();
    }
}
