/*
 * Volley string request for a category page. It holds the already-encrypted user id and language,
 * grup, kategori and a page number. getParams sends these, with the activity's pageSize, as the
 * form body.
 */
package app.download;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.solrilia.veltabex.Download.DownloadActivity;

import app.text.StringCipher;

import java.util.HashMap;
import java.util.Map;

public class DownloadPageRequest extends StringRequest {
    /**
     * Encrypted before construction; grup and kategori go out as given.
     */
    public final String encryptedUserId;
    public final String encryptedLanguage;
    public final String grup;
    public final String kategori;
    /**
     * Fixed when the request is built.
     */
    public final int pageNumber;

    /**
     * Used only to read pageSize.
     */
    public final DownloadActivity activity;

    public DownloadPageRequest(DownloadActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                               String encryptedUserId, String encryptedLanguage, String grup, String kategori, int pageNumber) {
        // StringRequest delivers the raw response text to listener and failures to errorListener.
        super(method, url, listener, errorListener);

        this.activity = activity;
        this.encryptedUserId = encryptedUserId;
        this.encryptedLanguage = encryptedLanguage;
        this.grup = grup;
        this.kategori = kategori;
        this.pageNumber = pageNumber;
    }

    /**
     * Six params go under hidden keys, with the two ints as decimal text, e.g. page 3 as "3".
     * pageSize is read when this runs, not when the request is built.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        params.put(StringCipher.decode(1020320855141243108L), encryptedUserId);
        params.put(StringCipher.decode(1020320816486537444L), encryptedLanguage);
        params.put(StringCipher.decode(1020320769241897188L), grup);
        params.put(StringCipher.decode(1020320709112355044L), kategori);
        params.put(StringCipher.decode(1020320653277780196L), String.valueOf(pageNumber));
        params.put(StringCipher.decode(1020320606033139940L), String.valueOf(activity.pageSize));

        return params;
    }
}
