package d.b.a.a;

import java.util.List;

/** Stand-in for com.android.billingclient.api.SkuDetailsParams, obfuscated name: a = skuType, b = skusList. */
public class l_2 {
    public String a;
    public List<String> b;
}
