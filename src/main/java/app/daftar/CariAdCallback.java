package app.daftar;

import android.content.Intent;
import android.os.Build;

import com.solrilia.veltabex.Cari.CariActivity;
import com.solrilia.veltabex.R;

/**
 * Every callback sets interstitialAd to null. AdClickListener then skips the ad until
 * AdLoadListener stores a new one.
 */
public class CariAdCallback extends d.f.b.c.a.k_2 {
        
        public final AdLoadListener loader;
        
        
        public CariAdCallback(AdLoadListener loader){
          this.loader = loader;
          
        }
        
        @Override
        public void a() {
          
          // This callback, also run when the ad fails to show, opens CariActivity. b() just drops
          // the reference.
          this.loader.activity.interstitialAd = null;
          try {
          
              Intent contentIntent = new Intent(this.loader.activity, CariActivity.class);
              if(Build.VERSION.SDK_INT>28)
              {
                  this.loader.activity.startActivity(contentIntent);
              }
              else
              {
                  this.loader.activity.startActivity(contentIntent);
                  this.loader.activity.overridePendingTransition(0,R.anim.play_panel_close_background);
              }
          
          
          }catch(Exception ex){
          
            ex.printStackTrace();
          
          } 
          
        }
        
        @Override
        public void b() {

          this.loader.activity.interstitialAd = null;

        }
        
        @Override
        public void a(d.f.b.c.a.a adError) {
        
            this.loader.activity.interstitialAd = null;
            a();

        }
      }
