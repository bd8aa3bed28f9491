package app.riwayat;

public class AdLoadCallback extends d.f.b.c.a.a0.b_2 {

    public final RiwayatAdapter adapter;

    public AdLoadCallback(RiwayatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(d.f.b.c.a.l_2 loadAdError) {
        adapter.interstitialAd = null;
    }

    @Override
    public void a(Object o) {
        // The loaded ad is stored on the adapter and given PlayAdCallback, which starts the player
        // from its callback.
        d.f.b.c.a.a0.a ad = (d.f.b.c.a.a0.a) o;
        adapter.interstitialAd = ad;
        ad.a(new PlayAdCallback(this));
    }

}
