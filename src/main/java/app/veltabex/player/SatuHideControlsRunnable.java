/*
 * Switches the listener's PlayActivitySatu screen to mode 1 through applyMode; any exception is
 * printed and swallowed, so none escapes run().
 */
package app.veltabex.player;

import com.solrilia.veltabex.Play.PlayActivitySatu;
import com.solrilia.veltabex.Play.PlayActivitySatu.VideoDetailListener;

public class SatuHideControlsRunnable implements Runnable {
    public final VideoDetailListener listener;

    public SatuHideControlsRunnable(VideoDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // Set first, so the activity's mode stays 1 even if applyMode throws.
            listener.activity.mode = 1;
            PlayActivitySatu.applyMode(listener.activity, listener.activity.mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
