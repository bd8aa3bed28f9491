package d.b.c;

import com.android.volley.DefaultRetryPolicy;

/** Stands in for com.android.volley.DefaultRetryPolicy(initialTimeoutMs, maxNumRetries, backoffMultiplier). */
public class f_2 extends DefaultRetryPolicy {
    public f_2(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
