package app.riwayat;

import com.solrilia.veltabex.Riwayat.RiwayatActivity;

public class RiwayatAdLoadCallback extends d.f.b.c.a.a0.b_2 {

    public final RiwayatActivity activity;

    public RiwayatAdLoadCallback(RiwayatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.f.b.c.a.l_2 loadAdError) {
        activity.interstitialAd = null;
    }

    @Override
    public void a(Object o) {
        // The loaded object is cast, stored on the activity, and given an AdResetCallback that
        // clears it again.
        d.f.b.c.a.a0.a ad = (d.f.b.c.a.a0.a) o;
        activity.interstitialAd = ad;
        ad.a(new AdResetCallback(this));
    }

}
