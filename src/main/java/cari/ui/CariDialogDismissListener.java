package cari.ui;

import android.view.View;

import com.solrilia.veltabex.Cari.CariActivity;

public class CariDialogDismissListener implements View.OnClickListener {

    // This class is purposed to handle on click listener of the button on the bottom sheet dialog
    // to dismiss the dialog

    public final CariActivity activity;

    public CariDialogDismissListener(CariActivity activity) {
        this.activity= activity;
    }

    @Override
    public void onClick(View view) {
        // This only dismisses; unlike the other sheet listeners, it leaves infoShown unchanged.
        activity.bottomSheetDialog.dismiss();
    }
}
