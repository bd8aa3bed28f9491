/*
 * Handles a failed group-list request. It resets grupLoaded to 0, hides recyclerGrup, runs the
 * group shimmer as a placeholder and shows the activity's info dialog.
 */
package app.daftar;

import android.view.View;

import com.solrilia.veltabex.Daftar.DaftarActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DaftarErrorListener implements Response.ErrorListener
{

    public final DaftarActivity activity;

    public DaftarErrorListener(DaftarActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        error.printStackTrace();
        // Resetting to 0 matches what DaftarResponseListener does on each of its paths.
        this.activity.grupLoaded = 0;
        this.activity.recyclerGrup.setVisibility(View.GONE);
        this.activity.shimmerGrup.setVisibility(View.VISIBLE);
        this.activity.shimmerGrup.startShimmer();
        this.activity.showInfoDialog();
    }
}
