package kategori.video;

import d.f.b.c.a.l_2;

public class InterstitialLoadCallback extends d.f.b.c.a.a0.b_2 {
    public final VideoAdapter adapter;

    public InterstitialLoadCallback(VideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(l_2 loadAdError) {
        // After a failed load, taps play directly without the sheet.
        adapter.interstitialAd = null;
    }

    @Override
    public void a(d.f.b.c.a.a0.a ad) {
        adapter.interstitialAd = ad;
        // The callbacks are attached before WatchAdListener can show the ad.
        adapter.interstitialAd.a(new InterstitialCallback(this));
    }
}
