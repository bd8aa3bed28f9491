package app.kategori;

import android.content.Intent;
import android.os.Build;

import com.solrilia.veltabex.Cari.CariActivity;
import com.solrilia.veltabex.R;

/**
 * Set on FavoriteActivity's interstitialAd by FavoriteAdLoadCallback; every override clears that
 * field.
 */
public class FavoriteAdCariCallback extends d.f.b.c.a.k_2
{
    public final FavoriteAdLoadCallback owner;

    public FavoriteAdCariCallback(FavoriteAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a()
    {
        // Cleared first, so the field is null even if starting CariActivity throws.
        this.owner.activity.interstitialAd = null;
        try
        {
            Intent i = new Intent(this.owner.activity, CariActivity.class);
            // Same version split as the payment click: API 28 and below also set
            // play_panel_close_background as the exit animation.
            if (Build.VERSION.SDK_INT > 28)
                this.owner.activity.startActivity(i);
            else
            {
                this.owner.activity.startActivity(i);
                this.owner.activity.overridePendingTransition(0, R.anim.play_panel_close_background);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void b()
    {
        this.owner.activity.interstitialAd = null;
    }

    @Override
    public void a(d.f.b.c.a.a p0)
    {
        this.owner.activity.interstitialAd = null;
        a();
    }
}
