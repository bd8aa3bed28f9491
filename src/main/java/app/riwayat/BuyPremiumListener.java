/*
 * Click handler for the Buy Premium button on the ad prompt sheet that PlayVideoClickListener
 * builds: it opens the Bayar screen, then closes the sheet and resets the adapter's adShowing
 * flag.
 */
package app.riwayat;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.solrilia.veltabex.Bayar.Bayar;
import com.solrilia.veltabex.R;

public class BuyPremiumListener implements View.OnClickListener {
    public final RiwayatAdapter adapter;

    public BuyPremiumListener(RiwayatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent premium = new Intent(adapter.context, Bayar.class);

            // Both branches start the same activity; only at API level P and below is the exit
            // animation replaced as well.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                adapter.context.startActivity(premium);
            } else {
                adapter.context.startActivity(premium);
                ((Activity) adapter.context).overridePendingTransition(0, R.anim.play_panel_close_background);
            }

            adapter.dialog.dismiss();
            // With adShowing back at 0, a later video tap can build a new prompt.
            adapter.adShowing = 0;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
