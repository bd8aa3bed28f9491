package app.category;

import com.solrilia.veltabex.Kategori.KategoriActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.text.StringCipher;

import java.util.HashMap;
import java.util.Map;

public class CategoryListRequest extends StringRequest {

    public final KategoriActivity activity;
    public final String firstValue;
    public final String secondValue;
    public final int page;

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> EncryptedCodeval = new HashMap<String, String>();
        EncryptedCodeval.put(StringCipher.decode(1020282668587014372L), firstValue);
        EncryptedCodeval.put(StringCipher.decode(1020282612752439524L), secondValue);
        EncryptedCodeval.put(StringCipher.decode(1020282561212831972L), String.valueOf(page));
        EncryptedCodeval.put(StringCipher.decode(1020282513968191716L), String.valueOf(activity.pageSize));
        return EncryptedCodeval;
    }

    public CategoryListRequest(KategoriActivity activity, int method, String url, Response.Listener<String> listener,
                                 Response.ErrorListener errorListener, String firstValue,
                                 String secondValue, int page) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.page = page;
    }
}
