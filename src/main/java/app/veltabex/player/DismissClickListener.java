/*
 * Closes the info sheet dialog held by PlayActivitySatu on click, then finishes that activity.
 */
package app.veltabex.player;

import android.view.View;

import com.solrilia.veltabex.Play.PlayActivitySatu;

public class DismissClickListener implements View.OnClickListener {
    public final PlayActivitySatu activity;

    public DismissClickListener(PlayActivitySatu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.infoSheetDialog.dismiss();
        activity.finish();
    }
}
