package app.download.model;

import android.view.View;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Toggles the "read more" section: layout.isExpanded() picks between the two calls. Only the layout is
 * kept; the adapter argument is not stored.
 */
public class ExpandToggleListener implements View.OnClickListener {
    public final ExpandableLayout layout;

    public ExpandToggleListener(CategoryAdapter adapter, ExpandableLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.isExpanded()) {
            layout.collapse();
        } else {
            layout.setExpanded(true, true);
        }
    }
}
