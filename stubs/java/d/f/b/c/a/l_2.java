package d.f.b.c.a;

import com.google.android.gms.ads.LoadAdError;

/** Stand-in for com.google.android.gms.ads.LoadAdError under its obfuscated name. */
public class l_2 extends LoadAdError {
    public l_2(int code, String message) {
        super(code, message);
    }
}
