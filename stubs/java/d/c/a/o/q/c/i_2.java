package d.c.a.o.q.c;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/** Stands in for com.bumptech.glide.load.resource.bitmap.CenterCrop. */
public class i_2 extends CenterCrop {
}
