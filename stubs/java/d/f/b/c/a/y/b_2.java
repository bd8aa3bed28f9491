package d.f.b.c.a.y;

import com.google.android.gms.ads.initialization.InitializationStatus;

/** Stand-in for com.google.android.gms.ads.initialization.InitializationStatus, obfuscated name. */
public interface b_2 extends InitializationStatus {
}
