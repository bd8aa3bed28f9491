package d.b.a.a;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * Stand-in for com.android.billingclient.api.BillingClientStateListener under its obfuscated name:
 * a(g_2) = onBillingSetupFinished, a() = onBillingServiceDisconnected; the real-named calls are
 * handed on to these.
 */
public interface e_2 extends BillingClientStateListener {
    void a(g_2 billingResult);

    void a();

    @Override
    default void onBillingSetupFinished(BillingResult billingResult) {
        a((g_2) billingResult);
    }

    @Override
    default void onBillingServiceDisconnected() {
        a();
    }
}
