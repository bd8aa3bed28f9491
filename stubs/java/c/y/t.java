package c.y;

import android.content.Context;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;

import d.b.c.o;

import java.util.Map;

/**
 * Stands in for a class into which R8 merged static methods of several libraries. The app calls:
 * e(Context) = Volley.newRequestQueue(Context); b(Map) = HttpHeaderParser.parseCharset(headers).
 */
public final class t {
    private t() {
    }

    public static o e(Context context) {
        return new o(Volley.newRequestQueue(context));
    }

    public static String b(Map<String, String> headers) {
        return HttpHeaderParser.parseCharset(headers);
    }
}
