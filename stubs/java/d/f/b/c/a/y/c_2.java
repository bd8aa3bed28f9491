package d.f.b.c.a.y;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for com.google.android.gms.ads.initialization.OnInitializationCompleteListener under its
 * obfuscated name: a(b_2) = onInitializationComplete, to which the real-named call is handed on.
 */
public interface c_2 extends OnInitializationCompleteListener {
    void a(b_2 initializationStatus);

    @Override
    default void onInitializationComplete(InitializationStatus initializationStatus) {
        a((b_2) initializationStatus);
    }
}
