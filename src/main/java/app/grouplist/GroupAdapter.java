/*
 * Shows group names as rows and keeps the selection as two indices written by GroupClickListener.
 * selectedPosition (-1 for none) paints a row red. pendingPosition paints its row red and also
 * broadcasts the row's name locally with action "grup" and extra "kategorigrup". Every other row
 * is painted black. pendingPosition starts at 0, so the first row is highlighted and announced
 * when it is first bound, and each later bind of the pending row, such as after
 * notifyDataSetChanged, sends the broadcast again.
 */
package app.grouplist;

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

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.ViewHolder> {

    public List<GroupItem> items;
    public Context context;
    /**
     * -1 matches no position, so no row is painted red through this field until a tap.
     */
    public int selectedPosition = -1;
    public int pendingPosition;
    public SessionManager userSession;

    @Override
    public GroupAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.listitem_daftar_grup, viewGroup, false);
        userSession = new SessionManager(context);
        HashMap<String, String> user = userSession.getUserDetails();
        String USERKODE = user.get("USERKODE");
        String USERSTATUS = user.get("USERSTATUS");
        String USERBAHASA = userSession.getLanguageDetails().get("USERBAHASA");
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final GroupAdapter.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int i) {

        final GroupItem item = items.get(i);

        // Any exception in binding is only printed, leaving the rest of this row's setup undone.
        try{
            viewHolder.nameView.setText(item.name);

            viewHolder.container.setOnClickListener(new GroupClickListener(this, viewHolder, i));

            if (selectedPosition == i) {
                viewHolder.container.setBackgroundResource(R.color.merah);
            } else {
                viewHolder.container.setBackgroundResource(R.color.hitam);
            }

            // Checked after the selectedPosition colours, so the pending row ends red even when
            // selectedPosition differs.
            if (pendingPosition == i){
                viewHolder.container.setBackgroundResource(R.color.merah);
                Intent intentgrup = new Intent("grup");
                intentgrup.putExtra("kategorigrup", item.name);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intentgrup);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //constructor
    public GroupAdapter(List<GroupItem> items, Context context) {
        try {
            this.items = items;
            this.context = context;
            // Starts at 0 so the first group counts as chosen before any tap; with an empty list
            // nothing is bound and no broadcast is sent.
            pendingPosition = 0;

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.btn_grup);
            nameView = itemView.findViewById(R.id.txt_grup);

        }
    }
}
