package app.riwayat;

/**
 * Every override clears the activity's interstitial reference, so whichever callback fires, the ad
 * object is not kept.
 */
public class AdResetCallback extends d.f.b.c.a.k_2 {
    public final RiwayatAdLoadCallback holder;

    public AdResetCallback(RiwayatAdLoadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void a() {
        holder.activity.interstitialAd = null;
    }

    @Override
    public void b() {
        holder.activity.interstitialAd = null;
    }

    @Override
    public void a(d.f.b.c.a.a adError) {
        holder.activity.interstitialAd = null;
    }
}
