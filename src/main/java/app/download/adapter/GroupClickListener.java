/*
 * Handles a tap on a group row. It colors the tapped button red at once and stores the row's
 * position as both selected and clicked in the shared GroupAdapter. It then requests a full
 * rebind, so the adapter recolors all rows and broadcasts the group.
 */
package app.download.adapter;

import android.view.View;

import com.solrilia.veltabex.R;

public class GroupClickListener implements View.OnClickListener {
    public final GroupAdapter adapter;
    public final GroupAdapter.GroupViewHolder holder;
    public final int position;

    public GroupClickListener(GroupAdapter adapter, GroupAdapter.GroupViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.button.setBackgroundResource(R.color.merah);
        adapter.selectedPosition = position;
        adapter.clickedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
