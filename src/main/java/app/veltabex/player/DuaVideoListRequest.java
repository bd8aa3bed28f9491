/*
 * A Volley StringRequest for one page of the PlayActivityDua playlist. It posts the category code,
 * video code, page number and the activity's itemCount as form fields. The reply reaches the
 * listener passed in, such as DuaNextPageListener.
 */
package app.veltabex.player;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.solrilia.veltabex.Play.PlayActivityDua;

import java.util.HashMap;
import java.util.Map;

public class DuaVideoListRequest extends StringRequest {
    public final PlayActivityDua activity;
    public final String categoryCode;
    public final String videoCode;
    public final int pageNumber;

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("kategorikode", categoryCode);
        parameters.put("videokode", videoCode);
        parameters.put("pagenumber", String.valueOf(pageNumber));
        // itemCount is read when getParams() runs. pageNumber stays as passed in, for example the
        // value DuaPaginationListener just incremented.
        parameters.put("itemcount", String.valueOf(activity.itemCount));
        return parameters;
    }

    public DuaVideoListRequest(PlayActivityDua activity, int requestMethod, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String categoryCode, String videoCode, final int pageNumber) {
        super(requestMethod, url, listener, errorListener);
        this.activity = activity;
        this.categoryCode = categoryCode;
        this.videoCode = videoCode;
        this.pageNumber = pageNumber;
    }
}
