/*
 * Forwards its two callbacks to the listener cast to f70, each passing the stored adapter: b()
 * calls c, and a() calls a.
 */
package d.f.a.d;

import com.google.ads.mediation.AbstractAdViewAdapter;

import d.f.b.c.i.a.f70;

public final class k_2 extends d.f.b.c.a.k_2 {
    public final AbstractAdViewAdapter a;
    public final d.f.b.c.a.b0.k_2 b;

    public k_2(AbstractAdViewAdapter abstractAdViewAdapter, d.f.b.c.a.b0.k_2 listener) {
        this.a = abstractAdViewAdapter;
        this.b = listener;
    }

    @Override
    public final void b() {
        ((f70) this.b).c(this.a);
    }

    @Override
    public final void a() {
        ((f70) this.b).a(this.a);
    }
}
