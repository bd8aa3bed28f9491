/*
 * Form request for the add-favorite call that sends two caller-supplied values, a token and a
 * category, as form fields; the method, URL and reply listeners come from the caller.
 */
package app.category;

import com.solrilia.veltabex.Kategori.KategoriActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.text.StringCipher;

import java.util.HashMap;
import java.util.Map;

public class AddFavoriteRequest extends StringRequest {

    public final KategoriActivity activity;
    public final String encryptedToken;
    public final String encryptedCategory;

    public AddFavoriteRequest(KategoriActivity activity, int method, String url, Response.Listener<String> listener,
                              Response.ErrorListener errorListener, String encryptedToken,
                              String encryptedCategory) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.encryptedToken = encryptedToken;
        this.encryptedCategory = encryptedCategory;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley calls this when it builds the body; a fresh map is made each time, with the two
        // stored values put unchanged under their field names, so a null value goes in as null.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringCipher.decode(1020283776688576740L), encryptedToken);
        params.put(StringCipher.decode(1020283738033871076L), encryptedCategory);
        return params;
    }
}
