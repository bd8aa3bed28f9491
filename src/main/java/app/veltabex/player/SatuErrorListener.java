package app.veltabex.player;

import com.solrilia.veltabex.Play.PlayActivitySatu;

/**
 * Error listener for PlayActivitySatu requests. It only prints the stack trace and leaves the UI
 * unchanged.
 */
public class SatuErrorListener implements d.b.c.p.a {
    public final PlayActivitySatu activity;
    public SatuErrorListener(PlayActivitySatu playActivitySatu) {
        activity = playActivitySatu;
    }

    @Override
    public void a(d.b.c.t volleyError) {
        volleyError.printStackTrace();
    }
}
