package app.daftar;

import com.solrilia.veltabex.Daftar.DaftarActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.text.StringCipher;

import java.util.HashMap;
import java.util.Map;

/**
 * Form request built by LoadMoreScrollListener. It sends four strings, the page number and the
 * activity's refreshInterval.
 */
public class ListRequest extends StringRequest {

    public final DaftarActivity activity;

    /**
     * page is fixed when the request is built. refreshInterval is read only when the map is built,
     * so it reflects the value at that time.
     */
    public final int page;
    public final String encUser;
    public final String encLanguage;
    public final String encJenis;
    public final String encGrup;

    public ListRequest(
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

        // Each key comes from StringCipher on every call. Null values are stored as they are.
        formDataMap.put(StringCipher.decode(1020329582514788580L), this.encUser);
        formDataMap.put(StringCipher.decode(1020329543860082916L), this.encLanguage);
        formDataMap.put(StringCipher.decode(1020329496615442660L), this.encJenis);
        formDataMap.put(StringCipher.decode(1020329436485900516L), this.encGrup);
        formDataMap.put(StringCipher.decode(1020329380651325668L), String.valueOf(this.page));
        formDataMap.put(StringCipher.decode(1020329333406685412L), String.valueOf(this.activity.refreshInterval));

        return formDataMap;
    }
}
