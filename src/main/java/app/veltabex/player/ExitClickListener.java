/*
 * Dismisses the PlayActivitySatu dialog on click and then finishes the activity, so the dialog is
 * closed before the activity goes away.
 */
package app.veltabex.player;

import android.view.View;

import com.solrilia.veltabex.Play.PlayActivitySatu;

public class ExitClickListener implements View.OnClickListener {
    public final PlayActivitySatu activity;

    public ExitClickListener(PlayActivitySatu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.finish();
    }
}
