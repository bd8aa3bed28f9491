/*
 * Volley string request that DownloadEndlessScrollListener builds for the pages after the first.
 * It carries the already-encrypted user id and language, grup, kategori and the page number.
 * getParams turns these, plus the activity's pageSize, into the form body.
 */
package app.download;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.solrilia.veltabex.Download.DownloadActivity;

import app.text.StringCipher;

import java.util.HashMap;
import java.util.Map;

public class DownloadMoreRequest extends StringRequest {

    /**
     * Both arrive encrypted from the scroll listener; grup and kategori below are sent as given.
     */
    public final String encryptedUserId;
    public final String encryptedLanguage;
    public final String grup;
    public final String kategori;
    /**
     * The raised kategoriPage value, e.g. 3 when kategoriPage was 2 before the scroll.
     */
    public final int pageNumber;

    /**
     * Read only for pageSize.
     */
    public final DownloadActivity activity;

    public DownloadMoreRequest(DownloadActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                               String encryptedUserId, String encryptedLanguage, String grup, String kategori, int pageNumber) {
        // StringRequest hands the raw response text to listener and failures to errorListener.
        super(method, url, listener, errorListener);

        this.activity = activity;
        this.encryptedUserId = encryptedUserId;
        this.encryptedLanguage = encryptedLanguage;
        this.grup = grup;
        this.kategori = kategori;
        this.pageNumber = pageNumber;
    }

    /**
     * Same six params as DownloadPageRequest, under its own hidden keys. pageNumber is fixed at
     * construction, while pageSize is read from the activity each time this runs.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        params.put(StringCipher.decode(1020319961788045540L), encryptedUserId);
        params.put(StringCipher.decode(1020319923133339876L), encryptedLanguage);
        params.put(StringCipher.decode(1020319875888699620L), grup);
        params.put(StringCipher.decode(1020319815759157476L), kategori);
        params.put(StringCipher.decode(1020319759924582628L), String.valueOf(pageNumber));
        params.put(StringCipher.decode(1020319712679942372L), String.valueOf(activity.pageSize));

        return params;
    }
}
