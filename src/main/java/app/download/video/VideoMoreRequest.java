package app.download.video;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.solrilia.veltabex.Download.video.DownloadVideoActivity;

import java.util.HashMap;
import java.util.Map;

import app.text.StringCipher;

/**
 * POST request for a next page, with four form fields: category id, sort order, page number
 * and page size. Volley reads getParams when it builds the body, so pageSize is the activity's
 * value at send time.
 */
public class VideoMoreRequest extends StringRequest {
    public final int page;
    public final DownloadVideoActivity activity;
    public final String categoryId;
    public final String sortOrder;

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringCipher.decode(1020297550648695012L), categoryId);
        params.put(StringCipher.decode(1020297494814120164L), sortOrder);
        params.put(StringCipher.decode(1020297443274512612L), String.valueOf(page));
        params.put(StringCipher.decode(1020297396029872356L), String.valueOf(activity.pageSize));

        return params;
    }

    public VideoMoreRequest(DownloadVideoActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String categoryId, String sortOrder, int page) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.categoryId = categoryId;
        this.sortOrder = sortOrder;
        this.page = page;
    }
}
