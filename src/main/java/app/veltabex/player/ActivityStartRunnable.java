package app.veltabex.player;

import com.solrilia.veltabex.Play.PlayActivitySatu;
import com.solrilia.veltabex.Play.PlayActivitySatu.PlayTask;

public class ActivityStartRunnable implements Runnable {
    public final PlayTask host;

    public ActivityStartRunnable(PlayTask host) {
        this.host = host;
    }

    /**
     * Stores mode 1 on the activity first, so applyMode gets the value the field holds. Exceptions
     * are printed, not rethrown.
     */
    @Override
    public void run() {
        try {
            host.activity.mode = 1;
            PlayActivitySatu.applyMode(host.activity, host.activity.mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
