package d.b.a.a;

import java.util.ArrayList;

/**
 * Stand-in for com.android.billingclient.api.BillingFlowParams, obfuscated name; f_2.a is its
 * Builder (b = the SkuDetails list, a() = build()).
 */
public class f_2 {
    private final ArrayList<k_2> skuDetails;

    f_2(ArrayList<k_2> skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static class a {
        public ArrayList<k_2> b;

        public f_2 a() {
            return new f_2(b);
        }
    }
}
