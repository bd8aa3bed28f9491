/*
 * Click handler that opens the Bayar screen, then dismisses infoDialog and resets infoState to 0.
 * Any exception is printed and swallowed.
 */
package app.daftar;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.solrilia.veltabex.Bayar.Bayar;
import com.solrilia.veltabex.Daftar.DaftarActivity;
import com.solrilia.veltabex.R;

public class BayarClickListener implements View.OnClickListener
{
    public final DaftarActivity activity;

    public BayarClickListener(DaftarActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        try
        {
            Intent contentIntent = new Intent(this.activity, Bayar.class);
            // Above API level P the default transition is used; otherwise
            // play_panel_close_background is set as the exit animation.
            if(Build.VERSION.SDK_INT>Build.VERSION_CODES.P)
            {
                this.activity.startActivity(contentIntent);
            }
            else
            {
                this.activity.startActivity(contentIntent);
                this.activity.overridePendingTransition(0,R.anim.play_panel_close_background);
            }
            this.activity.infoDialog.dismiss();
            this.activity.infoState = 0;

        }
        catch(Exception ex)
        {
            // If startActivity throws, the dismiss and reset lines are skipped, so the dialog
            // stays open.
            ex.printStackTrace();
        }
    }
}
