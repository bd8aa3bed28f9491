package d.c.a.o.q.c;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

/** Stands in for com.bumptech.glide.load.resource.bitmap.FitCenter. */
public class q extends FitCenter {
}
