/*
 * Builds the form body for the group-list request. Volley calls getParams when it encodes the
 * request, and the three encrypted values stored at construction are sent under fixed field names.
 */
package app.daftar;

import com.solrilia.veltabex.Daftar.DaftarActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.text.StringCipher;

import java.util.HashMap;
import java.util.Map;

/**
 * Form request for the group list of one type, carrying three caller-supplied values. The HTTP
 * method and URL come from the caller.
 */
public class GrupRequest extends StringRequest {

    public final DaftarActivity activity;

    public final String encUser;
    public final String encLanguage;
    public final String encJenis;

    public GrupRequest(
            DaftarActivity activity, int method, String url,
            Response.Listener<String> responseListener, Response.ErrorListener errorListener,
            String encUser, String encLanguage, String encJenis)
    {
        super(method, url, responseListener, errorListener);

        this.activity = activity;

        this.encUser = encUser;
        this.encLanguage = encLanguage;
        this.encJenis = encJenis;
    }

    @Override
    public Map<String, String> getParams() {

        // A fresh map is built on each call. Its keys are decoded from StringCipher constants at
        // call time, and its values are the ones fixed in the constructor.
        Map<String, String> formDataMap = new HashMap<>();

        formDataMap.put(StringCipher.decode(1020331223192295652L), this.encUser);
        formDataMap.put(StringCipher.decode(1020331184537589988L), this.encLanguage);
        formDataMap.put(StringCipher.decode(1020331137292949732L), this.encJenis);

        return formDataMap;
    }
}
