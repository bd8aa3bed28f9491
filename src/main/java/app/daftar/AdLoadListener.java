package app.daftar;

import com.solrilia.veltabex.Daftar.DaftarActivity;

/**
 * Stores a loaded interstitial on the activity and attaches a CariAdCallback to it. A load failure
 * leaves interstitialAd null.
 */
public class AdLoadListener extends d.f.b.c.a.a0.b_2 {
    public final DaftarActivity activity;

    public AdLoadListener(DaftarActivity activity)
    {
        this.activity = activity;
    }
  
    @Override
    public void a(d.f.b.c.a.l_2 loadAdError) 
    {
      
      this.activity.interstitialAd = null;
      
      
    }
  
    @Override
    public void a(Object interstitialAda) 
    {
      // The result is cast without a check, so this listener accepts only this ad type.
      d.f.b.c.a.a0.a ad=(d.f.b.c.a.a0.a)interstitialAda;
      
      this.activity.interstitialAd = ad;
      
      ad.a(new CariAdCallback(this));

    }
  }
