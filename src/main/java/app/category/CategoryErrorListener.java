package app.category;

import com.solrilia.veltabex.Kategori.KategoriActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CategoryErrorListener implements Response.ErrorListener {

    public final KategoriActivity activity;

    public CategoryErrorListener(KategoriActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
