package app.veltabex.player;

import com.solrilia.veltabex.Play.PlayActivityDua;

import java.util.HashMap;
import java.util.Map;

public class LanguageRequestDua extends d.b.c.w.j_2 {
    public final PlayActivityDua activity;
    public final String userCode;
    public final String userLanguage;
    public final String videoCode;

    public LanguageRequestDua(PlayActivityDua activity, int method, String urlPrefs, d.b.c.p.b_2 listener,
                       d.b.c.p.a errorListener, String userCode, String userLanguage, String videoCode) {

        super(method, urlPrefs, listener, errorListener);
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
    public Map<String, String> k() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userkode", userCode);
        params.put("userbahasa", userLanguage);
        params.put("videokode", videoCode);
        return params;
    }
}
