package app.veltabex.player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solrilia.veltabex.Play.PlayActivityDua;

public class DuaNextPageErrorListener implements Response.ErrorListener {

    public final PlayActivityDua activity;

    public DuaNextPageErrorListener(PlayActivityDua activity) {
        this.activity = activity;
    }

    /**
     * Prints the error, resets listCard margins and hides the shimmer and loadingBar, so the
     * spinner does not stay up and the rows already loaded stay shown.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        LinearLayout.LayoutParams parameter = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parameter.setMargins(0, 0, 0, 0);
        activity.listCard.setLayoutParams(parameter);
        activity.shimmerLayout.stopShimmer();
        activity.shimmerLayout.setVisibility(View.GONE);
        activity.loadingBar.setVisibility(View.GONE);
    }
}
