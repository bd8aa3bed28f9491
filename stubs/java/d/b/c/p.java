package d.b.c;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Stands in for com.android.volley.Response, of which the app uses only the two listener types.
 * Each is a real Volley listener, so Volley hands its replies and errors on to the app's a(...).
 */
public final class p {
    private p() {
    }

    /** Response.Listener: a(T) = onResponse(T). */
    public interface b_2<T> extends Response.Listener<T> {
        void a(T response);

        @Override
        default void onResponse(T response) {
            a(response);
        }
    }

    /** Response.ErrorListener: a(t) = onErrorResponse(VolleyError), the error wrapped in a d.b.c.t. */
    public interface a extends Response.ErrorListener {
        void a(t error);

        @Override
        default void onErrorResponse(VolleyError error) {
            a(error instanceof t ? (t) error : new t(error));
        }
    }
}
