package app.support.common;

import android.content.Context;

/**
 * Holds the application context for code that runs outside an activity, such as the push
 * services.
 */
public class SessionHelper {
    public static Context appContext;
    private static SessionHelper instance;

    public static synchronized SessionHelper get(Context context) {
        if (instance == null) {
            instance = new SessionHelper();
        }
        appContext = context.getApplicationContext();
        return instance;
    }
}
