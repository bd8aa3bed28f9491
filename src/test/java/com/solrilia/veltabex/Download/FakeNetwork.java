package com.solrilia.veltabex.Download;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NoCache;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/**
 * A Volley network for tests: it keeps every request the app sends and answers it with the reply
 * the test gives for it (a JSON keyed by the hidden-string stand-ins), or with no connection.
 */
class FakeNetwork implements Network {
    final List<Request<?>> sent = new CopyOnWriteArrayList<>();
    volatile Function<Request<?>, String> replies = request -> null;
    final RequestQueue queue = new RequestQueue(new NoCache(), this, 1);

    FakeNetwork() {
        queue.start();
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        sent.add(request);
        String reply = replies.apply(request);
        if (reply == null) {
            throw new NoConnectionError();
        }
        return new NetworkResponse(reply.getBytes(StandardCharsets.UTF_8));
    }

    /** The requests sent to the given address. */
    long count(String url) {
        return sent.stream().filter(r -> r.getUrl().equals(url)).count();
    }

    /** Lets the main looper (and Volley's threads) run until the condition holds, at most 10 s. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
