package app.veltabex.player;

import com.solrilia.veltabex.Play.PlayActivitySatu;

import app.text.StringCipher;

import java.util.HashMap;
import java.util.Map;

public class LanguageRequestSatu extends d.b.c.w.j_2 {
    public final PlayActivitySatu activity;
    public final String userCode;
    public final String userLanguage;

    public LanguageRequestSatu(PlayActivitySatu activity, int method, String urlPrefs, d.b.c.p.b_2 listener,
                        d.b.c.p.a errorListener, String userCode, String userLanguage) {

        super(method, urlPrefs, listener, errorListener);
        this.activity = activity;
        this.userCode = userCode;
        this.userLanguage = userLanguage;
    }

    /**
     * Sends two fields only, with no video code; both key names are decoded from StringCipher on
     * each call.
     */
    @Override
    public Map<String, String> k() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(StringCipher.decode(1020261047721646308L), userCode);
        params.put(StringCipher.decode(1020261009066940644L), userLanguage);
        return params;
    }
}
