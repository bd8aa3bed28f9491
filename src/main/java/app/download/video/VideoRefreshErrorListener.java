/*
 * Error callback that stops the pull-to-refresh spinner, resets the card's bottom margin to 0 and
 * hides the shimmer and the loading bar, leaving the current list in place.
 */
package app.download.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solrilia.veltabex.Download.video.DownloadVideoActivity;

public class VideoRefreshErrorListener implements Response.ErrorListener {
    public final DownloadVideoActivity activity;

    public VideoRefreshErrorListener(DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // Unlike VideoErrorListener, it keeps the swipe container visible and only stops its
        // spinner.
        activity.swipe.setRefreshing(false);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(
                0,
                0,
                0,
                0);
        activity.mLinearParam.setLayoutParams(layoutParams);
        activity.mLoadingView.stopShimmer();
        activity.mLoadingView.setVisibility(View.GONE);
        activity.mLoading.setVisibility(View.GONE);

    }
}
