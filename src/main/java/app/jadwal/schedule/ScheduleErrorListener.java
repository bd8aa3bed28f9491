package app.jadwal.schedule;

import android.view.View;

import d.b.c.p;
import d.b.c.t;

import app.jadwal.detail.JadwalItem;

import java.util.List;

public class ScheduleErrorListener implements p.a {

    public final ScheduleAdapter.ViewHolder holder;

    // The list the holder was given by the bind that sent this request; a later bind replaces it
    public final List<JadwalItem> items;

    public ScheduleErrorListener(ScheduleAdapter adapter, ScheduleAdapter.ViewHolder holder) {
        this.holder = holder;
        this.items = holder.items;
    }

    @Override
    public void a(t error) {
        error.printStackTrace();
        if (holder.items != items) {
            return; // the row was bound to another day since
        }
        holder.recyclerView.setVisibility(View.GONE);
        holder.shimmerLayout.setVisibility(View.VISIBLE);
        holder.shimmerLayout.startShimmer();
    }
}
