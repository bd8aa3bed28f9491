/*
 * Once the video is prepared, hides loadingIndicator, refreshes the controls, schedules a
 * ProgressUpdater to run 500 ms later, and starts playback.
 */
package app.veltabex.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;

import com.solrilia.veltabex.Play.PlayActivitySatu;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PlayActivitySatu activity;
    public VideoPreparedListener(PlayActivitySatu activity) {
        this.activity = activity;
    }
    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.loadingIndicator.setVisibility(View.GONE);
        activity.updateControls();
        // The no-argument Handler binds to the current thread's Looper. The same handler is passed
        // to ProgressUpdater.
        Handler handler = new Handler();
        handler.postDelayed(new ProgressUpdater(activity, handler), 500);
        activity.videoView.start();
    }
}
