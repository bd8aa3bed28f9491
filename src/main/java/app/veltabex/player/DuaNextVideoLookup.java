package app.veltabex.player;

import com.solrilia.veltabex.Play.PlayActivityDua;

public class DuaNextVideoLookup implements Runnable {
    public final PlayActivityDua.VideoDetailListener listener;

    public DuaNextVideoLookup(PlayActivityDua.VideoDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Any exception from lookUpNextVideo is printed and swallowed, so none escapes run().
        try {
            PlayActivityDua.lookUpNextVideo(listener.activity, listener.video, listener.category);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
