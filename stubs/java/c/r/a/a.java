package c.r.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Stands in for androidx.localbroadcastmanager.content.LocalBroadcastManager (final, so this holds
 * the real one): static a(Context) = getInstance, a(receiver, filter) = registerReceiver,
 * a(Intent) = sendBroadcast.
 */
public class a {
    public final LocalBroadcastManager manager;

    private a(LocalBroadcastManager manager) {
        this.manager = manager;
    }

    public static a a(Context context) {
        return new a(LocalBroadcastManager.getInstance(context));
    }

    public void a(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public boolean a(Intent intent) {
        return manager.sendBroadcast(intent);
    }
}
