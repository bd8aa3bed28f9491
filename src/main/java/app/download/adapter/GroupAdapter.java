/*
 * Renders a list of named groups as selectable rows and announces the chosen group to the rest of
 * the app through a local broadcast. GroupClickListener stores a tapped row's position in
 * selectedPosition and clickedPosition and asks for a full rebind. onBindViewHolder then colors
 * each row from those two fields. For the row matching clickedPosition, it also sends an Intent
 * with action "grup" carrying the group name. Because clickedPosition starts at 0, the first bind
 * of row 0 broadcasts the first group before any tap.
 */
package app.download.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrilia.veltabex.R;

import app.SessionManager;

import java.util.HashMap;
import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter {

    public List<GroupItem> items;
    public Context context;
    public SessionManager session;

    public int selectedPosition = -1;// no selection by default
    /**
     * This is the row whose bind sends the broadcast. It starts at 0, so the first group is
     * announced by default, unlike selectedPosition, which starts with no row.
     */
    public int clickedPosition;

    public GroupAdapter(List<GroupItem> items, Context context) {
        try {
            this.items = items;
            this.context = context;
            clickedPosition = 0;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_download_grup, parent, false);
        // A new SessionManager is stored in session each time a holder is created.
        session = new SessionManager(context);
        HashMap<String, String> user = session.getUserDetails();
        String userkode = user.get("USERKODE");
        String userstatus = user.get("USERSTATUS");
        String userbahasa = session.getLanguageDetails().get("USERBAHASA");
        return new GroupViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        GroupViewHolder holder = (GroupViewHolder) viewHolder;
        GroupItem item = items.get(position);
        try {
            holder.title.setText(item.name);
            // The listener is built on each bind, so it captures the position this holder shows
            // now. A recycled holder gets a fresh listener with its new position.
            holder.button.setOnClickListener(new GroupClickListener(this, holder, position));
            // Example after tapping row 2: selectedPosition and clickedPosition are both 2, so row
            // 2 ends up red and every other row black.
            if (selectedPosition == position) {
                holder.button.setBackgroundResource(R.color.merah);
            } else {
                holder.button.setBackgroundResource(R.color.hitam);
            }
            // This check runs after the selection color so it can override it. The broadcast
            // repeats each time this row is rebound, for example after any notifyDataSetChanged or
            // when the row scrolls back into view.
            if (clickedPosition == position) {
                holder.button.setBackgroundResource(R.color.merah);
                Intent intent = new Intent("grup");
                intent.putExtra("kategorigrup", item.name);
                // Broadcast the chosen group locally
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout button;
        public TextView title;

        public GroupViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txt_grup);
            button = view.findViewById(R.id.btn_grup);
        }
    }
}
