/*
 * Drives the player screen from ExoPlayer events. A playback error of any of the four handled
 * types reloads the player, hides the broken-video text and opens the error dialog. On every state
 * change the progress bar shows only while buffering. Both buffering and ready pass the encrypted
 * duration and position to addHistory. At the end of playback, Premium users and users with no
 * loaded interstitial reload the current video's details, while other users are offered the ad
 * once, guarded by adShown.
 */
package app.veltabex.player;

import android.util.Log;
import android.view.View;

import com.solrilia.veltabex.Play.PlayActivityDua;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

public class DuaPlayerListener implements Player.EventListener {
    public final PlayActivityDua activity;
    public DuaPlayerListener(PlayActivityDua playActivityDua) {
        activity = playActivityDua;
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The four handled values of type run the same recovery and differ only in the log tag; any
        // other value is ignored. Exceptions from reloading or from the dialog are caught, so
        // nothing escapes the callback.
        try {
            if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                Log.e("ERROR", "TYPE_SOURCE SOURCE: " + error);
                PlayActivityDua.reloadPlayer(activity);
                activity.brokenVideoText.setVisibility(View.GONE);
                activity.showPlayerErrorDialog();
            } else if (error.type == ExoPlaybackException.TYPE_UNEXPECTED) {
                Log.e("ERROR", "TYPE_UNEXPECTED SOURCE: " + error);
                PlayActivityDua.reloadPlayer(activity);
                activity.brokenVideoText.setVisibility(View.GONE);
                activity.showPlayerErrorDialog();
            } else if (error.type == ExoPlaybackException.TYPE_RENDERER) {
                Log.e("ERROR", "TYPE_RENDERER SOURCE: " + error);
                PlayActivityDua.reloadPlayer(activity);
                activity.brokenVideoText.setVisibility(View.GONE);
                activity.showPlayerErrorDialog();
            } else if (error.type == ExoPlaybackException.TYPE_REMOTE) {
                Log.e("ERROR", "TYPE_REMOTE SOURCE: " + error);
                PlayActivityDua.reloadPlayer(activity);
                activity.brokenVideoText.setVisibility(View.GONE);
                activity.showPlayerErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_BUFFERING) {
            activity.progressBar.setVisibility(View.VISIBLE);
        } else {
            activity.progressBar.setVisibility(View.GONE);
        }
        if (playbackState == Player.STATE_BUFFERING) {
            // Both numbers pass through Float.toString, so a 95000 ms duration is encrypted as the
            // text "95000.0". Before the duration is known, ExoPlayer's getDuration returns
            // C.TIME_UNSET, a large negative value, which is sent the same way.
            String duration = PlayActivityDua.encrypt(Float.toString(activity.player.getDuration()), "REPLACE_WITH_KEY");
            String seek = PlayActivityDua.encrypt(Float.toString(activity.player.getCurrentPosition()), "REPLACE_WITH_KEY");
            PlayActivityDua.addHistory(activity, duration, seek);
        }
        if (playbackState == Player.STATE_READY) {
            // Reaching the ready state resets seekPosition to 0 before the history is reported.
            activity.seekPosition = 0;
            String duration = PlayActivityDua.encrypt(Float.toString(activity.player.getDuration()), "REPLACE_WITH_KEY");
            String seek = PlayActivityDua.encrypt(Float.toString(activity.player.getCurrentPosition()), "REPLACE_WITH_KEY");
            PlayActivityDua.addHistory(activity, duration, seek);
        }
        if (playbackState == Player.STATE_ENDED) {
            // The comparison is exact and case-sensitive, and userStatus must not be null.
            if (activity.userStatus.equals("Premium")) {
                activity.loadVideoDetail(activity.videoCode, activity.categoryCode);
            } else {
                if (activity.interstitialAd != null) {
                    // adShown is set to 1 before the dialog opens, so a second ended event offers
                    // no ad. DuaAdCallback's dismissal handling checks the same flag.
                    if (activity.adShown == 0) {
                        activity.adShown = 1;
                        activity.showWatchAdDialog();
                    }
                } else {
                    // With no interstitial loaded, non-Premium users reload the details for
                    // videoCode and categoryCode, as Premium users do.
                    activity.loadVideoDetail(activity.videoCode, activity.categoryCode);
                }
            }
        }
    }
}
