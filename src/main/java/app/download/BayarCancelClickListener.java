/*
 * Click handler that dismisses DownloadBayarActivity's current dialog and then calls
 * onBackPressed. BayarStatusListener attaches it to the right button of the waiting sheet it
 * builds.
 */
package app.download;

import android.view.View;

import com.solrilia.veltabex.Download.DownloadBayarActivity;

public class BayarCancelClickListener implements View.OnClickListener {
    
    public final DownloadBayarActivity activity;
    
    public BayarCancelClickListener(DownloadBayarActivity activity) {
        this.activity=activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.onBackPressed();
    }
}
