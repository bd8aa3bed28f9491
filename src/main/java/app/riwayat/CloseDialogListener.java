/*
 * Close button of the ad prompt sheet: it dismisses the sheet and clears adShowing, so a later
 * video tap can show the prompt again.
 */
package app.riwayat;

import android.view.View;

public class CloseDialogListener implements View.OnClickListener {
    public final RiwayatAdapter adapter;

    public CloseDialogListener(RiwayatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.dialog.dismiss();
        adapter.adShowing = 0;
    }
}
