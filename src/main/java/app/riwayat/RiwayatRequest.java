package app.riwayat;

import com.solrilia.veltabex.Riwayat.RiwayatActivity;

import d.b.c.p;

import java.util.HashMap;
import java.util.Map;

import app.text.StringCipher;

public class RiwayatRequest extends d.b.c.w.j_2 {

    public final RiwayatActivity activity;
    public final String userCode;

    public RiwayatRequest(RiwayatActivity activity, int method, String url, p.b_2<String> listener, p.a errorListener, String userCode) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.userCode = userCode;
    }

    @Override
    public Map<String, String> k() {
        // A new map is built on each call. The user code is the only parameter, sent under the
        // decoded key name.
        Map<String, String> params = new HashMap<>();
        params.put(StringCipher.decode(1020227667235821796L), userCode);
        return params;
    }
}
