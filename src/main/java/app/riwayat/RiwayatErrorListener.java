/*
 * Volley error handler for the history request: it prints the error's stack trace and asks
 * RiwayatActivity to show its info dialog.
 */
package app.riwayat;

import com.solrilia.veltabex.Riwayat.RiwayatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RiwayatErrorListener implements Response.ErrorListener {

    public final RiwayatActivity activity;

    public RiwayatErrorListener(RiwayatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.showInfoDialog();
    }
}
