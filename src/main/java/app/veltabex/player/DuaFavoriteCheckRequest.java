/*
 * Volley string request that posts a user code under userkode and a category code under
 * kategorikode. The PlayActivityDua reference is kept as a field, but getParams does not read it.
 */
package app.veltabex.player;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.solrilia.veltabex.Play.PlayActivityDua;

import java.util.HashMap;
import java.util.Map;

public class DuaFavoriteCheckRequest extends StringRequest {
    public final PlayActivityDua activity;
    public final String userCode;
    public final String categoryCode;

    public DuaFavoriteCheckRequest(PlayActivityDua activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String user, String code) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        userCode = user;
        categoryCode = code;
    }

    @Override
    public Map<String, String> getParams() {
        // Built anew on each call from the constructor's values, so sending different codes needs
        // a new request object.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userkode", userCode);
        params.put("kategorikode", categoryCode);
        return params;
    }
}
