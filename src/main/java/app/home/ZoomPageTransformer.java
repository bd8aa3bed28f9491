/*
 * Shrinks ViewPager2 pages vertically as they move away from the centre.
 */
package app.home;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class ZoomPageTransformer implements ViewPager2.PageTransformer {

    public ZoomPageTransformer(HomeFragment.PagerOwner owner) {
    }

    @Override
    public void transformPage(View view, float position) {
        // Position 0 gives scale 1, ±1 gives 0.85 and ±0.5 gives 0.925; beyond ±1 it keeps
        // falling, so 2 gives 0.7.
        view.setScaleY(0.85f + (1f - Math.abs(position)) * 0.15f);
    }
}
