/*
 * Builds the Volley POST that loads one page of a category's videos. The caller passes the
 * category id, sort order and page number, and getParams turns these, plus the activity's page
 * size, into four form fields.
 */
package app.category;

import com.solrilia.veltabex.Kategori.KategoriActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.text.StringCipher;

import java.util.HashMap;
import java.util.Map;

public class CategoryListRequest extends StringRequest {

    public final KategoriActivity activity;
    public final String categoryId;
    public final String sortOrder;
    public final int page;

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringCipher.decode(1020282668587014372L), categoryId);
        params.put(StringCipher.decode(1020282612752439524L), sortOrder);
        params.put(StringCipher.decode(1020282561212831972L), String.valueOf(page));
        params.put(StringCipher.decode(1020282513968191716L), String.valueOf(activity.pageSize));
        return params;
    }

    public CategoryListRequest(KategoriActivity activity, int method, String url, Response.Listener<String> listener,
                                 Response.ErrorListener errorListener, String categoryId,
                                 String sortOrder, int page) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.categoryId = categoryId;
        this.sortOrder = sortOrder;
        this.page = page;
    }
}
