/*
 * Volley string request that posts the user code and video code as form fields under two decoded
 * key names. It stores the activity as a field but never reads it.
 */
package app.veltabex.player;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.solrilia.veltabex.Play.PlayActivitySatu;

import app.text.StringCipher;

import java.util.HashMap;
import java.util.Map;

public class SatuNextVideoRequest extends StringRequest {
    public final PlayActivitySatu activity;
    public final String userCode, videoCode;
    public SatuNextVideoRequest(PlayActivitySatu playActivitySatu, int method, String url, Response.Listener<String>
            listener, Response.ErrorListener errorListener, String userCode, String videoCode) {
        super(method, url, listener, errorListener);
        activity = playActivitySatu;
        this.userCode = userCode;
        this.videoCode = videoCode;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringCipher.decode(1020260777138706660L), userCode);
        params.put(StringCipher.decode(1020260738484000996L), videoCode);
        return params;
    }
}
