package app.download.video;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.solrilia.veltabex.Download.video.DownloadVideoActivity;

import java.util.HashMap;
import java.util.Map;

import app.text.StringCipher;

/**
 * Same four form fields as VideoMoreRequest: category id, sort order, page and page size.
 * pageSize is read from the activity when Volley builds the body, so it reflects the value at
 * send time.
 */
public class VideoPageRequest extends StringRequest {
    public final int page;
    public final DownloadVideoActivity activity;
    public final String categoryId;
    public final String sortOrder;

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringCipher.decode(1020296339467917540L), categoryId);
        params.put(StringCipher.decode(1020296283633342692L), sortOrder);
        params.put(StringCipher.decode(1020296232093735140L), String.valueOf(page));
        params.put(StringCipher.decode(1020296184849094884L), String.valueOf(activity.pageSize));

        return params;
    }

    public VideoPageRequest(DownloadVideoActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String categoryId, String sortOrder, int page) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.categoryId = categoryId;
        this.sortOrder = sortOrder;
        this.page = page;
    }
}
