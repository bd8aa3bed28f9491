package c.s.d;

/** Stands in for androidx.recyclerview.widget.PagerSnapHelper (see x). */
public class u extends x {
}
