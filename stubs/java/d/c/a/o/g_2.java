package d.c.a.o;

import android.graphics.Bitmap;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;

/** Stands in for com.bumptech.glide.load.MultiTransformation&lt;Bitmap&gt;(transformations...). */
public class g_2 extends MultiTransformation<Bitmap> {
    @SafeVarargs
    public g_2(Transformation<Bitmap>... transformations) {
        super(transformations);
    }
}
