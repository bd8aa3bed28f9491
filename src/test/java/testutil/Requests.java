package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.Volley;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * For tests: a Volley queue (the app's d.b.c.o) that records every request added to it (sent) and
 * every one answered or failed (finished). Started, it sends them as usual; not started, they wait,
 * and reply() hands one a body through the queue's own delivery, as the network would. until()
 * idles the main looper while real time passes (at most 10 s).
 */
public final class Requests {
    public final List<Request<?>> sent = new CopyOnWriteArrayList<>(), finished = new CopyOnWriteArrayList<>();
    public final RequestQueue real;
    public final d.b.c.o queue;

    public Requests(Context context, boolean start) {
        real = start ? Volley.newRequestQueue(context) : new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        real.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) sent.add(request);
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) finished.add(request);
        });
        queue = new d.b.c.o(real);
    }

    public void reply(Request<?> request, String body) {
        real.getResponseDelivery().postResponse(request, Response.success(body, null));
        shadowOf(Looper.getMainLooper()).idle();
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
}
