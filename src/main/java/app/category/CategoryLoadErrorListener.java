/*
 * Handles a failed category load by ending the pull-to-refresh spinner, the shimmer placeholder
 * and the progress bar, and leaves the video list as it was.
 */
package app.category;

import android.view.View;
import android.widget.LinearLayout;

import com.solrilia.veltabex.Kategori.KategoriActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CategoryLoadErrorListener implements Response.ErrorListener {

    public final KategoriActivity activity;

    public CategoryLoadErrorListener(KategoriActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.refreshLayout.setRefreshing(false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Zero margins undo the 150-pixel bottom margin that CategoryScrollListener puts on
        // paramCard while its progress bar shows.
        params.setMargins(0,0,0,0);
        activity.paramCard.setLayoutParams(params);
        activity.shimmerVideo.stopShimmer();
        activity.shimmerVideo.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
    }
}
