/*
 * The endless-scroll listener for the PlayActivityDua playlist. When more rows are needed, it
 * shows loadingBar, adds bottom space under listCard, advances the activity's currentPage and
 * queues a DuaVideoListRequest. That request's replies go to DuaNextPageListener or
 * DuaNextPageErrorListener, and both of them undo the margin and hide the spinner.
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
import com.solrilia.veltabex.Play.PlayActivityDua;
import com.solrilia.veltabex.ServerAddress;

import app.EndlessScrollListener;

public class DuaPaginationListener extends EndlessScrollListener {
    public final PlayActivityDua.PlaylistLoader owner;

    public DuaPaginationListener(PlayActivityDua.PlaylistLoader loader, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        owner = loader;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        owner.activity.loadingBar.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams parameter = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 150 px bottom margin leaves room for loadingBar. DuaNextPageListener sets it back to
        // 0.
        parameter.setMargins(0, 0, 0, 150);
        owner.activity.listCard.setLayoutParams(parameter);
        // This is a pre-increment, so the page sent is the new value: currentPage 1 becomes 2 and
        // page 2 is requested. Nothing here lowers the counter again if the request fails.
        int pageNumber = ++owner.activity.currentPage;
        try {
            Request request = new DuaVideoListRequest(owner.activity, Request.Method.POST, ServerAddress.base + "/playactivity/api_playactivity_video", new DuaNextPageListener(owner.activity), new DuaNextPageErrorListener(owner.activity), owner.activity.categoryCode, owner.activity.videoCode, pageNumber);
            // The retry policy uses a 500000 ms timeout, one retry and a backoff multiplier of
            // 1.0.
            request.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
            // The queue is created on first use and kept on the activity, so later pages reuse it.
            if (owner.activity.requestQueue == null) {
                owner.activity.requestQueue = Volley.newRequestQueue(owner.activity);
            }
            owner.activity.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
