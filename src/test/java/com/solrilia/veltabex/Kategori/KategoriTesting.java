package com.solrilia.veltabex.Kategori;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Small helpers of the kategori and favourites tests. */
public final class KategoriTesting {
    private KategoriTesting() {
    }

    /** Lets the main looper's clock run (layout frames, posted and delayed work). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /** Taps a view of the sheet shown last. */
    public static void tap(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /**
     * A Volley queue never started: the requests added to it wait there, kept in
     * sent; reply() and error() answer one through the queue's own delivery, as the network would.
     */
    public static final class Net {
        public final List<Request<?>> sent = new CopyOnWriteArrayList<>();
        public final RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));

        public Net() {
            queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) sent.add(request);
            });
        }

        public void reply(Request<?> request, Object result) {
            queue.getResponseDelivery().postResponse(request, Response.success(result, null));
            idle();
        }

        public void error(Request<?> request) {
            queue.getResponseDelivery().postError(request, new VolleyError("no reply"));
            idle();
        }

        /** The request last sent to the url. */
        public Request<?> last(String url) {
            for (int i = sent.size() - 1; i >= 0; i--) {
                if (sent.get(i).getUrl().equals(url)) {
                    return sent.get(i);
                }
            }
            fail("nothing sent to " + url);
            return null;
        }
    }

    /** A JSON object of the given keys (stand-in ids) and values. */
    public static JSONObject json(long[] keys, Object... values) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < keys.length; i++) {
            o.put(String.valueOf(keys[i]), values[i]);
        }
        return o;
    }

    /** A field ("model" = the address, "requestOptions") of the Glide request last set on an image. */
    public static Object glide(ImageView image, String field) throws Exception {
        Object request = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field f = request.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(request);
    }
}
