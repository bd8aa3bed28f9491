package app.jadwal.schedule;

import android.view.View;

import d.b.c.p;
import d.b.c.t;

public class ScheduleErrorListener implements p.a {

    public final ScheduleAdapter.ViewHolder holder;

    public ScheduleErrorListener(ScheduleAdapter adapter, ScheduleAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(t error) {
        error.printStackTrace();
        holder.recyclerView.setVisibility(View.GONE);
        holder.shimmerLayout.setVisibility(View.VISIBLE);
        holder.shimmerLayout.startShimmer();
    }
}
