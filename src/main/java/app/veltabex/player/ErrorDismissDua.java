package app.veltabex.player;

import com.solrilia.veltabex.Play.PlayActivityDua;

public class ErrorDismissDua implements d.b.c.p.a {
    public final PlayActivityDua activity;

    public ErrorDismissDua(PlayActivityDua activity) {
        this.activity = activity;
    }

    /**
     * Prints the error, then closes the dialog; a null dialog or failed dismiss is printed and
     * ignored.
     */
    @Override
    public void a(d.b.c.t error) {
        error.printStackTrace();

        try {
            activity.dialog.dismiss();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

    }
}
