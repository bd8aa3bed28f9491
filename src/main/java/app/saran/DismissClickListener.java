/*
 * Click handler that dismisses whatever dialog the SaranActivity's infoDialog field holds at click
 * time, not at construction.
 */
package app.saran;

import android.view.View;

import com.solrilia.veltabex.Saran.SaranActivity;

public class DismissClickListener implements View.OnClickListener {
    public final SaranActivity activity;
    public DismissClickListener(SaranActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.infoDialog.dismiss();
    }
}
