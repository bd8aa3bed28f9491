/*
 * Tap handler that toggles the playback controls. When controlsLayout is visible it passes hiding
 * to the activity's hideControls; otherwise it shows both the controls and their overlay.
 */
package app.veltabex.player;

import android.view.View;

import com.solrilia.veltabex.Play.PlayActivitySatu;

public class SatuControlsClickListener implements View.OnClickListener {
    public final PlayActivitySatu activity;
    public SatuControlsClickListener(PlayActivitySatu playActivitySatu) {
        activity = playActivitySatu;
    }

    @Override
    public void onClick(View view) {
        if (activity.controlsLayout.getVisibility() == View.VISIBLE) {
            activity.hideControls();
        } else {
            activity.controlsLayout.setVisibility(View.VISIBLE);
            activity.controlsOverlay.setVisibility(View.VISIBLE);
        }
    }
}
