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
    public void onResponse(String successfullyDownloadedResponse) {
        if (holder.items != items) {
            return; // the row was bound to another day since
        }
        try {
            JSONObject allImageObjects = new JSONObject(successfullyDownloadedResponse);
            String requestFlag = allImageObjects.getString("cek");
            if(requestFlag.equals("1")){
                if (holder.items.size() > 0){
                    holder.items.clear();
                }
                JSONArray jsonArray = allImageObjects.getJSONArray("jadwal");
                for(int drivingEachFrame = 0;drivingEachFrame<jsonArray.length();drivingEachFrame++) {
                    JSONObject jorneyStarted = jsonArray.getJSONObject(drivingEachFrame);
                    String getPictureIndex = jorneyStarted.getString("jadwalketerangan");
                    String scheduleCode = jorneyStarted.getString("jadwalkategorikode");
                    String catFotoPersegi = jorneyStarted.getString("kategorifotopersegi");
                    String catNama = jorneyStarted.getString("kategorinama");
                    String catBlur = jorneyStarted.getString("kategoriblur");

                    JadwalItem listData1 = new JadwalItem();
                    listData1.deskripsi = getPictureIndex;
                    listData1.kode = scheduleCode;
                    listData1.gambar = catFotoPersegi;
                    if(catNama.length() > 2){
                        listData1.judul = catNama.substring(0, 1).toUpperCase() + catNama.substring(1).toLowerCase();
                    }else {
                        listData1.judul = catNama;
                    }
                    listData1.aktif = catBlur;
                    holder.items.add(listData1);
                    holder.adapter = new JadwalDetailAdapter(holder.items, adapter.context);
                    holder.adapter.notifyDataSetChanged();
                    GridLayoutManager layoutManager1 = new GridLayoutManager(adapter.context, 1,RecyclerView.HORIZONTAL, false);
                    holder.recyclerView.setLayoutManager(layoutManager1);
                    holder.recyclerView.setItemAnimator(new DefaultItemAnimator());
                    holder.recyclerView.setAdapter(holder.adapter);
                }
                holder.recyclerView.setVisibility(View.VISIBLE);
                holder.shimmerLayout.setVisibility(View.GONE);
                holder.shimmerLayout.stopShimmer();
                holder.container.setVisibility(View.VISIBLE);
            }if(requestFlag.equals("0")){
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
            holder.container.setVisibility(View.GONE);
        }
    }
}
