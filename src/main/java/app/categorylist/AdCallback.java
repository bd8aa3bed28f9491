package app.categorylist;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.solrilia.veltabex.Kategori.KategoriActivity;
import com.solrilia.veltabex.R;

/**
 * Attached to each loaded ad. Every method clears interstitialAd so the ad is not reused.
 * onAdDismissedFullScreenContent() also opens the category stored in selectedKode, and so does an
 * ad that fails to show.
 */
public class AdCallback extends FullScreenContentCallback {
    public final CategoryAdapter owner;

    public AdCallback(CategoryAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.interstitialAd = null;

        Intent intent = new Intent(owner.context, KategoriActivity.class);
        intent.putExtra("kategorikode", owner.selectedKode);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            owner.context.startActivity(intent);
        } else {
            owner.context.startActivity(intent);
            ((Activity) owner.context).overridePendingTransition(0, R.anim.play_panel_close_background);
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        owner.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.interstitialAd = null;
        onAdDismissedFullScreenContent();
    }
}
