package cari.ui;

import com.solrilia.veltabex.Cari.CariActivity;

import d.f.b.c.a.a0.a;
import d.f.b.c.a.a0.b_2;
import d.f.b.c.a.l_2;

public class CariAdLoadListener extends b_2 {

    // Stores the loaded interstitial ad on the activity and attaches its content callback.

    public final CariActivity activity;

    @Override
    public void a(l_2 e) {
        // A failed load clears any earlier ad, so the null check before showing skips it.
        activity.interstitialAd = null;
    }

    @Override
    public void a(a  interstitialAd) {
        activity.interstitialAd = interstitialAd;
        // The callback holds this listener to reach the activity.
        activity.interstitialAd.a(new CariAdCallback(this));
    }

    public CariAdLoadListener(CariActivity activity) {
        this.activity= activity;
    }
}
