/*
 * Builds a Volley string request that sends a user code and a category code as form parameters.
 * Both parameter names are produced at runtime by StringCipher.decode, and the reply goes to
 * whichever listener the caller passes in.
 */
package app.veltabex.player;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.solrilia.veltabex.Play.PlayActivitySatu;

import app.text.StringCipher;

import java.util.HashMap;
import java.util.Map;

public class CategoryRequestSatu extends StringRequest {
    public final PlayActivitySatu activity;
    public final String userCode;
    public final String categoryCode;

    public CategoryRequestSatu(PlayActivitySatu activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String user, String code) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        userCode = user;
        categoryCode = code;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Volley calls getParams when it builds the request body. A fresh map is built on each
        // call from the final fields, so the constructor's values are the only source.
        params.put(StringCipher.decode(1020261601772427492L), userCode);
        params.put(StringCipher.decode(1020261545937852644L), categoryCode);
        return params;
    }
}
