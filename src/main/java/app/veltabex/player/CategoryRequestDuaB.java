package app.veltabex.player;

import com.solrilia.veltabex.Play.PlayActivityDua;

import java.util.HashMap;
import java.util.Map;

public class CategoryRequestDuaB extends d.b.c.w.j_2 {
    public final PlayActivityDua activity;
    public final String userCode;
    public final String categoryCode;

    public CategoryRequestDuaB(PlayActivityDua activity, int method, String urlPrefs, d.b.c.p.b_2 listener, d.b.c.p.a errorListener, String user, String code) {
        super(method, urlPrefs, listener, errorListener);
        this.activity = activity;
        userCode = user;
        categoryCode = code;
    }

    /**
     * Returns a fresh map each call with userkode and kategorikode; null codes are kept as null
     * values.
     */
    @Override
    public Map<String, String> k() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userkode", userCode);
        params.put("kategorikode", categoryCode);
        return params;
    }
}
