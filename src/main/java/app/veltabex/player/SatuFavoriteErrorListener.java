/*
 * Volley error callback for a favorite request. It prints the failure and touches no view, so the
 * favorite layout and icons keep whatever state they already had.
 */
package app.veltabex.player;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solrilia.veltabex.Play.PlayActivitySatu;

public class SatuFavoriteErrorListener implements Response.ErrorListener {
    public final PlayActivitySatu activity;

    public SatuFavoriteErrorListener(PlayActivitySatu activity) {
        this.activity = activity;
    }

    /**
     * Prints the error trace only; no view or field changes.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
