package d.f.b.c.a;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for com.google.android.gms.ads.AdRequest under its obfuscated name:
 * new f_2(new f_2.a()) = new AdRequest.Builder().build().
 */
public class f_2 extends AdRequest {

    public f_2(a builder) {
        super(builder);
    }

    /** AdRequest.Builder. */
    public static class a extends AdRequest.Builder {
    }
}
