/*
 * Volley error callback for the remove-favorite request: it only prints the failure's stack trace,
 * leaving the favorite icons as they were.
 */
package app.category;

import com.solrilia.veltabex.Kategori.KategoriActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RemoveFavoriteErrorListener implements Response.ErrorListener {

    public final KategoriActivity activity;

    public RemoveFavoriteErrorListener(KategoriActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
