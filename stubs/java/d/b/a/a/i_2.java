package d.b.a.a;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

/**
 * Stand-in for com.android.billingclient.api.PurchasesResponseListener under its obfuscated name:
 * a(g_2, List) = onQueryPurchasesResponse, to which the real-named call is handed on (the stand-in
 * answers only h_2 purchases).
 */
public interface i_2 extends PurchasesResponseListener {
    void a(g_2 billingResult, List<h_2> purchases);

    @SuppressWarnings("unchecked")
    @Override
    default void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        a((g_2) billingResult, (List<h_2>) (List<?>) purchases);
    }
}
