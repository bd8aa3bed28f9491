/*
 * Volley error callback for an unfavorite request. The favorite and unfavorite icons and their
 * layout keep the state they had before the request.
 */
package app.veltabex.player;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solrilia.veltabex.Play.PlayActivitySatu;

public class SatuUnfavoriteErrorListener implements Response.ErrorListener {
    public final PlayActivitySatu activity;

    public SatuUnfavoriteErrorListener(PlayActivitySatu activity) {
        this.activity = activity;
    }

    /**
     * Only prints the stack trace; nothing on screen changes.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
