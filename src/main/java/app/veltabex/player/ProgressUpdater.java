/*
 * Runnable that keeps PlayActivitySatu's seek bar and remaining-time label in step with the video,
 * writes the current position back into the activity, and reposts itself on the given Handler.
 */
package app.veltabex.player;

import android.os.Handler;

import com.solrilia.veltabex.Play.PlayActivitySatu;

import app.text.StringCipher;

public class ProgressUpdater implements Runnable {

    public final PlayActivitySatu activity;
    public final Handler handler;

    public ProgressUpdater(PlayActivitySatu activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        // A duration of zero or less means no length is known yet, so nothing is updated, but the
        // runnable still reposts.
        if (activity.videoView.getDuration() > 0) {
            activity.currentPosition = activity.videoView.getCurrentPosition();
            activity.seekBar.setProgress(activity.currentPosition);
            activity.seekBar.setMax(activity.videoView.getDuration());
            // For example, a duration of 90000 ms at position 30000 passes 60000 to formatTime,
            // and that result is appended after the decoded prefix.
            activity.remainingTimeText.setText(StringCipher.decode(1020262301852096740L) + PlayActivitySatu.formatTime(activity, activity.videoView.getDuration() - activity.currentPosition));
        }
        // reschedules itself right away
        handler.postDelayed(this, 0L);
    }
}
