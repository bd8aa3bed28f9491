package d.b.c;

import com.android.volley.NetworkResponse;

import java.util.Map;

/**
 * Stands in for com.android.volley.NetworkResponse: a real one, with a = data and b = headers.
 * A request delivering the raw reply hands its NetworkResponse on as new l_2(response).
 */
public class l_2 extends NetworkResponse {
    public final byte[] a;
    public final Map<String, String> b;

    public l_2(NetworkResponse response) {
        super(response.statusCode, response.data, response.headers, response.notModified, response.networkTimeMs);
        a = data;
        b = headers;
    }
}
