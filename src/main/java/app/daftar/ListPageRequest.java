/*
 * Form request for one page of categories. getParams sends the four encrypted values given at
 * construction, plus the page number and the activity's refreshInterval, each converted to text
 * with String.valueOf.
 */
package app.daftar;

import com.solrilia.veltabex.Daftar.DaftarActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.text.StringCipher;

import java.util.HashMap;
import java.util.Map;

public class ListPageRequest extends StringRequest {

    public final DaftarActivity activity;

    /**
     * Stored at construction, so a later change to the activity's pageIndex does not affect this
     * request.
     */
    public final int page;
    public final String encUser;
    public final String encLanguage;
    public final String encJenis;
    public final String encGrup;

    public ListPageRequest(
            DaftarActivity activity, int method, String url,
            Response.Listener<String> responseListener, Response.ErrorListener errorListener,
            String encUser, String encLanguage, String encJenis, String encGrup,
            int page)
    {
        super(method, url, responseListener, errorListener);

        this.activity = activity;

        this.encUser = encUser;
        this.encLanguage = encLanguage;
        this.encJenis = encJenis;
        this.encGrup = encGrup;
        this.page = page;
    }

    @Override
    public Map<String, String> getParams()
    {

        Map<String, String> formDataMap = new HashMap<>();

        formDataMap.put(StringCipher.decode(1020330475867986148L), this.encUser);
        formDataMap.put(StringCipher.decode(1020330437213280484L), this.encLanguage);
        formDataMap.put(StringCipher.decode(1020330389968640228L), this.encJenis);
        formDataMap.put(StringCipher.decode(1020330329839098084L), this.encGrup);
        formDataMap.put(StringCipher.decode(1020330274004523236L), String.valueOf(this.page));
        // refreshInterval is read from the activity each time getParams runs, not at construction,
        // so a change made before Volley asks for the body is sent.
        formDataMap.put(StringCipher.decode(1020330226759882980L), String.valueOf(this.activity.refreshInterval));

        return formDataMap;
    }
}
