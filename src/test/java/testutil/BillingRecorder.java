package testutil;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import d.b.a.a.c_2;
import d.b.a.a.d_2;
import d.b.a.a.f_2;
import d.b.a.a.g_2;
import d.b.a.a.l_2;
import d.b.a.a.m_2;

/**
 * Takes the place of a screen's billing client (its public field billingClient), recording the SKU
 * queries and purchase flows it makes and handing each on to the client it replaced.
 */
public class BillingRecorder extends d_2 {
    public final c_2 real;
    public final List<l_2> queries = new ArrayList<>();
    public final List<f_2> flows = new ArrayList<>();

    public BillingRecorder(Activity screen) throws ReflectiveOperationException {
        super(null, true, screen, null);
        real = (c_2) screen.getClass().getField("billingClient").get(screen);
        screen.getClass().getField("billingClient").set(screen, this);
    }

    @Override
    public void a(l_2 params, m_2 listener) {
        queries.add(params);
        real.a(params, listener);
    }

    @Override
    public g_2 a(Activity activity, f_2 params) {
        flows.add(params);
        return real.a(activity, params);
    }
}
