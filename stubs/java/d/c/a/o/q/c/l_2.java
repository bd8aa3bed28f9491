package d.c.a.o.q.c;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/** Stands in for com.bumptech.glide.load.resource.bitmap.DownsampleStrategy; a = FIT_CENTER. */
public final class l_2 {
    private l_2() {
    }

    public static final DownsampleStrategy a = DownsampleStrategy.FIT_CENTER;
}
