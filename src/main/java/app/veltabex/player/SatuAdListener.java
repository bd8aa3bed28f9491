package app.veltabex.player;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.solrilia.veltabex.Play.PlayActivitySatu;
import app.text.StringCipher;

/**
 * Every callback clears activity.interstitialAd.
 */
public class SatuAdListener extends FullScreenContentCallback {
    public final PlayActivitySatu.AdLoadCallback owner;

    public SatuAdListener(PlayActivitySatu.AdLoadCallback callback) {
        owner = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.activity.interstitialAd = null;
        Log.d(StringCipher.decode(1020259316849826020L), StringCipher.decode(1020259299669956836L));
        try {
            // Loads the video only when adShown is 0. If no new ad was set during loadVideo,
            // loadInterstitialAd runs.
            if (owner.activity.adShown == 0) {
                owner.activity.loadVideo(owner.activity.videoCode, owner.activity.categoryCode);
                if (owner.activity.interstitialAd == null) {
                    owner.activity.loadInterstitialAd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        owner.activity.interstitialAd = null;
        Log.d(StringCipher.decode(1020259089216559332L), StringCipher.decode(1020259072036690148L));
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.activity.interstitialAd = null;
        Log.d(StringCipher.decode(1020259205180676324L), StringCipher.decode(1020259188000807140L));
        // An ad that fails to show goes on to the video as a dismissed one does
        onAdDismissedFullScreenContent();
    }
}
