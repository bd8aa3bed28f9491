package app.category;

import com.solrilia.veltabex.Kategori.KategoriActivity;

import d.b.c.p;

import java.util.HashMap;
import java.util.Map;
import app.text.StringCipher;

/**
 * Request that sends the user code, language, category id and the activity's pageSize as
 * parameters.
 */
public class KategoriRequest extends d.b.c.w.j_2 {

    public final int kategoriId;
    public final String userLanguage, userCode;
    public final KategoriActivity activity;

    public KategoriRequest(KategoriActivity activity, int method, String url, p.b_2<String> listener, p.a errorListener, String userCode, String userLanguage, int kategoriId) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.userCode = userCode;
        this.userLanguage = userLanguage;
        this.kategoriId = kategoriId;
    }

    @Override
    public Map<String, String> k(){

        HashMap<String, String> params = new HashMap<>();
        params.put(StringCipher.decode(1020281457406236900L), userCode);
        params.put(StringCipher.decode(1020281401571662052L), userLanguage);
        params.put(StringCipher.decode(1020281350032054500L), String.valueOf(kategoriId));
        // pageSize is read from the activity each time this runs, not stored at construction, so a
        // later change is picked up.
        params.put(StringCipher.decode(1020281302787414244L), String.valueOf(activity.pageSize));

        return params;

    }

}
