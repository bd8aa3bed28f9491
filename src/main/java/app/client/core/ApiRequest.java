package app.client.core;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import d.b.c.l_2;
import d.b.c.n_2;

/**
 * A POST/GET request that hands the raw reply (body and headers) to its listener, which decodes
 * it itself. Callers give the form fields by overriding k().
 */
public class ApiRequest extends n_2<l_2> {
    private final Response.Listener<? super l_2> listener;

    public ApiRequest(int method, String url, Response.Listener<? super l_2> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<l_2> parseNetworkResponse(NetworkResponse response) {
        return Response.success(new l_2(response), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(l_2 response) {
        listener.onResponse(response);
    }
}
