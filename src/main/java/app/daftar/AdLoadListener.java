/*
 * Receives the interstitial load result and stores it in the activity's interstitialAd field. On
 * failure the field is null; on success it holds the ad, which gets a CariAdCallback so later show
 * events are handled.
 */
package app.daftar;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.solrilia.veltabex.Daftar.DaftarActivity;

public class AdLoadListener extends InterstitialAdLoadCallback {
    public final DaftarActivity activity;

    public AdLoadListener(DaftarActivity activity)
    {
        this.activity = activity;
    }
  
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) 
    {
      
      this.activity.interstitialAd = null;
      
      
    }
  
    @Override
    public void onAdLoaded(InterstitialAd ad) 
    {
      this.activity.interstitialAd = ad;
      
      // The callback is given this listener so it can reach the activity and clear interstitialAd
      // later.
      ad.setFullScreenContentCallback(new CariAdCallback(this));

    }
  }
