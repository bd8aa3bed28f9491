package d.b.c.w;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import d.b.c.n_2;
import d.b.c.p;

import java.io.UnsupportedEncodingException;

/**
 * Stands in for com.android.volley.toolbox.StringRequest(method, url, listener, errorListener):
 * the body decoded with the charset of its headers, as StringRequest does, delivered to the
 * listener's a(String) unless cancelled.
 */
public class j_2 extends n_2<String> {
    private p.b_2<String> listener;

    public j_2(int method, String url, p.b_2<String> listener, p.a errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    public void cancel() {
        super.cancel();
        listener = null;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        p.b_2<String> l = listener;
        if (l != null) {
            l.a(response);
        }
    }
}
