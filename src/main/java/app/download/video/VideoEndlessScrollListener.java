/*
 * Turns the base class's near-end signal into a POST for the next page of the current category,
 * using the activity's page counter and the sort order kept by the listener that attached it.
 */
package app.download.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.solrilia.veltabex.Download.video.DownloadVideoActivity;

/**
 * Requests the next page when the base class reports the end of the list. The results are appended
 * by VideoMoreListener, and failures go to VideoErrorListener.
 */
public class VideoEndlessScrollListener extends app.EndlessScrollListener {
    /**
     * Supplies the activity and the sort order of the load that attached this listener.
     */
    public final VideoResponseListener pageListener;

    public VideoEndlessScrollListener(
            VideoResponseListener pageListener,
            LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.pageListener = pageListener;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        // Triggered only when new data needs to be appended to the list
        pageListener.activity.mLoading.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(
                0,
                0,
                0,
                150);
        // Raises the card's bottom margin to 150 while the page loads; the more listener and the
        // error listener set it back to 0.
        pageListener.activity.mLinearParam.setLayoutParams(layoutParams);
        DownloadVideoActivity activity = pageListener.activity;
        // The page sent comes from activity.pageNo, which is incremented and stored back before
        // the request, not from the page argument: a pageNo of 1 sends 2.
        int newPage = ++activity.pageNo;
        String sortOrder = pageListener.sortOrder;
        try {
            String categoryId = activity.categoryId_terpilih;
            Request<String> request = new VideoMoreRequest(
                    activity,
                    Request.Method.POST,
                    DownloadVideoActivity.videoListUrl,
                    new VideoMoreListener(activity),
                    new VideoErrorListener(activity),
                    categoryId,
                    sortOrder,
                    newPage);
            // Volley's timeout of 500000 ms with one retry and a backoff multiplier of 1.0, so the
            // retry waits just as long.
            request.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0F));
            // The queue is created on first use and kept on the activity, so later page requests
            // reuse it.
            if (activity.requestQueue == null) {
                activity.requestQueue = Volley.newRequestQueue(activity);
            }
            activity.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
