/*
 * Volley string request that sends four values as form fields: user code, video code, duration and
 * seek position. The values are stored as given and sent unchanged, so any encoding is applied by
 * the caller.
 */
package app.veltabex.player;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.solrilia.veltabex.Play.PlayActivityDua;

import java.util.HashMap;
import java.util.Map;

public class DuaHistoryRequest extends StringRequest {
    public final PlayActivityDua activity;
    public final String userCode, videoCode, videoDuration, videoSeek;
    public DuaHistoryRequest(PlayActivityDua playActivityDua, int method, String url, Response.Listener<String>
            listener, Response.ErrorListener errorListener, String userCode, String videoCode, String videoDuration, String videoSeek) {
        super(method, url, listener, errorListener);
        activity = playActivityDua;
        this.userCode = userCode;
        this.videoCode = videoCode;
        this.videoDuration = videoDuration;
        this.videoSeek = videoSeek;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("userkode", userCode);
        params.put("videokode", videoCode);
        params.put("videodurasi", videoDuration);
        params.put("videoseek", videoSeek);
        return params;
    }
}
