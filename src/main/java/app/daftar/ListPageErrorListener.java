/*
 * Handles a failed next-page request from LoadMoreScrollListener. It restores cardParam to zero
 * margins, undoing the 150 bottom margin set when the page load began. It also stops and hides the
 * category shimmer and hides the progress bar, leaving already loaded categories in place.
 */
package app.daftar;

import android.view.View;
import android.widget.RelativeLayout;

import com.solrilia.veltabex.Daftar.DaftarActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ListPageErrorListener implements Response.ErrorListener
{
    public final DaftarActivity activity;

    public ListPageErrorListener(DaftarActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        error.printStackTrace();
        RelativeLayout.LayoutParams paramParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramParams.setMargins(0,0,0,0);
        this.activity.cardParam.setLayoutParams(paramParams);
            
        this.activity.shimmerKategori.stopShimmer();
        this.activity.shimmerKategori.setVisibility(View.GONE);
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
