/*
 * Interstitial load callback. A failure goes to the listener together with the adapter. A loaded
 * ad is stored in the adapter's mInterstitialAd and given a k_2 for its later callbacks, and only
 * then is it reported through the listener's b.
 */
package d.f.a.d;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

import d.f.b.c.i.a.f70;

public final class j_2 extends d.f.b.c.a.a0.b_2 {

    public final AbstractAdViewAdapter a;
    public final d.f.b.c.a.b0.k_2 b;

    public j_2(AbstractAdViewAdapter abstractAdViewAdapter, d.f.b.c.a.b0.k_2 listener) {
        this.a = abstractAdViewAdapter;
        this.b = listener;
    }

    @Override
    public final void a(d.f.b.c.a.l_2 error) {
        ((f70) this.b).a((MediationInterstitialAdapter) this.a, (d.f.b.c.a.a) error);
    }

    @Override
    public final void a(Object obj) {
        d.f.b.c.a.a0.a interstitialAd = (d.f.b.c.a.a0.a) obj;
        this.a.mInterstitialAd = interstitialAd;
        interstitialAd.a(new k_2(this.a, this.b));
        ((f70) this.b).b(this.a);
    }
}
