/*
 * Full-screen callback for the interstitial shown from the info sheet. It clears the adapter's ad
 * reference once the ad shows. When the ad is dismissed or fails to show, it launches
 * PlayActivityDua for the video last stored in adapter.videoKode and kategoriKode. playLock guards
 * the launch, so only one play activity starts until the adapter's broadcast receiver resets the
 * lock.
 */
package kategori.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.solrilia.veltabex.Play.PlayActivityDua;
import com.solrilia.veltabex.R;

public class InterstitialCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback loadCallback;

    public InterstitialCallback(InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Cleared on show, so a row tap during or after the ad finds no ad and plays directly
        // instead of reopening the sheet.
        loadCallback.adapter.interstitialAd = null;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Set the ad reference to null so you don't show the ad a second time.
        loadCallback.adapter.interstitialAd = null;
        try{
            // The 10 ms post defers the launch to a later message on this thread's looper, after
            // the dismiss callback has returned.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    try {
                        // A value of 0 means free. Setting it to 1 blocks launches from every path
                        // until the receiver in VideoAdapter sets it back to 0.
                        if (loadCallback.adapter.playLock == 0){
                            loadCallback.adapter.playLock = 1;
                            Intent intent;
                            intent = new Intent(loadCallback.adapter.context.getApplicationContext(), PlayActivityDua.class);
                            // The extras use the adapter's shared codes, which hold the last
                            // tapped row, and videoseek is always the string "0".
                            intent.putExtra("videokode", loadCallback.adapter.videoKode);
                            intent.putExtra("kategorikode",loadCallback.adapter.kategoriKode);
                            intent.putExtra("videoseek", "0");
                            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                            {
                                loadCallback.adapter.context.startActivity(intent);
                            }
                            else
                            {
                                loadCallback.adapter.context.startActivity(intent);
                                ((Activity)loadCallback.adapter.context).overridePendingTransition(0,R.anim.play_panel_close_background);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }, 10);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The ad could not be shown: playback starts as after a dismissed ad, and the next tap
        // skips the sheet, since interstitialAd is now null.
        loadCallback.adapter.interstitialAd = null;
        onAdDismissedFullScreenContent();
    }
}
