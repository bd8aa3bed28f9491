/*
 * Volley string request for PlayActivitySatu that sends a user code and a language value as form
 * parameters, with both names decoded at runtime by StringCipher. The activity reference is stored
 * but not used when the parameters are built.
 */
package app.veltabex.player;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.solrilia.veltabex.Play.PlayActivitySatu;

import app.text.StringCipher;

import java.util.HashMap;
import java.util.Map;

public class LanguageRequestSatu extends StringRequest {
    public final PlayActivitySatu activity;
    public final String userCode;
    public final String userLanguage;

    public LanguageRequestSatu(PlayActivitySatu activity, int method, String url, Response.Listener<String> listener,
                        Response.ErrorListener errorListener, String userCode, String userLanguage) {

        super(method, url, listener, errorListener);
        this.activity = activity;
        this.userCode = userCode;
        this.userLanguage = userLanguage;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // The parameter names are decoded on every getParams call rather than stored. The values
        // are the constructor arguments, passed through unchanged.
        params.put(StringCipher.decode(1020261047721646308L), userCode);
        params.put(StringCipher.decode(1020261009066940644L), userLanguage);
        return params;
    }
}
