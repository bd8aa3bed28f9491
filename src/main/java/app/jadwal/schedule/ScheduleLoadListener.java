/*
 * Turns a day's schedule reply into the holder's horizontal list of entries. It keeps the item
 * list the holder had when the request was made and ignores the reply if the holder has since been
 * bound again. Status "1" fills the list and shows it, "0" hides the whole row, and a JSON error
 * hides the row while restarting the shimmer.
 */
package app.jadwal.schedule;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.jadwal.detail.JadwalDetailAdapter;
import app.jadwal.detail.JadwalItem;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class ScheduleLoadListener implements Response.Listener<String> {

    public final ScheduleAdapter adapter;

    public final ScheduleAdapter.ViewHolder holder;

    // The list the holder was given by the bind that sent this request; a later bind replaces it
    public final List<JadwalItem> items;

    public ScheduleLoadListener(ScheduleAdapter adapter,
                                ScheduleAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
        this.items = holder.items;
    }

    @Override
    public void onResponse(String response) {
        // This compares references: each bind assigns a new ArrayList, so equal references mean
        // the reply belongs to the holder's current day.
        if (holder.items != items) {
            return; // the row was bound to another day since
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("cek");
            // These are separate ifs, so a status other than "1" or "0" changes no view and the
            // shimmer keeps running.
            if(status.equals("1")){
                if (holder.items.size() > 0){
                    holder.items.clear();
                }
                JSONArray jsonArray = jsonObject.getJSONArray("jadwal");
                for(int i = 0;i<jsonArray.length();i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    String description = json.getString("jadwalketerangan");
                    String categoryCode = json.getString("jadwalkategorikode");
                    String catFotoPersegi = json.getString("kategorifotopersegi");
                    String catNama = json.getString("kategorinama");
                    String catBlur = json.getString("kategoriblur");

                    JadwalItem item = new JadwalItem();
                    item.deskripsi = description;
                    item.kode = categoryCode;
                    item.gambar = catFotoPersegi;
                    // Names longer than two characters get one capital followed by lower case, so
                    // "HELLO WORLD" becomes "Hello world"; shorter names are kept as sent.
                    if(catNama.length() > 2){
                        item.judul = catNama.substring(0, 1).toUpperCase() + catNama.substring(1).toLowerCase();
                    }else {
                        item.judul = catNama;
                    }
                    item.blur = catBlur;
                    holder.items.add(item);
                    // The detail adapter is built over holder.items, so it shows every entry added
                    // so far.
                    holder.adapter = new JadwalDetailAdapter(holder.items, adapter.context);
                    holder.adapter.notifyDataSetChanged();
                    // A one-span horizontal grid lays the entries out as a single scrolling row.
                    holder.recyclerView.setLayoutManager(new GridLayoutManager(adapter.context, 1,RecyclerView.HORIZONTAL, false));
                    holder.recyclerView.setItemAnimator(new DefaultItemAnimator());
                    holder.recyclerView.setAdapter(holder.adapter);
                }
                holder.recyclerView.setVisibility(View.VISIBLE);
                holder.shimmerLayout.setVisibility(View.GONE);
                holder.shimmerLayout.stopShimmer();
                // The container is shown again because a "0" reply or a JSON error may have hidden
                // it during an earlier bind of this recycled row.
                holder.container.setVisibility(View.VISIBLE);
            }if(status.equals("0")){
                holder.recyclerView.setVisibility(View.GONE);
                holder.shimmerLayout.setVisibility(View.GONE);
                holder.shimmerLayout.stopShimmer();
                holder.container.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            holder.recyclerView.setVisibility(View.GONE);
            holder.shimmerLayout.setVisibility(View.VISIBLE);
            holder.shimmerLayout.startShimmer();
            // The shimmer restarts inside a hidden container, so the row stays out of view until a
            // later bind gets status "1".
            holder.container.setVisibility(View.GONE);
        }
    }
}
