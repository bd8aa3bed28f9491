package app.veltabex.player;

import com.solrilia.veltabex.Play.PlayActivityDua;

public class DuaErrorListener2 implements d.b.c.p.a {

    public final PlayActivityDua activity;

    public DuaErrorListener2(PlayActivityDua activity) {
        this.activity = activity;
    }

    /**
     * Only prints the error; no view or activity field is changed.
     */
    @Override
    public void a(d.b.c.t error) {
        error.printStackTrace();
    }
}
