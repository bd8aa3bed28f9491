/*
 * Loads the next page of categories when the EndlessScrollListener base asks for more. Each
 * onLoadMore shows loading, lifts paramCard with a 150-pixel bottom margin and raises the
 * activity's kategoriPage by one. It then posts a DownloadMoreRequest carrying the encrypted user
 * id and language, the grup and kategori of the DownloadPageListener that created it, and the new
 * page number. DownloadMoreListener or DownloadMoreErrorListener later puts the margin back to 0
 * and hides loading.
 */
package app.download;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.EndlessScrollListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import com.solrilia.veltabex.Download.DownloadActivity;

import app.text.StringCipher;

public class DownloadEndlessScrollListener extends EndlessScrollListener {

    public final DownloadPageListener pageListener;

    public DownloadEndlessScrollListener(DownloadPageListener pageListener, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.pageListener = pageListener;
    }


    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

        pageListener.activity.loading.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeParams.setMargins(0, 0, 0, 150);
        pageListener.activity.paramCard.setLayoutParams(relativeParams);

        // Pre-increment: if kategoriPage was 2, page 3 is sent and the activity keeps 3 even if
        // the request later fails.
        int pageNumber = ++pageListener.activity.kategoriPage;

        String grup = pageListener.grup;
        String kategori = pageListener.kategori;

        try {
            String encryptedUserId = DownloadActivity.encrypt(pageListener.activity.userId, StringCipher.decode(1020317590966098148L));
            String encryptedLanguage = DownloadActivity.encrypt(pageListener.activity.language, StringCipher.decode(1020317517951654116L));

            DownloadMoreRequest request = new DownloadMoreRequest(pageListener.activity, Request.Method.POST, DownloadActivity.urlKategori, new DownloadMoreListener(pageListener.activity),
                    new DownloadMoreErrorListener(pageListener.activity), encryptedUserId, encryptedLanguage, grup, kategori, pageNumber);

            // Volley timeout of 500000 ms with one retry; the backoff multiplier of 1 keeps the
            // retry's timeout at 500000 ms too.
            request.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1f));
            // The queue is created on first need and stored on the activity, so later loads reuse
            // it.
            if (pageListener.activity.requestQueue == null) {
                pageListener.activity.requestQueue = Volley.newRequestQueue(pageListener.activity);
            }
            pageListener.activity.requestQueue.add(request);
        } catch (Exception e) {
            // If encryption throws, nothing is sent, loading stays visible with the 150-pixel
            // margin, and kategoriPage has already been raised.
            e.printStackTrace();
        }

    }

}
