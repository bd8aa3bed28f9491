/*
 * Selects a type card: gives the tapped card the selected border and white text at once, records
 * its bind-time position as selected and pending, and rebinds all rows so the adapter repaints the
 * rest and broadcasts this type's name.
 */
package app.typelist;

import android.graphics.Color;
import android.view.View;

import com.solrilia.veltabex.R;

public class TypeClickListener implements View.OnClickListener {

    public final TypeAdapter adapter;
    public final TypeAdapter.ViewHolder holder;
    public final int position;

    public TypeClickListener(TypeAdapter adapter, TypeAdapter.ViewHolder holder,
                      int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.container.setBackgroundResource(R.drawable.border_jenis_selected);
        holder.nameView.setTextColor(Color.parseColor("#FFFFFF"));

        adapter.selectedPosition = position;
        adapter.pendingPosition = position;
        adapter.notifyDataSetChanged();
    }

}
