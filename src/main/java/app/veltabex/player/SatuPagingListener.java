/*
 * Scroll listener that loads the next page of the video list when EndlessScrollListener calls
 * onLoadMore. It shows the load-more progress, pads the bottom of the list container and
 * increments the page counter stored on the activity. It then queues a POST to videoListUrl
 * carrying the category code, video code and new page number, to be handled by
 * SatuNextPageListener or SatuNextPageErrorListener.
 */
package app.veltabex.player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.solrilia.veltabex.Play.PlayActivitySatu;

import app.EndlessScrollListener;

public class SatuPagingListener extends EndlessScrollListener {
    public final SatuFirstPageListener owner;
    public SatuPagingListener(SatuFirstPageListener firstPageListener, LinearLayoutManager layoutManager) {
        super(layoutManager);
        owner = firstPageListener;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        owner.activity.loadMoreProgress.setVisibility(View.VISIBLE);
        // The 150 px bottom margin is set while a page loads. SatuFirstPageListener and
        // SatuErrorDialogListener reset it to 0.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 150);
        owner.activity.listContainer.setLayoutParams(params);
        PlayActivitySatu activity = owner.activity;
        // Pre-increment updates the activity's counter and uses the new value: with page at 1,
        // this request asks for page 2 and the following call asks for page 3.
        int nextPage = ++activity.page;
        try {
            Request request = new SatuNextPageRequest(activity, Request.Method.POST, PlayActivitySatu.videoListUrl,
                    new SatuNextPageListener(activity), new SatuNextPageErrorListener(activity), activity.categoryCode, activity.videoCode, nextPage);
            // Sets an initial timeout of 500000 ms, one retry and a multiplier of 1.0. Volley then
            // raises the timeout by itself times the multiplier, so the retry waits 1000000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0F));
            // The queue is created on first use and kept on the activity, so later pages reuse it.
            if (activity.requestQueue == null) {
                activity.requestQueue = Volley.newRequestQueue(activity);
            }
            activity.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
