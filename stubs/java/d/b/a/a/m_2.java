package d.b.a.a;

import java.util.List;

/**
 * Stand-in for com.android.billingclient.api.SkuDetailsResponseListener, obfuscated name:
 * a(g_2, List) = onSkuDetailsResponse.
 */
public interface m_2 {
    void a(g_2 billingResult, List<k_2> skuDetailsList);
}
