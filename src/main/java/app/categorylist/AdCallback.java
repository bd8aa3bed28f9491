package app.categorylist;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.solrilia.veltabex.Kategori.KategoriActivity;
import com.solrilia.veltabex.R;

import d.f.b.c.a.k_2;

/**
 * Attached to each loaded ad. Every method clears interstitialAd so the ad is not reused. a() also
 * opens the category stored in selectedKode, and so does an ad that fails to show.
 */
public class AdCallback extends k_2 {
    public final CategoryAdapter owner;

    public AdCallback(CategoryAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void a() {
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
    public void b() {
        owner.interstitialAd = null;
    }

    @Override
    public void a(d.f.b.c.a.a adError) {
        owner.interstitialAd = null;
        a();
    }
}
