package app.veltabex.player;

import android.view.View;

import com.solrilia.veltabex.Play.PlayActivityDua;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

/**
 * Switches the player between FILL and FIT. While fitMode is true, FIT is active and the next
 * click selects FILL.
 */
public class DuaResizeClickListener implements View.OnClickListener {
    public final PlayActivityDua activity;
    public DuaResizeClickListener(PlayActivityDua playActivityDua) {
        activity = playActivityDua;
    }

    @Override
    public void onClick(View view) {
        if (activity.fitMode) {
            activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            activity.fitMode = false;
        } else {
            activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            activity.fitMode = true;
        }
    }
}
