package d.c.a.s;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/** Stands in for com.bumptech.glide.request.RequestOptions; static a(t) = bitmapTransform(t). */
public class g_2 extends a {
    protected g_2(RequestOptions options) {
        super(options);
    }

    public static g_2 a(Transformation<Bitmap> transformation) {
        return new g_2(RequestOptions.bitmapTransform(transformation));
    }
}
