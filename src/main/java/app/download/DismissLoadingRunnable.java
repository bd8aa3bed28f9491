/*
 * Runnable that dismisses DownloadActivity's dialog and then calls setupBilling and fetchParams in
 * that order. An exception at any step is printed and stops the later steps.
 */
package app.download;

import com.solrilia.veltabex.Download.DownloadActivity;

public class DismissLoadingRunnable implements Runnable {
    
    public final DownloadActivity activity;
    
    public DismissLoadingRunnable(DownloadActivity activity) {
        this.activity=activity;
    }
    
    @Override
    public void run() {
        try {
            activity.dialog.dismiss();
            activity.setupBilling();
            activity.fetchParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
