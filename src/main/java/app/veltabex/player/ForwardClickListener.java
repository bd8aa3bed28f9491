/*
 * On click, seeks the PlayActivitySatu video 10000 ms (10 s) past its current position, then calls
 * the activity's hideControls.
 */
package app.veltabex.player;

import android.view.View;

import com.solrilia.veltabex.Play.PlayActivitySatu;

public class ForwardClickListener implements View.OnClickListener {
    public final PlayActivitySatu activity;

    public ForwardClickListener(PlayActivitySatu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.videoView.seekTo(activity.videoView.getCurrentPosition() + 10000);
        activity.hideControls();
    }
}
