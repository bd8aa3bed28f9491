/*
 * A Volley StringRequest that sends a category code and a video code as form fields to the URL it
 * is given. The reply goes to the listener and error listener passed in.
 */
package app.veltabex.player;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.solrilia.veltabex.Play.PlayActivityDua;

import java.util.HashMap;
import java.util.Map;

public class DuaNextVideoRequest extends StringRequest {
    public final PlayActivityDua activity;
    public final String categoryCode;
    public final String videoCode;

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("kategorikode", categoryCode);
        params.put("videokode", videoCode);
        return params;
    }

    public DuaNextVideoRequest(PlayActivityDua activity, int requestMethod, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String categoryCode, String videoCode) {
        super(requestMethod, url, listener, errorListener);
        this.activity = activity;
        this.categoryCode = categoryCode;
        this.videoCode = videoCode;
    }
}
