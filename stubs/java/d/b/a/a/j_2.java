package d.b.a.a;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Stand-in for com.android.billingclient.api.PurchasesUpdatedListener under its obfuscated name:
 * a(g_2, List) = onPurchasesUpdated, to which the real-named call is handed on.
 */
public interface j_2 extends PurchasesUpdatedListener {
    void a(g_2 billingResult, List<h_2> purchases);

    @SuppressWarnings("unchecked")
    @Override
    default void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        a((g_2) billingResult, (List<h_2>) (List<?>) purchases);
    }
}
