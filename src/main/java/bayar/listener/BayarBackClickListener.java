/*
 * Click handler that closes the Bayar screen's sheet dialog and then passes control to the
 * screen's own back handling.
 */
package bayar.listener;

import android.view.View;

import com.solrilia.veltabex.Bayar.Bayar;

public class BayarBackClickListener implements View.OnClickListener {

    // Dismisses the sheet dialog and goes back.

    public final Bayar bayar;

    public BayarBackClickListener(Bayar bayar) {
        this.bayar = bayar;
    }

    @Override
    public void onClick(View view) {

        // The dialog is closed before onBackPressed runs, so it is not left open over the screen.
        bayar.sheetDialog.dismiss();
        bayar.onBackPressed();
    }
}
