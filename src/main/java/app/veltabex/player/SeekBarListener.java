/*
 * Lets the user drag the PlayActivitySatu seek bar to jump within the video, then restarts
 * playback and refreshes the remaining-time label.
 */
package app.veltabex.player;

import android.widget.SeekBar;

import com.solrilia.veltabex.Play.PlayActivitySatu;
import app.text.StringCipher;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayActivitySatu activity;

    public SeekBarListener(PlayActivitySatu activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags trigger a seek, so progress set from code does not call seekTo. The
        // label is the decoded prefix plus formatTime of the duration minus the position; for
        // example, 60000 ms minus 15000 ms formats 45000 ms.
        if (fromUser) {
            activity.videoView.seekTo(progress);
            activity.videoView.start();
            int currentPosition = activity.videoView.getCurrentPosition();
            activity.remainingTimeText.setText(StringCipher.decode(1020262306147064036L) + PlayActivitySatu.formatTime(activity, activity.videoView.getDuration() - currentPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
