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
    public final String formValueOne;
    public final String formValueTwo;
    public final String formValueThree;
    public final String formValueFour;

    public ListRequest(
            DaftarActivity activity, int method, String url,
            Response.Listener<String> responseListener, Response.ErrorListener errorListener,
            String _list_status_one, String _list_status_two, String _list_group, String _list_keyword,
            int _list_page)
    {
        super(method, url, responseListener, errorListener);

        this.activity = activity;

        this.formValueOne = _list_status_one;
        this.formValueTwo = _list_status_two;
        this.formValueThree = _list_group;
        this.formValueFour = _list_keyword;
        this.page = _list_page;
    }

    @Override
    public Map<String, String> getParams()
    {

        Map<String, String> formDataMap = new HashMap<>();

        // Each key comes from StringCipher on every call. Null values are stored as they are.
        formDataMap.put(StringCipher.decode(1020329582514788580L), this.formValueOne);
        formDataMap.put(StringCipher.decode(1020329543860082916L), this.formValueTwo);
        formDataMap.put(StringCipher.decode(1020329496615442660L), this.formValueThree);
        formDataMap.put(StringCipher.decode(1020329436485900516L), this.formValueFour);
        formDataMap.put(StringCipher.decode(1020329380651325668L), String.valueOf(this.page));
        formDataMap.put(StringCipher.decode(1020329333406685412L), String.valueOf(this.activity.refreshInterval));

        return formDataMap;
    }
}
