package app.daftar;

import com.solrilia.veltabex.Daftar.DaftarActivity;

import d.b.c.p;

import app.text.StringCipher;

import java.util.HashMap;
import java.util.Map;

/**
 * Form request for a category page with the same fields as ListRequest: four strings, the page
 * number and the activity's refreshInterval.
 */
public class ListPageRequest extends d.b.c.w.j_2 {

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
            p.b_2 responseListener, p.a errorListener,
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
    public Map<String, String> k()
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
