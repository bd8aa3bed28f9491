package app.download;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.EndlessScrollListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;

import com.solrilia.veltabex.Download.DownloadActivity;

import app.text.StringCipher;

public class DownloadEndlessScrollListener extends EndlessScrollListener {

    public final DownloadPageListener pageRequest;

    public DownloadEndlessScrollListener(DownloadPageListener pageRequest, LinearLayoutManager linearlayoutmanager) {
        super(linearlayoutmanager);
        this.pageRequest = pageRequest;
    }


    @Override
    public void onLoadMore(int firstVisibleItem, int visibleItemCount, RecyclerView view) {

        // The 150-pixel bottom margin set with the loading bar is reset to 0 by the page listeners
        // on success, error and parse failure.
        pageRequest.activity.loading.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeParams.setMargins(0, 0, 0, 150);
        pageRequest.activity.paramCard.setLayoutParams(relativeParams);

        // kategoriPage advances before the request is made and is never rolled back, so a failed
        // load still moves on to the next page.
        int pageNumber = ++pageRequest.activity.kategoriPage;

        // These plain values come from the first-page listener; the activity's userId and language
        // go encrypted as the first two params.
        String userId = pageRequest.firstValue;
        String appLanguage = pageRequest.secondValue;

        try {
            String encryptedUserId = DownloadActivity.encrypt(pageRequest.activity.userId, StringCipher.decode(1020317590966098148L));
            String encryptedAppLanguage = DownloadActivity.encrypt(pageRequest.activity.language, StringCipher.decode(1020317517951654116L));

            DownloadMoreRequest request = new DownloadMoreRequest(pageRequest.activity, 1, DownloadActivity.urlKategori, new DownloadMoreListener(pageRequest.activity),
                    new DownloadMoreErrorListener(pageRequest.activity), encryptedUserId, encryptedAppLanguage, userId, appLanguage, pageNumber);

            request.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1f));
            // The queue is created once, then kept on the activity and reused for later pages.
            if (pageRequest.activity.requestQueue == null) {
                pageRequest.activity.requestQueue = Volley.newRequestQueue(pageRequest.activity);
            }
            pageRequest.activity.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
