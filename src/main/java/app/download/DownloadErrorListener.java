/*
 * Volley error handler that resets grupReceived to 0, hides recyclerGrup, shows and restarts
 * shimmerGrup, and then calls showInfoDialog. DownloadResponseListener's parse-failure path does
 * the same except for the dialog.
 */
package app.download;

import android.view.View;

import com.solrilia.veltabex.Download.DownloadActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DownloadErrorListener implements Response.ErrorListener {
    
    public final DownloadActivity activity;
    
    public DownloadErrorListener(DownloadActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.grupReceived =0;
        activity.recyclerGrup.setVisibility(View.GONE);
        activity.shimmerGrup.setVisibility(View.VISIBLE);
        activity.shimmerGrup.startShimmer();
        activity.showInfoDialog();
    }
}
