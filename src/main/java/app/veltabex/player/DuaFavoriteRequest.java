/*
 * Volley string request that sends a user code and a category code for PlayActivityDua. The
 * method, url and both callbacks go straight to StringRequest, and the codes sit in final fields,
 * so every getParams call sends the same pair. Volley reads getParams only when building a body,
 * as for POST.
 */
package app.veltabex.player;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.solrilia.veltabex.Play.PlayActivityDua;

import java.util.HashMap;
import java.util.Map;

public class DuaFavoriteRequest extends StringRequest {
    public final PlayActivityDua activity;
    public final String userCode;
    public final String categoryCode;

    /**
     * user becomes userkode and code becomes kategorikode; both are Strings, so swapping them at a
     * call site is not caught by the compiler.
     */
    public DuaFavoriteRequest(PlayActivityDua activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String user, String code) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        userCode = user;
        categoryCode = code;
    }

    /**
     * Returns a fresh map each call with userkode and kategorikode; null codes are kept as null
     * values.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userkode", userCode);
        params.put("kategorikode", categoryCode);
        return params;
    }
}
