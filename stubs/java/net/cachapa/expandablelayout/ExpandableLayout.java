package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.expandable.ExpandableLayoutAttrs;

/**
 * Stand-in for net.cachapa.expandablelayout.ExpandableLayout (the library is not served): a
 * FrameLayout that shows the given fraction (the expansion, 0 to 1) of its children's size along
 * its orientation, and animates that fraction to 1 or 0 to expand or collapse. Hidden (GONE) when
 * fully collapsed. Its XML attributes (el_duration, el_expanded, el_parallax,
 * android:orientation) are read through app.expandable.ExpandableLayoutAttrs.
 */
public class ExpandableLayout extends FrameLayout {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int duration;
    private final float parallax;
    private final int orientation;
    private float expansion;
    private boolean expanded;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ExpandableLayoutAttrs.ExpandableLayout);
        duration = a.getInt(ExpandableLayoutAttrs.ExpandableLayout_el_duration, 300);
        expanded = a.getBoolean(ExpandableLayoutAttrs.ExpandableLayout_el_expanded, false);
        parallax = a.getFloat(ExpandableLayoutAttrs.ExpandableLayout_el_parallax, 1f);
        orientation = a.getInt(ExpandableLayoutAttrs.ExpandableLayout_android_orientation, VERTICAL);
        a.recycle();
        setExpansion(expanded ? 1f : 0f);
    }

    /** True when expanded or expanding. */
    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        setExpanded(true, true);
    }

    public void collapse() {
        setExpanded(false, true);
    }

    public void toggle() {
        setExpanded(!expanded, true);
    }

    public void setExpanded(boolean expand, boolean animate) {
        expanded = expand;
        float target = expand ? 1f : 0f;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!animate || target == expansion) {
            setExpansion(target);
            return;
        }
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> setExpansion((float) animation.getAnimatedValue()));
        animator.start();
    }

    private void setExpansion(float value) {
        expansion = value;
        setVisibility(value == 0f ? GONE : VISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        boolean horizontal = orientation == HORIZONTAL;
        int size = horizontal ? width : height;
        int hidden = size - Math.round(size * expansion);
        // The children slide with the edge, by the parallax share of the hidden part.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (horizontal) {
                child.setTranslationX(-hidden * parallax);
            } else {
                child.setTranslationY(-hidden * parallax);
            }
        }
        if (horizontal) {
            setMeasuredDimension(width - hidden, height);
        } else {
            setMeasuredDimension(width, height - hidden);
        }
    }
}
