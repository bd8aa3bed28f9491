package d.c.a.o.q.e;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/** Stands in for com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions; a() = withCrossFade(). */
public final class d_2 {
    private d_2() {
    }

    public static DrawableTransitionOptions a() {
        return DrawableTransitionOptions.withCrossFade();
    }
}
