package app.daftar;

import com.solrilia.veltabex.Daftar.DaftarActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.text.StringCipher;

import java.util.HashMap;
import java.util.Map;

/**
 * Form request for a category page with the same fields as ListRequest: four strings, the page
 * number and the activity's refreshInterval.
 */
public class ListPageRequest extends StringRequest {

    public final DaftarActivity activity;

    /**
     * page is fixed when the request is built. refreshInterval is read only when the form map is
     * built, so it has the activity's value at that moment.
     */
    public final int page;
    public final String formValueOne;
    public final String formValueTwo;
    public final String formValueThree;
    public final String formValueFour;

    public ListPageRequest(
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

        // Numbers are sent as decimal strings, so page 3 becomes "3". Null string values go in
        // unchanged.
        Map<String, String> formDataMap = new HashMap<>();

        formDataMap.put(StringCipher.decode(1020330475867986148L), this.formValueOne);
        formDataMap.put(StringCipher.decode(1020330437213280484L), this.formValueTwo);
        formDataMap.put(StringCipher.decode(1020330389968640228L), this.formValueThree);
        formDataMap.put(StringCipher.decode(1020330329839098084L), this.formValueFour);
        formDataMap.put(StringCipher.decode(1020330274004523236L), String.valueOf(this.page));
        formDataMap.put(StringCipher.decode(1020330226759882980L), String.valueOf(this.activity.refreshInterval));

        return formDataMap;
    }
}
