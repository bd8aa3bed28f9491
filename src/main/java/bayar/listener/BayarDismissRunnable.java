/*
 * Runnable that closes the Bayar sheet dialog and then shows the premium sheet.
 */
package bayar.listener;

import com.solrilia.veltabex.Bayar.Bayar;

public class BayarDismissRunnable implements Runnable {

    // Dismisses the sheet dialog, then shows the premium sheet.

    public final Bayar bayar;

    public BayarDismissRunnable(Bayar bayar) {
        this.bayar = bayar;
    }

    @Override
    public void run() {
        // An exception in either step is printed and swallowed, so a failure in dismiss also skips
        // showPremiumSheet.
        try{
            bayar.sheetDialog.dismiss();
            bayar.showPremiumSheet();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
