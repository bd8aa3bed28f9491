package d.c.a.s;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * Stands in for com.bumptech.glide.request.BaseRequestOptions: holds the real options (a real
 * RequestBuilder or RequestOptions) and applies each call to them.
 * a() = centerCrop(); b(DownsampleStrategy, Transformation) = the library's package-private
 * transform(strategy, transformation); field M = isScaleOnlyOrNoTransform. The app inlines
 * fitCenter() as b(FIT_CENTER, new FitCenter()) then M = true, so b(...) waits for the next call
 * to learn M, and then hands on to the real fitCenter()/centerInside() (which set that flag), or
 * to downsample(strategy).transform(transformation).
 */
public class a {
    protected BaseRequestOptions<?> options;
    public boolean M;
    private DownsampleStrategy pendingStrategy;
    private Transformation<Bitmap> pendingTransformation;

    protected a(BaseRequestOptions<?> options) {
        this.options = options;
    }

    /** centerCrop(). */
    public a a() {
        options = real().centerCrop();
        return this;
    }

    /** transform(DownsampleStrategy, Transformation&lt;Bitmap&gt;). */
    public a b(DownsampleStrategy strategy, Transformation<Bitmap> transformation) {
        real();
        pendingStrategy = strategy;
        pendingTransformation = transformation;
        return this;
    }

    /**
     * into(ImageView), reached where the app calls it on what centerCrop() hands back without
     * casting to the builder (at run time that is the RequestBuilder itself, as in the library).
     */
    public ViewTarget<ImageView, Drawable> a(ImageView view) {
        return ((d.c.a.j_2) this).a(view);
    }

    /** The real options, with any pending b(...) applied. */
    public BaseRequestOptions<?> real() {
        if (pendingTransformation != null) {
            DownsampleStrategy strategy = pendingStrategy;
            Transformation<Bitmap> transformation = pendingTransformation;
            pendingStrategy = null;
            pendingTransformation = null;
            if (M && strategy == DownsampleStrategy.FIT_CENTER && transformation instanceof FitCenter) {
                options = options.fitCenter();
            } else if (M && strategy == DownsampleStrategy.CENTER_INSIDE && transformation instanceof CenterInside) {
                options = options.centerInside();
            } else {
                options = options.downsample(strategy).transform(transformation);
            }
        }
        return options;
    }
}
