package app.veltabex.player;

import com.solrilia.veltabex.Play.PlayActivityDua;

/**
 * Error listener for PlayActivityDua requests. It only prints the stack trace and leaves the UI
 * unchanged.
 */
public class DuaErrorListener implements d.b.c.p.a {
    public final PlayActivityDua activity;
    public DuaErrorListener(PlayActivityDua playActivityDua) {
        activity = playActivityDua;
    }

    @Override
    public void a(d.b.c.t volleyError) {
        volleyError.printStackTrace();
    }
}
