/*
 * MediaPlayer completion handler. Users whose status equals the decoded value reload the details
 * for the current video and category. All other users see the watch-ad dialog only when an
 * interstitial is loaded and adShown is still 0.
 */
package app.veltabex.player;

import android.media.MediaPlayer;

import com.solrilia.veltabex.Play.PlayActivitySatu;

import app.text.StringCipher;

public class SatuCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PlayActivitySatu activity;
    public SatuCompletionListener(PlayActivitySatu playActivitySatu) {
        activity = playActivitySatu;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // A user who takes this branch with no interstitial loaded, or with adShown not 0, gets no
        // action on completion.
        if (!activity.userStatus.equals(StringCipher.decode(1020262606794774756L))) {
            if (activity.interstitialAd != null) {
                if (activity.adShown == 0) {
                    activity.showWatchAdDialog();
                }
            }
        } else {
            activity.loadVideoDetail(activity.videoCode, activity.categoryCode);
        }
    }
}
