package d.b.c;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import java.util.Map;

/**
 * Stands in for com.android.volley.Request: a real Request whose getParams() is k() and whose
 * retry policy is field B once set (the app assigns B where the library's setRetryPolicy would).
 */
public abstract class n_2<T> extends Request<T> {
    public RetryPolicy B;

    public n_2(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }

    /** getParams(): the POST form fields; none unless overridden. */
    public Map<String, String> k() {
        return null;
    }

    @Override
    protected Map<String, String> getParams() {
        return k();
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return B != null ? B : super.getRetryPolicy();
    }
}
