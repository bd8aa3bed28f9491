package c.b0.c;

import android.view.View;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for androidx.viewpager2.widget.CompositePageTransformer (final, so this holds the real
 * one). The app adds to its transformer list a directly: a.add(t) = addTransformer(t).
 */
public class d_2 implements ViewPager2.PageTransformer {
    public final CompositePageTransformer transformer = new CompositePageTransformer();

    public final List<ViewPager2.PageTransformer> a = new ArrayList<ViewPager2.PageTransformer>() {
        @Override
        public boolean add(ViewPager2.PageTransformer pageTransformer) {
            transformer.addTransformer(pageTransformer);
            return super.add(pageTransformer);
        }
    };

    @Override
    public void transformPage(View page, float position) {
        transformer.transformPage(page, position);
    }
}
