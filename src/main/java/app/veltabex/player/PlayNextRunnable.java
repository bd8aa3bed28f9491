package app.veltabex.player;

import com.solrilia.veltabex.Play.PlayActivityDua;

public class PlayNextRunnable implements Runnable {
    public final PlayActivityDua.PlayNextTask task;

    public PlayNextRunnable(PlayActivityDua.PlayNextTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Any exception from playNext is printed and swallowed, so none escapes run().
        try {
            PlayActivityDua.playNext(task.activity, task.code, task.type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
