package d.c.a;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Stands in for com.bumptech.glide.Glide: b(Context) = with(Context), a(Activity) = with(Activity),
 * each giving a RequestManager whose a(String) = load(String).
 */
public final class b_2 {
    private b_2() {
    }

    public static Manager b(Context context) {
        return new Manager(Glide.with(context));
    }

    public static Manager a(Activity activity) {
        return new Manager(Glide.with(activity));
    }

    /** Stands in for com.bumptech.glide.RequestManager (the app never names its class). */
    public static final class Manager {
        public final RequestManager manager;

        Manager(RequestManager manager) {
            this.manager = manager;
        }

        public j_2 a(String url) {
            return new j_2(manager.load(url));
        }
    }
}
