package app.kategori;

public class CategoryAdLoadCallback extends d.f.b.c.a.a0.b_2
{
    public final KategoriAdapter adapter;

    public CategoryAdLoadCallback(KategoriAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void a(d.f.b.c.a.l_2 p0)
    {
        this.adapter.interstitialAd = null;
    }

    @Override
    public void a(Object obj)
    {
        // obj must be a d.f.b.c.a.a0.a; a CategoryAdCallback is attached as soon as it is stored.
        this.adapter.interstitialAd = (d.f.b.c.a.a0.a) obj;
        this.adapter.interstitialAd.a(new CategoryAdCallback(this));
    }
}
