/*
 * On click, seeks the video 10000 ms (10 s) back from its current position, then calls the
 * activity's showControls.
 */
package app.veltabex.player;

import android.view.View;

import com.solrilia.veltabex.Play.PlayActivitySatu;

public class RewindClickListener implements View.OnClickListener {
    public final PlayActivitySatu activity;

    public RewindClickListener(PlayActivitySatu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.videoView.seekTo(activity.videoView.getCurrentPosition() - 10000);
        activity.showControls();
    }
}
