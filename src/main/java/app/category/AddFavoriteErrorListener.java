/*
 * Volley error callback for the add-favorite request: it only prints the failure's stack trace, so
 * no view changes and the icons keep their state.
 */
package app.category;

import com.solrilia.veltabex.Kategori.KategoriActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AddFavoriteErrorListener implements Response.ErrorListener {

    public final KategoriActivity activity;

    public AddFavoriteErrorListener(KategoriActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
