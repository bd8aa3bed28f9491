package app.jadwal.schedule;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.jadwal.detail.JadwalItem;

import java.util.List;

public class ScheduleErrorListener implements Response.ErrorListener {

    public final ScheduleAdapter.ViewHolder holder;

    // The list the holder was given by the bind that sent this request; a later bind replaces it
    public final List<JadwalItem> items;

    public ScheduleErrorListener(ScheduleAdapter adapter, ScheduleAdapter.ViewHolder holder) {
        this.holder = holder;
        this.items = holder.items;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        if (holder.items != items) {
            return; // the row was bound to another day since
        }
        holder.recyclerView.setVisibility(View.GONE);
        holder.shimmerLayout.setVisibility(View.VISIBLE);
        holder.shimmerLayout.startShimmer();
    }
}
