package d.b.c;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Stands in for com.android.volley.RequestQueue: holds the real queue; a(request) = add(request)
 * (one file also calls add under its real name).
 */
public class o {
    public final RequestQueue queue;

    public o(RequestQueue queue) {
        this.queue = queue;
    }

    public <T> Request<T> a(Request<T> request) {
        return queue.add(request);
    }

    public <T> Request<T> add(Request<T> request) {
        return queue.add(request);
    }
}
