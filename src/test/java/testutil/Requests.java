package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * For tests: a started Volley queue that records every request added to it
 * (sent); it answers nothing itself. until() idles the
 * main looper while real time passes (at most 10 s); params() reads a request's form fields.
 */
public final class Requests {
    public final List<Request<?>> sent = new CopyOnWriteArrayList<>();
    public final RequestQueue queue;

    public Requests(Context context) {
        queue = Volley.newRequestQueue(context);
        queue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) sent.add(request);
        });
    }

    public static void until(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The form fields of a request: its getParams(), which Volley keeps protected. */
    @SuppressWarnings("unchecked")
    public static Map<String, String> params(Request<?> request) {
        try {
            Method getParams = Request.class.getDeclaredMethod("getParams");
            getParams.setAccessible(true);
            return (Map<String, String>) getParams.invoke(request);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
