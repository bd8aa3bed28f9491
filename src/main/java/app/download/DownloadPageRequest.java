package app.download;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.solrilia.veltabex.Download.DownloadActivity;

import app.text.StringCipher;

import java.util.HashMap;
import java.util.Map;

public class DownloadPageRequest extends StringRequest {
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;
    public final String fourthValue;
    public final int pageNumber;

    public final DownloadActivity activity;

    public DownloadPageRequest(DownloadActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                               String firstValue, String secondValue, String thirdValue, String fourthValue, int pageNumber) {
        super(method, url, listener, errorListener);

        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.pageNumber = pageNumber;
    }

    /**
     * Six params go under keys from a.a, with the two ints as decimal text, e.g. page 3 as "3".
     * timeoutSeconds is read when this runs, not when the request is built.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        params.put(StringCipher.decode(1020320855141243108L), firstValue);
        params.put(StringCipher.decode(1020320816486537444L), secondValue);
        params.put(StringCipher.decode(1020320769241897188L), thirdValue);
        params.put(StringCipher.decode(1020320709112355044L), fourthValue);
        params.put(StringCipher.decode(1020320653277780196L), String.valueOf(pageNumber));
        params.put(StringCipher.decode(1020320606033139940L), String.valueOf(activity.timeoutSeconds));

        return params;
    }
}
