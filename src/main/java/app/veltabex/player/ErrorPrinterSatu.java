package app.veltabex.player;

import com.solrilia.veltabex.Play.PlayActivitySatu;

public class ErrorPrinterSatu implements d.b.c.p.a {
    public final PlayActivitySatu activity;

    public ErrorPrinterSatu(PlayActivitySatu activity) {
        this.activity = activity;
    }

    /**
     * Prints the error trace only; no view or field changes.
     */
    @Override
    public void a(d.b.c.t error) {
        error.printStackTrace();
    }
}
