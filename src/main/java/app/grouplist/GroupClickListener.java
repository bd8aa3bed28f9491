/*
 * Selects a group row: paints the tapped row red at once, stores its bind-time position as both
 * selected and pending, and rebinds all rows so the others turn black and the adapter broadcasts
 * this group's name.
 */
package app.grouplist;

import android.view.View;

import com.solrilia.veltabex.R;

public class GroupClickListener implements View.OnClickListener {
    public final GroupAdapter adapter;
    public final GroupAdapter.ViewHolder holder;
    public final int position;

    public GroupClickListener(GroupAdapter adapter, GroupAdapter.ViewHolder holder,
                       int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.container.setBackgroundResource(R.color.merah);
        adapter.selectedPosition = position;
        adapter.pendingPosition = position;
        adapter.notifyDataSetChanged();
    }

}
