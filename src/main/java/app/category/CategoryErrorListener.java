package app.category;

import com.solrilia.veltabex.Kategori.KategoriActivity;

import d.b.c.p;
import d.b.c.t;

public class CategoryErrorListener implements p.a {

    public final KategoriActivity activity;

    public CategoryErrorListener(KategoriActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(t  error) {
        error.printStackTrace();
    }
}
