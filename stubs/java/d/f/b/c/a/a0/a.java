package d.f.b.c.a.a0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import d.f.b.c.a.f_2;
import d.f.b.c.a.k_2;

/**
 * Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd under its obfuscated name:
 * static a(Context, String, f_2, b_2) = load, a(k_2) = setFullScreenContentCallback,
 * a(Activity) = show. Every stand-in interstitial is of this class.
 */
public class a extends InterstitialAd {

    public static void a(Context context, String adUnitId, f_2 adRequest, b_2 loadCallback) {
        load(context, adUnitId, adRequest, loadCallback);
    }

    public void a(k_2 callback) {
        setFullScreenContentCallback(callback);
    }

    public void a(Activity activity) {
        show(activity);
    }
}
