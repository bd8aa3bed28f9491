/*
 * Closes the adapter's current detail sheet on click; sheetDialog must already be set by
 * ShowDetailClickListener.
 */
package app.jadwal.detail;

import android.view.View;

public class CloseSheetListener implements View.OnClickListener {

    public final JadwalDetailAdapter adapter;

    public CloseSheetListener(JadwalDetailAdapter adapter) {
        this.adapter = adapter;
    } // dismiss sheet

    @Override
    public void onClick(View view) {
        adapter.sheetDialog.dismiss();
    }


}
