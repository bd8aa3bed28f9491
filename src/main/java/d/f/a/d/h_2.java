/*
 * Copies the fields of a native ad, cast to uz, into plain public fields. The headline, body, call
 * to action, advertiser, rating, store, price and media content are each read from nativeAd.a in
 * its own try block. A RemoteException on one of them leaves just that field null, and the others
 * are still filled. The override flags m and n are both set true. j takes nativeAd's d_4 after d_4
 * has been given the value of p(), when that value is non-null.
 */
package d.f.a.d;

import android.os.Bundle;
import android.os.RemoteException;

import d.f.b.c.a.r;
import d.f.b.c.a.v.g_2;
import d.f.b.c.i.a.uz;

import java.util.List;

public final class h_2 {
    public String a;

    public List<d.f.b.c.a.v.c_2> b;

    public String c;

    public d.f.b.c.a.v.c_2 d_4;

    public String e;

    public String f;

    public Double g;

    public String h;

    public String i;
    public float o;
    public Object k;

    public r j;

    public boolean m;

    public boolean n;

    public Bundle l = new Bundle();

    public h_2(g_2 ad) {
        // The cast throws ClassCastException for any other g_2 implementation, and nothing here
        // catches it.
        uz nativeAd = (uz) ad;
        Object mediaContent = null;
        String headline;
        try {
            headline = nativeAd.a.b();
        } catch (RemoteException e) {
            d.f.b.c.e.q.f_2.c("", e);
            headline = null;
        }
        this.a = headline;
        this.b = nativeAd.b;
        String body;
        try {
            body = nativeAd.a.g();
        } catch (RemoteException e) {
            d.f.b.c.e.q.f_2.c("", e);
            body = null;
        }
        this.c = body;
        this.d_4 = nativeAd.c;
        String callToAction;
        try {
            callToAction = nativeAd.a.i();
        } catch (RemoteException e) {
            d.f.b.c.e.q.f_2.c("", e);
            callToAction = null;
        }
        this.e = callToAction;
        String advertiser;
        try {
            advertiser = nativeAd.a.h();
        } catch (RemoteException e) {
            d.f.b.c.e.q.f_2.c("", e);
            advertiser = null;
        }
        this.f = advertiser;
        Double starRating;
        try {
            double rating = nativeAd.a.j();
            // -1.0 berarti tidak ada rating
            if (rating != -1.0) {
                starRating = rating;
            } else {
                starRating = null;
            }
        } catch (RemoteException e) {
            d.f.b.c.e.q.f_2.c("", e);
            starRating = null;
        }
        this.g = starRating;
        String store;
        try {
            store = nativeAd.a.k();
        } catch (RemoteException e) {
            d.f.b.c.e.q.f_2.c("", e);
            store = null;
        }
        this.h = store;
        String price;
        try {
            price = nativeAd.a.m();
        } catch (RemoteException e) {
            d.f.b.c.e.q.f_2.c("", e);
            price = null;
        }
        this.i = price;
        try {
            d.f.b.c.f.a wrapper = nativeAd.a.u();
            if (wrapper != null) {
                // mediaContent stays null when the wrapper is null or when the call fails.
                mediaContent = d.f.b.c.f.b_2.u(wrapper);
            }
        } catch (RemoteException e) {
            d.f.b.c.e.q.f_2.c("", e);
        }
        this.k = mediaContent;
        this.m = true;
        this.n = true;
        try {
            // p() is called twice, once for the null test and once for the argument.
            if (nativeAd.a.p() != null) {
                nativeAd.d_4.a(nativeAd.a.p());
            }
        } catch (RemoteException e) {
            d.f.b.c.e.q.f_2.c("Exception occurred while getting video controller", e);
        }
        this.j = nativeAd.d_4;
    }
}
