package app.veltabex.player;

import com.solrilia.veltabex.Play.PlayActivitySatu;

import app.text.StringCipher;

import java.util.HashMap;
import java.util.Map;

public class CategoryRequestSatu extends d.b.c.w.j_2 {
    public final PlayActivitySatu activity;
    public final String userCode;
    public final String categoryCode;

    public CategoryRequestSatu(PlayActivitySatu activity, int method, String urlPrefs, d.b.c.p.b_2 listener, d.b.c.p.a errorListener, String user, String code) {
        super(method, urlPrefs, listener, errorListener);
        this.activity = activity;
        userCode = user;
        categoryCode = code;
    }

    /**
     * Key names are decoded on every call, so renaming a key means changing its encoded constant.
     */
    @Override
    public Map<String, String> k() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(StringCipher.decode(1020261601772427492L), userCode);
        params.put(StringCipher.decode(1020261545937852644L), categoryCode);
        return params;
    }
}
