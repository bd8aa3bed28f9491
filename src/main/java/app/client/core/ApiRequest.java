package app.client.core;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * A POST/GET request that hands the raw reply (body and headers) to its listener, which decodes
 * it itself. Callers give the form fields by overriding getParams().
 */
public class ApiRequest extends Request<NetworkResponse> {
    private final Response.Listener<? super NetworkResponse> listener;

    public ApiRequest(int method, String url, Response.Listener<? super NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }
}
