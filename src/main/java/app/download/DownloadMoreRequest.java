package app.download;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.solrilia.veltabex.Download.DownloadActivity;

import app.text.StringCipher;

import java.util.HashMap;
import java.util.Map;

public class DownloadMoreRequest extends StringRequest {

    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;
    public final String fourthValue;
    public final int pageNumber;

    public final DownloadActivity activity;

    public DownloadMoreRequest(DownloadActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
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
     * Same six params as DownloadPageRequest, under its own a.a keys. pageNumber is fixed at
     * construction, while timeoutSeconds is read from the activity each time this runs.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        params.put(StringCipher.decode(1020319961788045540L), firstValue);
        params.put(StringCipher.decode(1020319923133339876L), secondValue);
        params.put(StringCipher.decode(1020319875888699620L), thirdValue);
        params.put(StringCipher.decode(1020319815759157476L), fourthValue);
        params.put(StringCipher.decode(1020319759924582628L), String.valueOf(pageNumber));
        params.put(StringCipher.decode(1020319712679942372L), String.valueOf(activity.timeoutSeconds));

        return params;
    }
}
