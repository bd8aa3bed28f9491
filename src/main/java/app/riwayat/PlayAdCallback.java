/*
 * Full-screen callback that AdLoadCallback attaches to the adapter's interstitial. Every outcome
 * clears the adapter's interstitialAd. A dismissal, or a failure to show, then opens
 * PlayActivityDua with the category, video and seek values that PlayVideoClickListener stored on
 * the adapter, and finishes the current activity.
 */
package app.riwayat;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.solrilia.veltabex.Play.PlayActivityDua;
import com.solrilia.veltabex.R;

public class PlayAdCallback extends FullScreenContentCallback {
    public final AdLoadCallback holder;

    public PlayAdCallback(AdLoadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        holder.adapter.interstitialAd = null;

        // navLocked keeps the player from being opened twice: it is set before the activity starts
        // and cleared only after finish has been requested.
        if (holder.adapter.navLocked == 0) {
            holder.adapter.navLocked = 1;

            Intent playIntent = new Intent(holder.adapter.context, PlayActivityDua.class);
            playIntent.putExtra("kategorikode", holder.adapter.categoryCode);
            playIntent.putExtra("videokode", holder.adapter.videoCode);
            playIntent.putExtra("videoseek", holder.adapter.videoSeek);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                holder.adapter.context.startActivity(playIntent);
            } else {
                holder.adapter.context.startActivity(playIntent);
                ((Activity) holder.adapter.context).overridePendingTransition(0, R.anim.play_panel_close_background);
            }

            ((Activity) holder.adapter.context).finish();
            holder.adapter.navLocked = 0;
        }

    }

    @Override
    public void onAdShowedFullScreenContent() {
        holder.adapter.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        holder.adapter.interstitialAd = null;
        // A failed show is handled like a dismissal, so the user still reaches the player without
        // seeing the ad.
        onAdDismissedFullScreenContent();
    }

}
