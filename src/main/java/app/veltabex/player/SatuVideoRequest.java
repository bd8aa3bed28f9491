package app.veltabex.player;

import com.solrilia.veltabex.Play.PlayActivitySatu;

import app.text.StringCipher;

import java.util.HashMap;
import java.util.Map;

/**
 * Request carrying only the user and video codes.
 */
public class SatuVideoRequest extends d.b.c.w.j_2 {
    public final PlayActivitySatu activity;
    public final String userCode, videoCode;
    public SatuVideoRequest(PlayActivitySatu playActivitySatu, int method, String url, d.b.c.p.b_2
            listener, d.b.c.p.a errorListener, String userCode, String videoCode) {
        super(method, url, listener, errorListener);
        activity = playActivitySatu;
        this.userCode = userCode;
        this.videoCode = videoCode;
    }

    @Override
    public Map<String, String> k() {
        // A new map is built on each call. The keys come from StringCipher and must match the
        // names the server expects.
        Map<String, String> params = new HashMap<>();
        params.put(StringCipher.decode(1020260777138706660L), userCode);
        params.put(StringCipher.decode(1020260738484000996L), videoCode);
        return params;
    }
}
