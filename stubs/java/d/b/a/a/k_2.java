package d.b.a.a;

/** Stand-in for com.android.billingclient.api.SkuDetails, obfuscated name: a() = getSku(). */
public class k_2 {
    private final String sku;

    public k_2(String sku) {
        this.sku = sku;
    }

    public String a() {
        return sku;
    }
}
