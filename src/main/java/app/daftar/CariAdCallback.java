/*
 * Full-screen callback for an interstitial. Each event clears the activity's interstitialAd, so
 * AdClickListener will not show the same ad again, and dismissal or a failed show leads to
 * CariActivity being started.
 */
package app.daftar;

import android.content.Intent;
import android.os.Build;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.solrilia.veltabex.Cari.CariActivity;
import com.solrilia.veltabex.R;

public class CariAdCallback extends FullScreenContentCallback {
        
        /**
         * Gives access to the DaftarActivity through loader.activity.
         */
        public final AdLoadListener loader;
        
        
        public CariAdCallback(AdLoadListener loader){
          this.loader = loader;
          
        }
        
        @Override
        public void onAdDismissedFullScreenContent() {
          
          // This callback, also run when the ad fails to show, opens CariActivity.
          // onAdShowedFullScreenContent() just drops the reference.
          this.loader.activity.interstitialAd = null;
          try {
          
              Intent contentIntent = new Intent(this.loader.activity, CariActivity.class);
              // Same transition rule as elsewhere: above P the default animation, otherwise
              // play_panel_close_background is set as the exit animation.
              if(Build.VERSION.SDK_INT>Build.VERSION_CODES.P)
              {
                  this.loader.activity.startActivity(contentIntent);
              }
              else
              {
                  this.loader.activity.startActivity(contentIntent);
                  this.loader.activity.overridePendingTransition(0,R.anim.play_panel_close_background);
              }
          
          
          }catch(Exception ex){
          
            // A failed start is only printed; interstitialAd is already null here, so the next
            // AdClickListener click shows no ad.
            ex.printStackTrace();
          
          } 
          
        }
        
        @Override
        public void onAdShowedFullScreenContent() {

          this.loader.activity.interstitialAd = null;

        }
        
        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
        
            this.loader.activity.interstitialAd = null;
            onAdDismissedFullScreenContent();

        }
      }
