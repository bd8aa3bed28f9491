package app.kategori;

import com.solrilia.veltabex.Favorite.FavoriteActivity;

/**
 * Stores the loaded object in FavoriteActivity.interstitialAd on a(Object) and clears it on
 * a(l_2).
 */
public class FavoriteAdLoadCallback extends d.f.b.c.a.a0.b_2
{
    public final FavoriteActivity activity;

    public FavoriteAdLoadCallback(FavoriteActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(d.f.b.c.a.l_2 p0)
    {
        this.activity.interstitialAd = null;
    }

    @Override
    public void a(Object obj)
    {
        // obj must be a d.f.b.c.a.a0.a or the cast throws; the callback is attached right after
        // storing it.
        this.activity.interstitialAd = (d.f.b.c.a.a0.a) obj;
        this.activity.interstitialAd.a(new FavoriteAdCariCallback(this));
    }
}
