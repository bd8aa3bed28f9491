package app.category;

import com.solrilia.veltabex.Kategori.KategoriActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.text.StringCipher;

import java.util.HashMap;
import java.util.Map;

public class AddFavoriteRequest extends StringRequest {

    public final KategoriActivity activity;
    public final String firstValue;
    public final String secondValue;

    public AddFavoriteRequest(KategoriActivity activity, int method, String url, Response.Listener<String> listener,
                              Response.ErrorListener errorListener, String firstValue,
                              String secondValue) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> EncryptedCodeval = new HashMap<String, String>();
        EncryptedCodeval.put(StringCipher.decode(1020283776688576740L), firstValue);
        EncryptedCodeval.put(StringCipher.decode(1020283738033871076L), secondValue);
        return EncryptedCodeval;
    }
}
