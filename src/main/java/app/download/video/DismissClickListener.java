/*
 * Closes the info bottom sheet and then finishes the activity, so the sheet's button leaves the
 * screen; VideoResponseListener attaches it after a parse failure.
 */
package app.download.video;

import android.view.View;

import com.solrilia.veltabex.Download.video.DownloadVideoActivity;

public class DismissClickListener implements View.OnClickListener {

    public final DownloadVideoActivity activity;

    public DismissClickListener(DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bottomSheetDialog.dismiss();
        activity.finish();
    }
}
