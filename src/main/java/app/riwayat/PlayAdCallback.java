package app.riwayat;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.solrilia.veltabex.Play.PlayActivityDua;
import com.solrilia.veltabex.R;

/**
 * This callback opens the player for the video whose codes PlayVideoClickListener copied onto the
 * adapter.
 */
public class PlayAdCallback extends d.f.b.c.a.k_2 {
    public final AdLoadCallback holder;

    public PlayAdCallback(AdLoadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void a() {
        // The ad is cleared first, and no new load is requested here, so later clicks play
        // directly.
        holder.adapter.interstitialAd = null;

        // This uses the same lock as the direct launch in PlayVideoClickListener, reset to 0 after
        // finish().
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
    public void b() {
        // This override only clears the ad and does not navigate.
        holder.adapter.interstitialAd = null;
    }

    @Override
    public void a(d.f.b.c.a.a adError) {
        holder.adapter.interstitialAd = null;
        a();
    }

}
