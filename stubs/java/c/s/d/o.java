package c.s.d;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Stands in for androidx.recyclerview.widget.LinearSmoothScroller. The app subclasses it and
 * overrides b() = getVerticalSnapPreference() (-1 = SNAP_TO_START).
 */
public class o extends LinearSmoothScroller {
    public o(Context context) {
        super(context);
    }

    /** getVerticalSnapPreference(). */
    public int b() {
        return super.getVerticalSnapPreference();
    }

    @Override
    protected int getVerticalSnapPreference() {
        return b();
    }
}
