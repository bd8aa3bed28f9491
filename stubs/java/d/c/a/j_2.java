package d.c.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * Stands in for com.bumptech.glide.RequestBuilder&lt;Drawable&gt;: a(TransitionOptions) = transition,
 * a(BaseRequestOptions) = apply, a(ImageView) = into; the options it inherits from d.c.a.s.a.
 */
public class j_2 extends d.c.a.s.a {
    public j_2(RequestBuilder<Drawable> builder) {
        super(builder);
    }

    @SuppressWarnings("unchecked")
    private RequestBuilder<Drawable> builder() {
        return (RequestBuilder<Drawable>) real();
    }

    public j_2 a(TransitionOptions<?, ? super Drawable> transitionOptions) {
        options = builder().transition(transitionOptions);
        return this;
    }

    public j_2 a(d.c.a.s.a requestOptions) {
        options = builder().apply(requestOptions.real());
        return this;
    }

    @Override
    public ViewTarget<ImageView, Drawable> a(ImageView view) {
        return builder().into(view);
    }
}
