package d.f.b.c.a;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Stand-in for com.google.android.gms.ads.FullScreenContentCallback under its obfuscated name:
 * a() = onAdDismissedFullScreenContent, b() = onAdShowedFullScreenContent,
 * a(a) = onAdFailedToShowFullScreenContent. The real-named calls are handed on to these.
 */
public abstract class k_2 extends FullScreenContentCallback {
    public void a() {
    }

    public void b() {
    }

    public void a(a adError) {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        a();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        b();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        a(adError instanceof a ? (a) adError : new a(adError.getCode(), adError.getMessage()));
    }
}
