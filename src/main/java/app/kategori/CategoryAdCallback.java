/*
 * Full-screen callback for a category interstitial. Each of its events clears the adapter's held
 * ad. On dismissal or a failed show, it also opens KategoriActivity for the category code the
 * adapter saved at click time. It reaches the adapter through the CategoryAdLoadCallback that
 * created it.
 */
package app.kategori;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.solrilia.veltabex.Kategori.KategoriActivity;
import com.solrilia.veltabex.R;

public class CategoryAdCallback extends FullScreenContentCallback
{
    public final CategoryAdLoadCallback parent;

    public CategoryAdCallback(CategoryAdLoadCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void onAdDismissedFullScreenContent()
    {
        // It then opens KategoriActivity with the code the last card click saved in the adapter.
        this.parent.adapter.interstitialAd = null;
        Intent i = new Intent(this.parent.adapter.context, KategoriActivity.class);
        i.putExtra("kategorikode", this.parent.adapter.kategoriCode);
        // Both branches start the activity; only on Android 9 (P) and below is an exit animation
        // set, with no enter animation.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            this.parent.adapter.context.startActivity(i);
        else {
            this.parent.adapter.context.startActivity(i);
            ((Activity) this.parent.adapter.context).overridePendingTransition(0, R.anim.play_panel_close_background);
        }
    }

    @Override
    public void onAdShowedFullScreenContent()
    {
        this.parent.adapter.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError)
    {
        this.parent.adapter.interstitialAd = null;
        // A failed show takes the same path as a dismissal, so the category still opens.
        onAdDismissedFullScreenContent();
    }
}
