package app.category;

import com.solrilia.veltabex.Kategori.KategoriActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.text.StringCipher;

import java.util.HashMap;
import java.util.Map;

public class RemoveFavoriteRequest extends StringRequest {

    public final KategoriActivity activity;
    public final String firstValue;
    public final String secondValue;

    public RemoveFavoriteRequest(KategoriActivity activity, int method, String url, Response.Listener<String> listener,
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
        EncryptedCodeval.put(StringCipher.decode(1020284047271516388L), firstValue);
        EncryptedCodeval.put(StringCipher.decode(1020284008616810724L), secondValue);
        return EncryptedCodeval;
    }
}
