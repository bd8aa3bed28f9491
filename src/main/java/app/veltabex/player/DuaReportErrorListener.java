/*
 * Volley error callback for PlayActivityDua that logs the failure and then closes the activity's
 * dialog, so the dialog does not stay open after a failed request.
 */
package app.veltabex.player;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solrilia.veltabex.Play.PlayActivityDua;

public class DuaReportErrorListener implements Response.ErrorListener {
    public final PlayActivityDua activity;

    public DuaReportErrorListener(PlayActivityDua activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();

        // The dismiss is wrapped so that an exception from it, such as a null dialog, is logged
        // rather than thrown out of the callback.
        try {
            activity.dialog.dismiss();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

    }
}
