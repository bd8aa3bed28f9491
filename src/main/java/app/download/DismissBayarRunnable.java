/*
 * Runnable that dismisses DownloadBayarActivity's current dialog and then calls showPremiumInfo.
 * If dismiss throws, showPremiumInfo is skipped and the exception is only printed.
 */
package app.download;

import com.solrilia.veltabex.Download.DownloadBayarActivity;

public class DismissBayarRunnable implements Runnable {
    
    public final DownloadBayarActivity activity;
    
    public DismissBayarRunnable(DownloadBayarActivity activity) {
        this.activity=activity;
    }
    
    @Override
    public void run() {
        try {
            activity.dialog.dismiss();
            activity.showPremiumInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
