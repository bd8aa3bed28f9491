package app.veltabex.player;

import com.solrilia.veltabex.Play.PlayActivitySatu;
import com.solrilia.veltabex.Play.PlayActivitySatu.VideoDetailListener;

public class SatuNextVideoLookup implements Runnable {
    public final VideoDetailListener listener;

    public SatuNextVideoLookup(VideoDetailListener listener) {
        this.listener = listener;
    }

    /**
     * Hands the listener's user and video codes to lookUpNextVideo; any exception is printed and
     * swallowed.
     */
    @Override
    public void run() {
        try {
            PlayActivitySatu.lookUpNextVideo(listener.activity, listener.userCode, listener.videoCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
