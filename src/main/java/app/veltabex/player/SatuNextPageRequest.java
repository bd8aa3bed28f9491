/*
 * Volley string request for a further page of the related-video list, whose reply goes to the
 * listener and error listener passed to the constructor. All values it sends except the activity's
 * itemCount are captured at construction and never change.
 */
package app.veltabex.player;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.solrilia.veltabex.Play.PlayActivitySatu;

import java.util.HashMap;
import java.util.Map;
import app.text.StringCipher;

/**
 * Sends four entries: category code, video code, page number and the activity's itemCount.
 */
public class SatuNextPageRequest
        extends StringRequest {
    public final PlayActivitySatu activity;
    public final String categoryCode;
    public final String videoCode;
    public final int pageNumber;

    @Override
    public Map<String, String> getParams() {
        // A new map is built on each call, so entries from one body never carry into another.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put(StringCipher.decode(1020259505828387044L), categoryCode);
        parameters.put(StringCipher.decode(1020259449993812196L), videoCode);
        // The page number is sent as decimal text; for example, 3 becomes "3".
        parameters.put(StringCipher.decode(1020259407044139236L), String.valueOf(pageNumber));
        // itemCount is read at the moment getParams() builds the map. pageNumber is fixed in the
        // constructor.
        parameters.put(StringCipher.decode(1020259359799498980L), String.valueOf(activity.itemCount));
        return parameters;
    }

    /**
     * requestMethod and url pass straight to StringRequest; the remaining three values are stored
     * for getParams.
     */
    public SatuNextPageRequest(PlayActivitySatu activity, int requestMethod, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String categoryCode, String videoCode, final int pageNumber) {
        super(requestMethod, url, listener, errorListener);
        this.activity = activity;
        this.categoryCode = categoryCode;
        this.videoCode = videoCode;
        this.pageNumber = pageNumber;
    }
}
