package c.b0.c;

import android.view.View;

import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

/** Stands in for androidx.viewpager2.widget.MarginPageTransformer(marginPx) (final, so this holds the real one). */
public class f_2 implements ViewPager2.PageTransformer {
    public final MarginPageTransformer transformer;

    public f_2(int marginPx) {
        transformer = new MarginPageTransformer(marginPx);
    }

    @Override
    public void transformPage(View page, float position) {
        transformer.transformPage(page, position);
    }
}
