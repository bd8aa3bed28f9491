package c.s.d;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** Stands in for androidx.recyclerview.widget.DefaultItemAnimator. */
public class k_2 extends DefaultItemAnimator {
}
