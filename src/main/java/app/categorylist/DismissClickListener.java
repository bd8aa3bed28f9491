/*
 * Close button of the ad sheet: dismisses the adapter's current dialog and sets sheetShown back to
 * 0, so the next category tap can open a fresh sheet.
 */
package app.categorylist;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;


    //constructor
    public DismissClickListener(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.bottomSheetDialog.dismiss();
        adapter.sheetShown = 0;
    }

}
