/*
 * Handles a tap on a type card. It gives the tapped card the selected border and white text right
 * away and records its position as both selected and clicked in the shared TypeAdapter. It then
 * requests a full rebind, so the adapter updates all borders and broadcasts the type.
 */
package app.jenis.adapter;

import android.graphics.Color;
import android.view.View;

import com.solrilia.veltabex.R;

public class TypeClickListener implements View.OnClickListener {
    public final TypeAdapter adapter;
    public final TypeAdapter.TypeViewHolder holder;
    public final int position;

    public TypeClickListener(TypeAdapter adapter, TypeAdapter.TypeViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.container.setBackgroundResource(R.drawable.border_jenis_selected);
        holder.label.setTextColor(Color.parseColor("#FFFFFF"));
        adapter.selectedPosition = position;
        adapter.clickedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
