/*
 * Loads further category pages as the list scrolls. When EndlessScrollListener calls onLoadMore,
 * the progress bar is shown and cardParam gets a 150 bottom margin. The activity's pageIndex is
 * advanced and the user id and language are encrypted. A POST ListRequest to kategoriUrl is then
 * queued, with its results going to ListPageResponseListener or ListPageErrorListener.
 */
package app.daftar;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.EndlessScrollListener;

import com.android.volley.toolbox.Volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.solrilia.veltabex.Daftar.DaftarActivity;

import app.text.StringCipher;

/**
 * Requests the next category page when EndlessScrollListener calls onLoadMore. The type and
 * group filters are taken from the ListResponseListener that created it.
 */
public class LoadMoreScrollListener extends EndlessScrollListener
{
    public final ListResponseListener responseListener;

    public LoadMoreScrollListener(ListResponseListener responseListener, LinearLayoutManager layoutManager)
    {
        super(layoutManager);
        this.responseListener = responseListener;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view)
    {
        // The 150 margin leaves room below the card for the progress bar; both page listeners set
        // it back to 0.
        responseListener.activity.progressBar.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams paramParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramParams.setMargins(0,0,0,150);
        responseListener.activity.cardParam.setLayoutParams(paramParams);

        // Request the next page
        this.responseListener.activity.pageIndex++;
        String encJenis = this.responseListener.encJenis;
        String encGrup = this.responseListener.encGrup;

        try
        {
            // If encryption throws, the exception is printed and no request is queued. pageIndex
            // has already advanced and the progress bar stays visible.
            String encUser = DaftarActivity.encrypt(this.responseListener.activity.userId, StringCipher.decode(1020327890297673956L));
            String encLanguage = DaftarActivity.encrypt(this.responseListener.activity.language, StringCipher.decode(1020327817283229924L));

            Request pageRequest = new ListRequest(
                    this.responseListener.activity,
                    Request.Method.POST, DaftarActivity.kategoriUrl,
                    new ListPageResponseListener(this.responseListener.activity),
                    new ListPageErrorListener(this.responseListener.activity),
                    encUser,
                    encLanguage,
                    encJenis,
                    encGrup,
                    this.responseListener.activity.pageIndex);

            // Timeout of 500000 ms, one retry and a backoff multiplier of 1.0.
            pageRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0F));

            // The activity's queue is created on first use here and reused for later pages.
            if (this.responseListener.activity.requestQueue == null)
            {
                this.responseListener.activity.requestQueue = Volley.newRequestQueue(this.responseListener.activity);
            }

            this.responseListener.activity.requestQueue.add(pageRequest);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
