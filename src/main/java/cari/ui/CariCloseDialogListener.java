package cari.ui;

import android.view.View;

import com.solrilia.veltabex.Cari.CariActivity;

public class CariCloseDialogListener implements View.OnClickListener {

    // Dismisses the bottom sheet dialog and resets the info flag.

    public final CariActivity activity;

    public CariCloseDialogListener(CariActivity activity) {
        this.activity= activity;
    }

    @Override
    public void onClick(View view) {
        // The dismiss comes before the reset, so if dismiss throws, infoShown stays unchanged.
        activity.bottomSheetDialog.dismiss();
        activity.infoShown = 0;
    }
}
