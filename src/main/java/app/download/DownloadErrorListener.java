package app.download;

import android.view.View;

import com.solrilia.veltabex.Download.DownloadActivity;

import d.b.c.t;

public class DownloadErrorListener implements d.b.c.p.a {
    
    public final DownloadActivity activity;
    
    public DownloadErrorListener(DownloadActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Same state as a failed parse of the group reply, followed by showInfoDialog.
     */
    @Override
    public void a(t error) {
        error.printStackTrace();
        activity.grupReceived =0;
        activity.recyclerGrup.setVisibility(View.GONE);
        activity.shimmerGrup.setVisibility(View.VISIBLE);
        activity.shimmerGrup.startShimmer();
        activity.showInfoDialog();
    }
}
