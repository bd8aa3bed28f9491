/*
 * Callback that acts only when the result's a field is 0 and the list is non-null. It then closes
 * the sheet dialog and compares each item's a() value with four string resources. A match wires
 * the matching plan button so that a click shows the error sheet and starts the purchase flow with
 * that item.
 */
package bayar.listener;

import android.annotation.SuppressLint;
import android.view.View;

import com.solrilia.veltabex.Bayar.Bayar;
import com.solrilia.veltabex.R;

import d.b.a.a.g_2;
import d.b.a.a.k_2;
import d.b.a.a.m_2;

import java.util.List;

public class BayarCategoryCallback implements m_2 {

    // Binds each plan button to its matching SKU once the details have been loaded.

    public final Bayar bayar;

    @SuppressLint("SetTextI18n")
    @Override
    public void a(g_2 billingResult,  List<k_2> skuDetails) {

        // Any other a value, or a null list, leaves the dialog open and the buttons unchanged.
        if(billingResult.a == 0 &&  skuDetails != null){

            bayar.sheetDialog.dismiss();
            // The four checks are independent. An item that matches no resource is skipped, and a
            // later item with the same a() value replaces the earlier button listener.
            for (final k_2 skuDetail : skuDetails) {
                if (skuDetail.a().equals(bayar.getString(R.string.satuminggu))) {
                    // Each lambda captures the final loop variable, so every button keeps its own
                    // item.
                    bayar.oneWeekButton.setOnClickListener(view -> {
                        bayar.showErrorSheet();
                        bayar.launchPurchaseFlow(skuDetail);
                    });
                }

                if (skuDetail.a().equals(bayar.getString(R.string.satubulan))) {
                    bayar.oneMonthButton.setOnClickListener(view -> {
                        bayar.showErrorSheet();
                        bayar.launchPurchaseFlow(skuDetail);
                    });
                }

                if (skuDetail.a().equals(bayar.getString(R.string.tigabulan))) {
                    bayar.threeMonthButton.setOnClickListener(view -> {
                        bayar.showErrorSheet();
                        bayar.launchPurchaseFlow(skuDetail);
                    });
                }

                if (skuDetail.a().equals(bayar.getString(R.string.enambulan))) {
                    bayar.sixMonthButton.setOnClickListener(view -> {
                        bayar.showErrorSheet();
                        bayar.launchPurchaseFlow(skuDetail);
                    });
                }
            }
        }
    }

    public BayarCategoryCallback(Bayar bayar) {
        this.bayar = bayar;

    }
}
