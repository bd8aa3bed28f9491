package d.b.a.a;

import android.content.Context;

import com.android.billingclient.api.BillingClientImpl;

/** Stand-in for com.android.billingclient.api.BillingClientImpl under its obfuscated name. */
public class d_2 extends BillingClientImpl {
    public d_2(String version, boolean enablePendingPurchases, Context context, j_2 listener) {
        super(version, enablePendingPurchases, context, listener);
    }
}
