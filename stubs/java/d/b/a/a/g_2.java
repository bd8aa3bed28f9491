package d.b.a.a;

import com.android.billingclient.api.BillingResult;

/** Stand-in for com.android.billingclient.api.BillingResult under its obfuscated name: a = the response code. */
public class g_2 extends BillingResult {
    public final int a;

    public g_2(int responseCode) {
        super(responseCode);
        a = responseCode;
    }
}
