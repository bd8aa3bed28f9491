package d.b.c;

import com.android.volley.VolleyError;

/**
 * Stands in for com.android.volley.VolleyError. Volley's own errors reach the app wrapped in one,
 * keeping their networkResponse, and as cause their own cause (or themselves when they have none,
 * as a TimeoutError, so the kind of error still shows).
 */
public class t extends VolleyError {
    public t(VolleyError error) {
        super(error.networkResponse);
        initCause(error.getCause() != null ? error.getCause() : error);
    }
}
