/*
 * Volley error callback that only prints the VolleyError's stack trace. The stored activity is not
 * touched, so no view changes when the request fails.
 */
package app.veltabex.player;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solrilia.veltabex.Play.PlayActivityDua;

public class DuaNextVideoErrorListener implements Response.ErrorListener {

    public final PlayActivityDua activity;

    public DuaNextVideoErrorListener(PlayActivityDua activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
