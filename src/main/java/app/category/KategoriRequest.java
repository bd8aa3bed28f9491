/*
 * Volley string request that sends the category id, sort order, page and page size as form
 * parameters. The page size is taken from the activity when Volley calls getParams, not when the
 * request is built.
 */
package app.category;

import com.solrilia.veltabex.Kategori.KategoriActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;
import app.text.StringCipher;

/**
 * Request for a next page of a category's videos: sends the category id, sort order, page number
 * and the activity's pageSize as parameters.
 */
public class KategoriRequest extends StringRequest {

    public final int page;
    public final String sortOrder, categoryId;
    public final KategoriActivity activity;

    public KategoriRequest(KategoriActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String categoryId, String sortOrder, int page) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.categoryId = categoryId;
        this.sortOrder = sortOrder;
        this.page = page;
    }

    @Override
    public Map<String, String> getParams(){

        HashMap<String, String> params = new HashMap<>();
        params.put(StringCipher.decode(1020281457406236900L), categoryId);
        params.put(StringCipher.decode(1020281401571662052L), sortOrder);
        params.put(StringCipher.decode(1020281350032054500L), String.valueOf(page));
        // Read at send time, so a change to activity.pageSize after construction still reaches the
        // server.
        params.put(StringCipher.decode(1020281302787414244L), String.valueOf(activity.pageSize));

        return params;

    }

}
