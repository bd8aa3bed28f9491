/*
 * Click handler that dismisses DownloadActivity's dialog and then calls onBackPressed, so the
 * sheet is closed before the back handling runs.
 */
package app.download;

import android.view.View;

import com.solrilia.veltabex.Download.DownloadActivity;

public class DismissCancelClickListener implements View.OnClickListener {
    
    public final DownloadActivity activity;
    
    public DismissCancelClickListener(DownloadActivity activity) {
        this.activity=activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.onBackPressed();
    }
}
