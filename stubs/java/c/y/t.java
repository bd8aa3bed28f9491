package c.y;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stands in for a class into which R8 merged static methods of several libraries. Of them the app
 * calls here only a(Context, listener) = MobileAds.initialize (the ads stand-in).
 */
public final class t {
    private t() {
    }

    public static void a(Context context, OnInitializationCompleteListener listener) {
        MobileAds.initialize(context, listener);
    }
}
