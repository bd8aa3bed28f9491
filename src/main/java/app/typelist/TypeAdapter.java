/*
 * Shows type names as cards and tracks the choice with selectedPosition (-1 for none) and
 * pendingPosition (0 at start), both written by TypeClickListener before notifyDataSetChanged. A
 * selected row gets the selected border. The pending row also gets it and broadcasts its displayed
 * name locally with action "jenis" and extra "kategorijenis". Because pendingPosition starts at 0,
 * the first type is announced on its first bind, and every rebind of the pending row sends the
 * broadcast again.
 */
package app.typelist;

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

public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.ViewHolder> {

    public List<TypeItem> items;
    public Context context;
    public int selectedPosition = -1;
    public int pendingPosition;

    @Override
    public TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.listitem_jenis, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final TypeAdapter.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int i) {

        final TypeItem item = items.get(i);

        // The listener keeps this holder and index, so it can repaint this card directly before
        // the rebind.
        viewHolder.card.setOnClickListener(new TypeClickListener(this, viewHolder, i));

        if (selectedPosition == i) {
            viewHolder.container.setBackgroundResource(R.drawable.border_jenis_selected);
        } else {
            viewHolder.container.setBackgroundResource(R.drawable.border_jenis_unselected);
        }

        // Set on every bind so a recycled holder starts from the same text colour.
        viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.putih));
        viewHolder.nameView.setText(item.name);

        if (pendingPosition == i){
            viewHolder.container.setBackgroundResource(R.drawable.border_jenis_selected);
            viewHolder.nameView.setTextColor(Color.parseColor("#FFFFFF"));
            Intent intentjenis = new Intent("jenis");
            // Reads back the text set just above, so the broadcast value equals item.name.
            intentjenis.putExtra("kategorijenis", viewHolder.nameView.getText().toString());
            LocalBroadcastManager.getInstance(context).sendBroadcast(intentjenis);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //constructor
    public TypeAdapter(List<TypeItem> items, Context context) {
        this.items = items;
        this.context = context;
        // 0 makes the first type the default choice before any tap.
        pendingPosition = 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public CardView card;
        public LinearLayout container;
        public TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);

            card = itemView.findViewById(R.id.btn_kategorijenis);
            container = itemView.findViewById(R.id.linear_kategorijenis);
            nameView = itemView.findViewById(R.id.kategorijenis);

        }
    }
}
