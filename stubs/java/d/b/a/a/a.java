package d.b.a.a;

/** Stand-in for com.android.billingclient.api.AcknowledgePurchaseParams, obfuscated name: a = purchaseToken. */
public class a {
    public String a;
}
