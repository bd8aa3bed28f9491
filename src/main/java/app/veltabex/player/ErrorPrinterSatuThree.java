package app.veltabex.player;

import com.solrilia.veltabex.Play.PlayActivitySatu;

public class ErrorPrinterSatuThree implements d.b.c.p.a {
    public final PlayActivitySatu activity;

    public ErrorPrinterSatuThree(PlayActivitySatu activity) {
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
