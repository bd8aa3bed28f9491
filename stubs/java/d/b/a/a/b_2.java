package d.b.a.a;

/**
 * Stand-in for com.android.billingclient.api.AcknowledgePurchaseResponseListener, obfuscated name:
 * a(g_2) = onAcknowledgePurchaseResponse.
 */
public interface b_2 {
    void a(g_2 billingResult);
}
