/*
 * Shows loadingIndicator while the PlayActivitySatu player buffers. It hides the indicator and
 * refreshes the controls when buffering ends or the first video frame renders.
 */
package app.veltabex.player;

import android.media.MediaPlayer;
import android.view.View;

import com.solrilia.veltabex.Play.PlayActivitySatu;

public class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final PlayActivitySatu activity;
    public VideoInfoListener(PlayActivitySatu activity) {
        this.activity = activity;
    }
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Returning true marks the handled codes as consumed. Other info codes return false and
        // change nothing.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            activity.loadingIndicator.setVisibility(View.VISIBLE);
            return true;
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END || what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            activity.loadingIndicator.setVisibility(View.GONE);
            activity.updateControls();
            return true;
        }
        return false;
    }
}
