/*
 * Click handler that dismisses the given ProductDetailFragment's infoDialog, doing exactly what
 * DialogCloseListener does.
 */
package app.share;

import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
    public final ProductDetailFragment dialog;


    public DialogDismissListener(ProductDetailFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.infoDialog.dismiss();
    }
}
