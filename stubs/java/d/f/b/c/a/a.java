package d.f.b.c.a;

import com.google.android.gms.ads.AdError;

/** Stand-in for com.google.android.gms.ads.AdError under its obfuscated name. */
public class a extends AdError {
    public a(int code, String message) {
        super(code, message);
    }
}
