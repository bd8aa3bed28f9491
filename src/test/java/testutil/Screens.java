package testutil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** What a screen shows in its list rows, and what it broadcasts locally. */
public final class Screens {
    private Screens() {
    }

    /** The text of the view with the given id in each row the list shows. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The given extra of each local broadcast of the action sent from now on. */
    public static List<String> broadcasts(Context context, String action, String extra) {
        List<String> got = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                got.add(intent.getStringExtra(extra));
            }
        }, new IntentFilter(action));
        return got;
    }
}
