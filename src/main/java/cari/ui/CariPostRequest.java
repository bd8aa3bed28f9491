package cari.ui;

import com.solrilia.veltabex.Cari.CariActivity;

import app.text.StringCipher;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class CariPostRequest extends StringRequest {

    // Request that sends the three search values as parameters.

    public final CariActivity activity;
    public final String query, loginValue, languageValue;


    /**
     * method, url and both listeners go to the superclass; the three values are used only when
     * getParams() builds the parameters.
     */
    public CariPostRequest(CariActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener , String query, String loginValue, String languageValue) {
        super(method, url, listener, errorListener);
        this.activity=activity;
        this.query =query;
        this.loginValue=loginValue;
        this.languageValue=languageValue;
    }

    @Override
    public Map<String, String> getParams() {

        // A new map is built on every call with three fixed keys; values are put as given, null
        // included.
        Map<String,String> params = new HashMap<>();
        params.put(StringCipher.decode(1020336347088279780L), query);
        params.put(StringCipher.decode(1020336291253704932L), loginValue);
        params.put(StringCipher.decode(1020336252598999268L), languageValue);



        return params;
    }
}
