package app.daftar;

import com.solrilia.veltabex.Daftar.DaftarActivity;

import d.b.c.p;

import app.text.StringCipher;

import java.util.HashMap;
import java.util.Map;

/**
 * Form request carrying three caller-supplied values. The HTTP method and URL come from the
 * caller.
 */
public class DaftarRegisterRequest extends d.b.c.w.j_2 {

    public final DaftarActivity activity;

    public final String formValueOne;
    public final String formValueTwo;
    public final String formValueThree;

    public DaftarRegisterRequest(
            DaftarActivity activity, int method, String url,
            p.b_2 responseListener, p.a errorListener,
            String valueOne, String valueTwo, String valueThree)
    {
        super(method, url, responseListener, errorListener);

        this.activity = activity;

        this.formValueOne = valueOne;
        this.formValueTwo = valueTwo;
        this.formValueThree = valueThree;
    }

    @Override
    public Map<String, String> k() {

        // A fresh map is built on every call. Values are put as given, so a null value goes in
        // unchanged.
        Map<String, String> formDataMap = new HashMap<>();

        formDataMap.put(StringCipher.decode(1020331223192295652L), this.formValueOne);
        formDataMap.put(StringCipher.decode(1020331184537589988L), this.formValueTwo);
        formDataMap.put(StringCipher.decode(1020331137292949732L), this.formValueThree);

        return formDataMap;
    }
}
