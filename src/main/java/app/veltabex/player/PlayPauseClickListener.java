/*
 * Toggles playback of the PlayActivitySatu video on click. Pausing sets the button to ic_play and
 * starting sets it to ic_pause, so the icon always shows what the next click will do.
 */
package app.veltabex.player;

import android.view.View;

import com.solrilia.veltabex.Play.PlayActivitySatu;
import com.solrilia.veltabex.R;

public class PlayPauseClickListener implements View.OnClickListener {
    public final PlayActivitySatu activity;
    public PlayPauseClickListener(PlayActivitySatu activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_play));
        } else {
            activity.videoView.start();
            activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_pause));
        }
    }
}
