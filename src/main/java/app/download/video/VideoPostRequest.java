package app.download.video;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.solrilia.veltabex.Download.video.DownloadVideoActivity;

import java.util.HashMap;
import java.util.Map;

import app.text.StringCipher;

/**
 * POST request with four form fields: video id, video URL, page number and page size. Volley reads
 * getParams when it builds the body, so pageSize is the activity's value at send time.
 */
public class VideoPostRequest extends StringRequest {
    public final int page;
    public final DownloadVideoActivity activity;
    public final String videoId;
    public final String videoUrl;

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringCipher.decode(1020297550648695012L), videoId);
        params.put(StringCipher.decode(1020297494814120164L), videoUrl);
        params.put(StringCipher.decode(1020297443274512612L), String.valueOf(page));
        params.put(StringCipher.decode(1020297396029872356L), String.valueOf(activity.pageSize));

        return params;
    }

    public VideoPostRequest(DownloadVideoActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String videoId, String videoUrl, int newPage) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.videoId = videoId;
        this.videoUrl = videoUrl;
        this.page = newPage;
    }
}
