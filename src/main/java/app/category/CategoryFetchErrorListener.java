package app.category;

import com.solrilia.veltabex.Kategori.KategoriActivity;

import d.b.c.p;
import d.b.c.t;

public class CategoryFetchErrorListener implements p.a {

    public final KategoriActivity activity;

    public CategoryFetchErrorListener(KategoriActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(t  error) {
        error.printStackTrace();
    }
}
