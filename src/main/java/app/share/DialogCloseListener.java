/*
 * Click handler that dismisses the infoDialog held by the given ProductDetailFragment when its
 * view is tapped.
 */
package app.share;

import android.view.View;

public class DialogCloseListener implements View.OnClickListener {
    public final ProductDetailFragment dialog;


    public DialogCloseListener(ProductDetailFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.infoDialog.dismiss();
    }
}
