/*
 * Click handler that dismisses the infoDialog owned by ProdukActivity, the activity-level
 * counterpart of DialogCloseListener.
 */
package app.share;

import android.view.View;

import com.solrilia.veltabex.Produk.ProdukActivity;

public class ProdukDismissListener implements View.OnClickListener {
    public final ProdukActivity activity;


    public ProdukDismissListener(ProdukActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.infoDialog.dismiss();
    }
}
