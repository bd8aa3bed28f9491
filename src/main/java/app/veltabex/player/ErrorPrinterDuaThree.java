package app.veltabex.player;

import com.solrilia.veltabex.Play.PlayActivityDua;

public class ErrorPrinterDuaThree implements d.b.c.p.a {
    public final PlayActivityDua activity;

    public ErrorPrinterDuaThree(PlayActivityDua activity) {
        this.activity = activity;
    }

    /**
     * Only prints the stack trace; nothing on screen changes.
     */
    @Override
    public void a(d.b.c.t error) {
        error.printStackTrace();
    }
}
