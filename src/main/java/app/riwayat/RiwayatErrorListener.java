package app.riwayat;

import com.solrilia.veltabex.Riwayat.RiwayatActivity;

import d.b.c.p;
import d.b.c.t;

public class RiwayatErrorListener implements p.a {

    public final RiwayatActivity activity;

    public RiwayatErrorListener(RiwayatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(t error) {
        error.printStackTrace();
        // Any request failure is logged and reported through the info dialog, not the error
        // dialog.
        activity.showInfoDialog();
    }
}
