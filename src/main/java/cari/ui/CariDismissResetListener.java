package cari.ui;

import android.view.View;

import com.solrilia.veltabex.Cari.CariActivity;

public class CariDismissResetListener implements View.OnClickListener{

    // Dismisses the bottom sheet dialog and resets the info flag.

    public final CariActivity activity;

    public CariDismissResetListener(CariActivity activity) {

        this.activity= activity;
    }

    @Override
    public void onClick(View view) {
        // infoShown goes back to 0 together with the dismiss, so the flag reads 0 once the sheet
        // is closed.
        activity.bottomSheetDialog.dismiss();
        activity.infoShown = 0;
    }
}
