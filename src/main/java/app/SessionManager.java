package app;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's session: the user's three values (code, status, download flag) and its settings
 * (language and the like), kept in one SharedPreferences file. Callers read values under their
 * own keys; a key never stored reads as "", so a fresh install counts as a non-premium user with
 * no language chosen.
 */
public class SessionManager {

    public static final String PREF_NAME = "VeltabexSession";
    public static final String KEY_KODE = "USERKODE";
    public static final String KEY_STATUS = "USERSTATUS";
    public static final String KEY_DOWNLOAD = "USERDOWNLOAD";
    public static final String KEY_BAHASA = "USERBAHASA";

    public SharedPreferences pref;
    public SharedPreferences.Editor editor;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public void createSession(String kode, String status, String download) {
        editor.putString(KEY_KODE, kode);
        editor.putString(KEY_STATUS, status);
        editor.putString(KEY_DOWNLOAD, download);
        editor.apply();
    }

    public HashMap<String, String> getUserDetails() {
        return read();
    }

    public HashMap<String, String> getLanguageDetails() {
        return read();
    }

    private HashMap<String, String> read() {
        HashMap<String, String> values = new HashMap<String, String>() {
            @Override
            public String get(Object key) {
                String value = super.get(key);
                return value == null ? "" : value;
            }
        };
        for (Map.Entry<String, ?> entry : pref.getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                values.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return values;
    }
}
