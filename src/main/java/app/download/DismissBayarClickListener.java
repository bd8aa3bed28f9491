package app.download;

import android.view.View;

import com.solrilia.veltabex.Download.DownloadBayarActivity;

public class DismissBayarClickListener implements View.OnClickListener {
    
    public final DownloadBayarActivity activity;
    
    public DismissBayarClickListener(DownloadBayarActivity activity) {
        this.activity=activity;
    }
    
    /**
     * dialog is whichever sheet the activity holds now, which BayarStatusListener may
     * have replaced.
     */
    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.onBackPressed();
    }
}
