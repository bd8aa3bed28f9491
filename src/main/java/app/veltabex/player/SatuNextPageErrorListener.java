/*
 * Volley error callback for a next-page request of the related-video list. On any failure it
 * returns the list area to its finished-loading state so the placeholder and spinner stop. Items
 * already in videoList are kept.
 */
package app.veltabex.player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solrilia.veltabex.Play.PlayActivitySatu;

public class SatuNextPageErrorListener implements Response.ErrorListener {

    public final PlayActivitySatu activity;

    public SatuNextPageErrorListener(PlayActivitySatu activity) {
        this.activity = activity;
    }

    /**
     * Prints the error, resets listContainer to full width with zero margins, then hides the shimmer
     * and the page spinner.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // These are the same full-width, zero-margin params that the success and parse-error paths
        // set, so every outcome leaves the container the same.
        LinearLayout.LayoutParams parameter = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parameter.setMargins(0, 0, 0, 0);
        activity.listContainer.setLayoutParams(parameter);
        activity.shimmerLayout.stopShimmer();
        activity.shimmerLayout.setVisibility(View.GONE);
        activity.loadMoreProgress.setVisibility(View.GONE);
    }
}
