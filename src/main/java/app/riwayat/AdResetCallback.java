/*
 * Full-screen callback for ads loaded through RiwayatAdLoadCallback. Dismissing the ad, showing it
 * and failing to show it all clear the activity's interstitialAd, so the same ad object is never
 * offered twice.
 */
package app.riwayat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdResetCallback extends FullScreenContentCallback {
    public final RiwayatAdLoadCallback holder;

    public AdResetCallback(RiwayatAdLoadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        holder.activity.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        holder.activity.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        holder.activity.interstitialAd = null;
    }
}
