package d.b.a.a;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;

/**
 * Stand-in for com.android.billingclient.api.BillingClient under its obfuscated name:
 * a(e_2) = startConnection, a(String, i_2) = queryPurchasesAsync (both handed on to the real-named
 * members), a(l_2, m_2) = querySkuDetailsAsync, a(Activity, f_2) = launchBillingFlow,
 * a(a, b_2) = acknowledgePurchase (done by BillingClientImpl).
 */
public abstract class c_2 extends BillingClient {

    public void a(e_2 listener) {
        startConnection(listener);
    }

    public void a(String skuType, i_2 listener) {
        queryPurchasesAsync(skuType, listener);
    }

    public abstract void a(l_2 params, m_2 listener);

    public abstract g_2 a(Activity activity, f_2 params);

    public abstract void a(a params, b_2 listener);
}
