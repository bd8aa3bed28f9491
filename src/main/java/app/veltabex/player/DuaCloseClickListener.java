/*
 * Close button handler that dismisses the activity's dialog first and then finishes the activity,
 * leaving the player screen.
 */
package app.veltabex.player;

import android.view.View;

import com.solrilia.veltabex.Play.PlayActivityDua;

public class DuaCloseClickListener implements View.OnClickListener {
    public final PlayActivityDua activity;
    public DuaCloseClickListener(PlayActivityDua playActivityDua) {
        activity = playActivityDua;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        activity.finish();
    }
}
