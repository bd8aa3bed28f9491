package app.saran;

import com.solrilia.veltabex.Saran.SaranActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;
import app.text.StringCipher;

/**
 * A request that sends the video title and the message as extra parameters.
 */
public class SaranRequest extends StringRequest {
    public final SaranActivity activity;
    public final String videoTitle;
    public final String message;

    public SaranRequest(SaranActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String videoTitle, String message) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.videoTitle = videoTitle;
        this.message = message;
    }
    @Override
    // Menambahkan param tambahan ke request yang akan dikirimkan ke backend
    public Map<String, String> getParams() {
        // A new map is built on each call. Values are put as given, so null ones go in too.
        Map<String, String> params = new HashMap<String, String>();
        params.put(StringCipher.decode(1020221190425139428L), videoTitle);
        params.put(StringCipher.decode(1020221151770433764L), message);
        return params;
    }
}
