package app.veltabex.player;

import com.solrilia.veltabex.Play.PlayActivityDua;

import java.util.HashMap;
import java.util.Map;

public class CategoryRequestDuaC extends d.b.c.w.j_2 {
    public final PlayActivityDua activity;
    public final String userCode;
    public final String categoryCode;

    public CategoryRequestDuaC(PlayActivityDua activity, int method, String urlPrefs, d.b.c.p.b_2 listener, d.b.c.p.a errorListener, String user, String code) {
        super(method, urlPrefs, listener, errorListener);
        this.activity = activity;
        userCode = user;
        categoryCode = code;
    }

    /**
     * Builds a new map per call holding userkode and kategorikode; null codes stay null.
     */
    @Override
    public Map<String, String> k() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userkode", userCode);
        params.put("kategorikode", categoryCode);
        return params;
    }
}
