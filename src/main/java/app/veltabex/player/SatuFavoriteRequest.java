/*
 * Volley string request that posts a user code and a category code as form parameters. Volley asks
 * getParams for the body, and the reply goes to the listener and error listener given to the
 * constructor.
 */
package app.veltabex.player;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.solrilia.veltabex.Play.PlayActivitySatu;

import app.text.StringCipher;

import java.util.HashMap;
import java.util.Map;

public class SatuFavoriteRequest extends StringRequest {
    public final PlayActivitySatu activity;
    public final String userCode;
    public final String categoryCode;

    /**
     * method and url go to StringRequest unchanged; user and code are stored and become the two
     * parameter values.
     */
    public SatuFavoriteRequest(PlayActivitySatu activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String user, String code) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        userCode = user;
        categoryCode = code;
    }

    /**
     * Both key names come from StringCipher.decode on each call; changing a key means changing its
     * constant.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(StringCipher.decode(1020261318304585956L), userCode);
        params.put(StringCipher.decode(1020261279649880292L), categoryCode);
        return params;
    }
}
