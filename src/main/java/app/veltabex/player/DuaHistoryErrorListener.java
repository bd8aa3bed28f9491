/*
 * Volley error handler that only prints the error's stack trace. A failure changes nothing on
 * screen, and the stored activity is never read.
 */
package app.veltabex.player;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solrilia.veltabex.Play.PlayActivityDua;

public class DuaHistoryErrorListener implements Response.ErrorListener {
    public final PlayActivityDua activity;
    public DuaHistoryErrorListener(PlayActivityDua playActivityDua) {
        activity = playActivityDua;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        volleyError.printStackTrace();
    }
}
