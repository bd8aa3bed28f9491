/*
 * Closes the activity's info dialog on click; infoDialog must already be set, as
 * JadwalErrorListener sets it before attaching this.
 */
package app.jadwal;

import android.view.View;

import com.solrilia.veltabex.Jadwal.JadwalActivity;

public class DismissSheetListener implements View.OnClickListener {

    public final JadwalActivity activity;

    public DismissSheetListener(JadwalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.infoDialog.dismiss();
    }
}
