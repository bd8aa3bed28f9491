package h.a.a.a;

import jp.wasabeef.glide.transformations.BlurTransformation;

/** Stands in for jp.wasabeef.glide.transformations.BlurTransformation(radius). */
public class b_2 extends BlurTransformation {
    public b_2(int radius) {
        super(radius);
    }
}
