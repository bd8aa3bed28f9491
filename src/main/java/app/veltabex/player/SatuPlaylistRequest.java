package app.veltabex.player;

import com.solrilia.veltabex.Play.PlayActivitySatu;

import java.util.HashMap;
import java.util.Map;
import app.text.StringCipher;

/**
 * Sends four entries: category code, video code, page number and the activity's itemCount.
 */
public class SatuPlaylistRequest
        extends d.b.c.w.j_2 {
    public final PlayActivitySatu activity;
    public final String categoryCode;
    public final String videoCode;
    public final int pageNumber;

    @Override
    public Map<String, String> k() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put(StringCipher.decode(1020259505828387044L), categoryCode);
        parameters.put(StringCipher.decode(1020259449993812196L), videoCode);
        parameters.put(StringCipher.decode(1020259407044139236L), String.valueOf(pageNumber));
        // itemCount is read at the moment k() builds the map. pageNumber is fixed in the
        // constructor.
        parameters.put(StringCipher.decode(1020259359799498980L), String.valueOf(activity.itemCount));
        return parameters;
    }

    public SatuPlaylistRequest(PlayActivitySatu activity, int requestMethod, String url, d.b.c.p.b_2 listener, d.b.c.p.a errorListener, String categoryCode, String videoCode, final int pageNumber) {
        super(requestMethod, url, listener, errorListener);
        this.activity = activity;
        this.categoryCode = categoryCode;
        this.videoCode = videoCode;
        this.pageNumber = pageNumber;
    }
}
