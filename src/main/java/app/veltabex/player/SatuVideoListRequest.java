/*
 * A Volley StringRequest for one page of the PlayActivitySatu list. It carries the category code,
 * the video code and a page number fixed at construction, and adds the activity's current
 * itemCount when the form params are built. The reply goes to the listener given, such as
 * SatuNextPageListener.
 */
package app.veltabex.player;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.solrilia.veltabex.Play.PlayActivitySatu;

import java.util.HashMap;
import java.util.Map;
import app.text.StringCipher;

public class SatuVideoListRequest extends StringRequest {
    public final PlayActivitySatu activity;
    public final String categoryCode;
    public final String videoCode;
    public final int pageNumber;

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringCipher.decode(1020260188728187108L), categoryCode);
        params.put(StringCipher.decode(1020260132893612260L), videoCode);
        params.put(StringCipher.decode(1020260089943939300L), String.valueOf(pageNumber));
        // itemCount is read from the activity each time getParams() runs, not when the request is
        // built.
        params.put(StringCipher.decode(1020260042699299044L), String.valueOf(activity.itemCount));
        return params;
    }

    public SatuVideoListRequest(PlayActivitySatu activity, int requestMethod, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String categoryCode, String videoCode, final int pageNumber) {
        super(requestMethod, url, listener, errorListener);
        this.activity = activity;
        this.categoryCode = categoryCode;
        this.videoCode = videoCode;
        this.pageNumber = pageNumber;
    }
}
