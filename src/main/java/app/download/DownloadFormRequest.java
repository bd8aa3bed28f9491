/*
 * Volley string request that posts three form values: an already-encrypted user id, an
 * already-encrypted language, and grup as given. Volley asks getParams for the body of a POST or
 * PUT, and the raw response text goes to the listener passed in.
 */
package app.download;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.solrilia.veltabex.Download.DownloadActivity;

import app.text.StringCipher;

import java.util.HashMap;
import java.util.Map;

public class DownloadFormRequest extends StringRequest {
    /**
     * Encrypted before construction; this class does no encryption itself.
     */
    public final String encryptedUserId;
    public final String encryptedLanguage;
    /**
     * Sent exactly as passed in, without encryption.
     */
    public final String grup;

    public final DownloadActivity activity;
    
    public DownloadFormRequest(DownloadActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                               String encryptedUserId, String encryptedLanguage, String grup) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.encryptedUserId = encryptedUserId;
        this.encryptedLanguage = encryptedLanguage;
        this.grup = grup;
    }

    /**
     * Sends the three constructor values under hidden keys. A new HashMap is built on each call;
     * it keeps no order and takes null values as they are.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        params.put(StringCipher.decode(1020321602465552612L), encryptedUserId);
        params.put(StringCipher.decode(1020321563810846948L), encryptedLanguage);
        params.put(StringCipher.decode(1020321516566206692L), grup);

        return params;
    }
}
