/*
 * Native-ad callback bridge that forwards the failure, closed, clicked, impression and opened
 * callbacks to the listener p, cast to f70; c() does nothing. Click and impression differ from the
 * rest: when the listener's c_4 is null, they consult its h_2 mapper. Without a mapper they report
 * through f_2.e and stop, and they also stop when the mapper's matching flag is false. The other
 * forwarders only pass the two messages, call the listener's field a and catch RemoteException.
 */
package d.f.a.d;

import android.os.RemoteException;

import c.y.t;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;

import d.f.b.c.a.b0.m_2;
import d.f.b.c.a.v.g_2;
import d.f.b.c.e.q.f_2;
import d.f.b.c.i.a.f70;

public final class l_2 extends d.f.b.c.a.c_2 implements g_2.a, d.f.b.c.a.v.e_2.b_2, d.f.b.c.a.v.e_2.a {
    public final AbstractAdViewAdapter o;
    public final m_2 p;

    public l_2(AbstractAdViewAdapter abstractAdViewAdapter, m_2 listener) {
        this.o = abstractAdViewAdapter;
        this.p = listener;
    }

    /**
     * The failure path skips the checks and messages and passes the adapter, cast to
     * MediationNativeAdapter, together with the error.
     */
    @Override
    public final void a(d.f.b.c.a.l_2 error) {
        ((f70) this.p).a((MediationNativeAdapter) this.o, (d.f.b.c.a.a) error);
    }

    @Override
    public final void c() {
    }

    @Override
    public final void a() {
        f70 mediationListener = (f70) this.p;
        t.b("#008 Must be called on the main UI thread.");
        f_2.h_5("Adapter called onAdClosed.");
        try {
            mediationListener.a.d();
        } catch (RemoteException e) {
            f_2.e("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void D() {
        f70 mediationListener = (f70) this.p;
        t.b("#008 Must be called on the main UI thread.");
        h_2 mapper = mediationListener.b;
        // A non-null c_4 bypasses both mapper checks. When c_4 is null, a mapper built by h_2 has
        // n set true, so the click still goes through.
        if (mediationListener.c_4 == null) {
            if (mapper == null) {
                f_2.e("#007 Could not call remote method.", null);
                return;
            }
            if (!mapper.n) {
                f_2.h_5("Could not call onAdClicked since setOverrideClickHandling is not set to true");
                return;
            }
        }
        f_2.h_5("Adapter called onAdClicked.");
        try {
            mediationListener.a.b();
        } catch (RemoteException e) {
            f_2.e("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void b() {
        f70 mediationListener = (f70) this.p;
        t.b("#008 Must be called on the main UI thread.");
        h_2 mapper = mediationListener.b;
        if (mediationListener.c_4 == null) {
            if (mapper == null) {
                f_2.e("#007 Could not call remote method.", null);
                return;
            }
            // Impressions check flag m where clicks check n; h_2's constructor sets both to true.
            if (!mapper.m) {
                f_2.h_5("Could not call onAdImpression since setOverrideImpressionRecording is not set to true");
                return;
            }
        }
        f_2.h_5("Adapter called onAdImpression.");
        try {
            mediationListener.a.j();
        } catch (RemoteException e) {
            f_2.e("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void d() {
        f70 mediationListener = (f70) this.p;
        t.b("#008 Must be called on the main UI thread.");
        f_2.h_5("Adapter called onAdOpened.");
        try {
            mediationListener.a.i();
        } catch (RemoteException e) {
            f_2.e("#007 Could not call remote method.", e);
        }
    }
}
