/*
 * Volley error handler for a next-page request. It zeroes paramCard's margins, undoing the
 * 150-pixel bottom margin DownloadEndlessScrollListener adds, then stops and hides shimmerKategori
 * and hides loading.
 */
package app.download;

import android.view.View;
import android.widget.RelativeLayout;

import com.solrilia.veltabex.Download.DownloadActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DownloadMoreErrorListener implements Response.ErrorListener {

    public final DownloadActivity activity;

    public DownloadMoreErrorListener(DownloadActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
        // kategoriPage keeps its raised value, so the next onLoadMore asks for the page after the
        // failed one, e.g. 4 after a failed 3.
        error.printStackTrace();
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeParams.setMargins(0, 0, 0, 0);
        activity.paramCard.setLayoutParams(relativeParams);
        activity.shimmerKategori.stopShimmer();
        activity.shimmerKategori.setVisibility(View.GONE);
        activity.loading.setVisibility(View.GONE);
    }
}
