/*
 * Click handler that closes the info dialog and resets infoState to 0, the same reset the ad and
 * Bayar handlers perform.
 */
package app.daftar;

import android.view.View;

import com.solrilia.veltabex.Daftar.DaftarActivity;

public class DismissClickListener implements View.OnClickListener
{
    public final DaftarActivity activity;

    public DismissClickListener(DaftarActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.infoDialog.dismiss();
        this.activity.infoState = 0;
    }
}
