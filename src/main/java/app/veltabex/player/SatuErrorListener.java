/*
 * Volley error handler that only prints the error's stack trace. It changes nothing on screen and
 * never reads the stored activity.
 */
package app.veltabex.player;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solrilia.veltabex.Play.PlayActivitySatu;

public class SatuErrorListener implements Response.ErrorListener {
    public final PlayActivitySatu activity;
    public SatuErrorListener(PlayActivitySatu playActivitySatu) {
        activity = playActivitySatu;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        volleyError.printStackTrace();
    }
}
