/*
 * Volley string request for the history data. It sends the user code as its only form parameter,
 * under a key produced by StringCipher.decode.
 */
package app.riwayat;

import com.solrilia.veltabex.Riwayat.RiwayatActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.text.StringCipher;

public class RiwayatRequest extends StringRequest {

    public final RiwayatActivity activity;
    public final String userCode;

    public RiwayatRequest(RiwayatActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String userCode) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.userCode = userCode;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // A new map is built on every call; Volley encodes these params into the body only for
        // methods that carry one, such as POST.
        params.put(StringCipher.decode(1020227667235821796L), userCode);
        return params;
    }
}
