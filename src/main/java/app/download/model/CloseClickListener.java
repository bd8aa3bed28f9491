/*
 * Handles the sheet's later button by finishing the Activity behind the adapter's context, which
 * leaves the screen without a purchase.
 */
package app.download.model;

import android.app.Activity;
import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;

    public CloseClickListener(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ((Activity) adapter.context).finish();
    }
}
