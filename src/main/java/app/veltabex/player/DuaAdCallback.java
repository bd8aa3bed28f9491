/*
 * Handles the lifecycle of a full-screen interstitial for the activity reached through the owning
 * load callback. Each event clears the activity's stored ad. A dismissal, or a failure to show,
 * then continues to the video while adShown is 0: it reloads the details for the current video and
 * category, scrolls the list so the item at videoPosition sits at the top, and requests a new
 * interstitial.
 */
package app.veltabex.player;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.solrilia.veltabex.Play.PlayActivityDua;

public class DuaAdCallback extends FullScreenContentCallback {
    public final PlayActivityDua.AdLoadCallback owner;
   public DuaAdCallback(PlayActivityDua.AdLoadCallback loadCallback) {
        owner = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.activity.interstitialAd = null;
            try {
                if (owner.activity.adShown == 0) {
                    owner.activity.loadVideoDetail(owner.activity.videoCode, owner.activity.categoryCode);
                    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(owner.activity) {
                        // snap the target item to the start of the list
                        @Override
                        protected int getVerticalSnapPreference() {
                            return LinearSmoothScroller.SNAP_TO_START;
                        }
                    };
                    // videoPosition is held as a string. A non-numeric value throws
                    // NumberFormatException, which the catch below logs, so the scroll and the new
                    // ad request are both skipped.
                    smoothScroller.setTargetPosition(Integer.parseInt(owner.activity.videoPosition));
                    owner.activity.layoutManager.startSmoothScroll(smoothScroller);
                    // The first line of this method nulled the ad, so this check passes unless
                    // something between there and here stored a new one.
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
        // Because the reference is cleared once the ad shows, the later dismissal finds no ad and
        // requests a fresh one.
        owner.activity.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.activity.interstitialAd = null;
        // An ad that fails to show goes on to the video as a dismissed one does
        onAdDismissedFullScreenContent();
    }
}
