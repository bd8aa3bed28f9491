/*
 * Volley string request that sends a user code, a language and a video code for PlayActivityDua.
 * All three are fixed in final fields when it is built, and the reply goes to the listener or
 * error listener passed in.
 */
package app.veltabex.player;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.solrilia.veltabex.Play.PlayActivityDua;

import java.util.HashMap;
import java.util.Map;

public class DuaReportRequest extends StringRequest {
    public final PlayActivityDua activity;
    public final String userCode;
    public final String userLanguage;
    public final String videoCode;

    /**
     * After the callbacks come userCode, userLanguage and videoCode in that order; being all
     * Strings, a swapped call still compiles but sends values under the wrong keys.
     */
    public DuaReportRequest(PlayActivityDua activity, int method, String url, Response.Listener<String> listener,
                       Response.ErrorListener errorListener, String userCode, String userLanguage, String videoCode) {

        super(method, url, listener, errorListener);
        this.activity = activity;
        this.userCode = userCode;
        this.userLanguage = userLanguage;
        this.videoCode = videoCode;
    }

    /**
     * Sends three fields: userkode, userbahasa and videokode. A new map is built on each call;
     * nulls are kept.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userkode", userCode);
        params.put("userbahasa", userLanguage);
        params.put("videokode", videoCode);
        return params;
    }
}
