package c.s.d;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stands in for androidx.recyclerview.widget.SnapHelper; a(RecyclerView) = attachToRecyclerView.
 * A class has one parent and the only x the app makes is a u (PagerSnapHelper), so x is built on
 * PagerSnapHelper: an x is a real SnapHelper, and u behaves as the real PagerSnapHelper.
 */
public abstract class x extends PagerSnapHelper {
    public void a(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
