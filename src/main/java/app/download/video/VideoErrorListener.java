package app.download.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solrilia.veltabex.Download.video.DownloadVideoActivity;

/**
 * Error callback for load-more requests. Resets the card's bottom margin to 0, which
 * VideoEndlessScrollListener raised to 150, and hides the swipe container and loading bar.
 */
public class VideoErrorListener implements Response.ErrorListener {
    public final DownloadVideoActivity activity;

    public VideoErrorListener(DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        activity.mLinearParam.setLayoutParams(layoutParams);
        activity.mLoadingView.stopShimmer();
        activity.swipe.setVisibility(View.GONE);
        activity.mLoading.setVisibility(View.GONE);
    }
}
