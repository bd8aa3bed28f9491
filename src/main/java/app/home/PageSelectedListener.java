/*
 * Reacts to banner pager page changes by updating the owning fragment's indicator for the new
 * position. It then sets the shared page transformer and clears the pager's padding, and does both
 * on every selection.
 */
package app.home;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

public class PageSelectedListener extends ViewPager2.OnPageChangeCallback {
    public final HomeFragment.PagerOwner owner;
    public final CompositePageTransformer pageTransformer;

    public PageSelectedListener(HomeFragment.PagerOwner owner, CompositePageTransformer transformer) {
        this.owner = owner;
        this.pageTransformer = transformer;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        HomeFragment.updateIndicator(owner.fragment, position);
        // Reads the pager through owner.fragment on each call, so the fragment must still be
        // attached to the owner when pages change.
        owner.fragment.bannerPager.setPageTransformer(pageTransformer);
        owner.fragment.bannerPager.setPadding(0, 0, 0, 0);
    }
}
