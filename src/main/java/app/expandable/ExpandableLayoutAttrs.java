/*
 * Holds the expandable layout's styleable attribute array and each attribute's index into it.
 */
package app.expandable;

public final class ExpandableLayoutAttrs {
    public static final int ExpandableLayout_android_orientation = 0;
    public static final int ExpandableLayout_el_duration = 1;
    public static final int ExpandableLayout_el_expanded = 2;
    public static final int ExpandableLayout_el_parallax = 3;
    /**
     * Element positions equal the index constants above: orientation 0, duration 1, expanded 2,
     * parallax 3.
     */
    public static final int[] ExpandableLayout = new int[]{android.R.attr.orientation, com.solrilia.veltabex.R.attr.el_duration, com.solrilia.veltabex.R.attr.el_expanded, com.solrilia.veltabex.R.attr.el_parallax};
}
