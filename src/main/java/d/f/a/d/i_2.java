/*
 * Banner callback bridge that forwards the failure, closed, clicked, opened, loaded and app-event
 * callbacks to the listener p, cast to f70. Every method except the failure path passes the
 * main-thread message to t.b and an "Adapter called ..." message to f_2.h_5. It then calls one
 * method on the listener's field a. A RemoteException from that call is handed to f_2.e and does
 * not propagate.
 */
package d.f.a.d;

import android.os.RemoteException;

import c.y.t;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;

import d.f.b.c.e.q.f_2;
import d.f.b.c.i.a.f70;
import d.f.b.c.i.a.sp;

public final class i_2 extends d.f.b.c.a.c_2 implements d.f.b.c.a.t.c_2, sp {

    public final AbstractAdViewAdapter o;
    public final d.f.b.c.a.b0.h_2 p;

    public i_2(AbstractAdViewAdapter abstractAdViewAdapter, d.f.b.c.a.b0.h_2 listener) {
        this.o = abstractAdViewAdapter;
        this.p = listener;
    }

    /**
     * The failure path skips both messages and goes straight to the listener. It passes the
     * adapter cast to MediationBannerAdapter and the error cast to d.f.b.c.a.a; either cast throws
     * if the runtime types differ.
     */
    @Override
    public final void a(d.f.b.c.a.l_2 error) {
        ((f70) this.p).a((MediationBannerAdapter) this.o, (d.f.b.c.a.a) error);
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
        f_2.h_5("Adapter called onAdClicked.");
        try {
            mediationListener.a.b();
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

    @Override
    public final void c() {
        f70 mediationListener = (f70) this.p;
        t.b("#008 Must be called on the main UI thread.");
        f_2.h_5("Adapter called onAdLoaded.");
        try {
            mediationListener.a.h();
        } catch (RemoteException e) {
            f_2.e("#007 Could not call remote method.", e);
        }
    }

    /**
     * Both strings are forwarded unchanged, with no null check.
     */
    @Override
    public final void a(String str, String str2) {
        f70 mediationListener = (f70) this.p;
        t.b("#008 Must be called on the main UI thread.");
        f_2.h_5("Adapter called onAppEvent.");
        try {
            mediationListener.a.c(str, str2);
        } catch (RemoteException e) {
            f_2.e("#007 Could not call remote method.", e);
        }
    }
}
