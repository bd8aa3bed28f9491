package app.veltabex.player;

import com.solrilia.veltabex.Play.PlayActivitySatu;
import com.solrilia.veltabex.Play.PlayActivitySatu.PlayTask;

public class ActivityDelegateRunnable implements Runnable {
    public final PlayTask host;

    public ActivityDelegateRunnable(PlayTask host) {
        this.host = host;
    }

    /**
     * Hands the task's first and second values to applyValues; any exception is printed and
     * swallowed.
     */
    @Override
    public void run() {
        try {
            PlayActivitySatu.applyValues(host.activity, host.first, host.second);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
