/*
 * Renders a list of type names as selectable bordered cards and announces the chosen type through
 * a local broadcast with action "jenis". TypeClickListener stores a tapped row's position in
 * selectedPosition and clickedPosition and triggers a full rebind. onBindViewHolder then picks
 * each row's border from selectedPosition. For the row equal to clickedPosition, it marks the row
 * selected and broadcasts the label text under "kategorijenis". With clickedPosition starting at
 * 0, row 0 is shown selected and announced on its first bind.
 */
package app.jenis.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrilia.veltabex.R;

import java.util.List;

public class TypeAdapter extends RecyclerView.Adapter {

    public List<TypeItem> items;
    public Context context;

    public int selectedPosition = -1;// no selection by default
    /**
     * This is the row that broadcasts on bind. It stays 0 until a tap, so the first type is the
     * default choice.
     */
    public int clickedPosition;

    public TypeAdapter(List<TypeItem> items, Context context) {
        this.items = items;
        this.context = context;
        this.clickedPosition = 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_jenis, parent, false);
        return new TypeViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        TypeViewHolder holder = (TypeViewHolder) viewHolder;
        TypeItem item = items.get(position);

        // The listener is built on each bind, so it carries the position this holder currently
        // shows.
        holder.card.setOnClickListener(new TypeClickListener(this, holder, position));
        if (selectedPosition == position) {
            holder.container.setBackgroundResource(R.drawable.border_jenis_selected);
        } else {
            holder.container.setBackgroundResource(R.drawable.border_jenis_unselected);
        }
        holder.label.setTextColor(context.getResources().getColor(R.color.putih));
        holder.label.setText(item.name);
        // This runs after the selectedPosition check, so it overrides the border. Every rebind of
        // this row, such as after notifyDataSetChanged, sends the broadcast again. The extra is
        // the label text, which equals item.name set just above.
        if (clickedPosition == position) {
            holder.container.setBackgroundResource(R.drawable.border_jenis_selected);
            holder.label.setTextColor(Color.parseColor("#FFFFFF"));
            Intent intent = new Intent("jenis");
            intent.putExtra("kategorijenis", holder.label.getText().toString());
            // Broadcast the chosen type locally
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    public static class TypeViewHolder extends RecyclerView.ViewHolder {

        public CardView card;
        public LinearLayout container;
        public TextView label;

        public TypeViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.kategorijenis);
            container = view.findViewById(R.id.linear_kategorijenis);
            card = view.findViewById(R.id.btn_kategorijenis);
        }
    }
}
