/*
 * Loads further pages as the category's video list scrolls. EndlessScrollListener calls
 * onLoadMore, which shows the progress bar, raises the activity's page counter and queues a POST
 * for that page with the category id and the sort order of the load that installed this listener.
 */
package app.category;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;

import com.solrilia.veltabex.Kategori.KategoriActivity;

import app.EndlessScrollListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

public class CategoryScrollListener extends EndlessScrollListener {

    public final CategoryLoadListener loadListener;

    public CategoryScrollListener(
            CategoryLoadListener loadListener, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.loadListener = loadListener;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        loadListener.activity.progressBar.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 150-pixel bottom margin makes room under paramCard while the progress bar shows;
        // CategoryLoadListener and CategoryLoadErrorListener set it back to zero.
        params.setMargins(0,0,0,150);
        loadListener.activity.paramCard.setLayoutParams(params);
        KategoriActivity activity = loadListener.activity;
        // The counter rises before the request is sent, so with pageNumber at 1 this asks for page
        // 2, and the counter stays raised even if that request fails.
        int nextPage = ++activity.pageNumber;
        String sortOrder = loadListener.sortOrder;
        // Request the next page of videos
        try {
            Request pageRequest = new KategoriRequest(activity, Request.Method.POST, KategoriActivity.episodesUrl,
                    new KategoriResponseListener(activity), new KategoriErrorListener(activity),
                    activity.categoryId, sortOrder, nextPage);
            // The timeout is 500000 ms with one retry, and the backoff multiplier of 1.0 makes the
            // retry wait the same 500 seconds.
            pageRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
            if (activity.requestQueue == null) {
                activity.requestQueue = Volley.newRequestQueue(activity);
            }
            activity.requestQueue.add(pageRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
