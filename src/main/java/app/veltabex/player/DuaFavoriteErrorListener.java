/*
 * Volley error callback for a PlayActivityDua request. No view is touched, so the favorite icons
 * keep whatever state the last successful response gave them.
 */
package app.veltabex.player;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solrilia.veltabex.Play.PlayActivityDua;

public class DuaFavoriteErrorListener implements Response.ErrorListener {
    public final PlayActivityDua activity;

    public DuaFavoriteErrorListener(PlayActivityDua activity) {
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
