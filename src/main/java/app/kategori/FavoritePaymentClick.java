/*
 * Payment button of FavoriteActivity's info dialog: opens the Bayar activity, then closes the
 * dialog and resets dialogState to 0.
 */
package app.kategori;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.solrilia.veltabex.Bayar.Bayar;
import com.solrilia.veltabex.Favorite.FavoriteActivity;
import com.solrilia.veltabex.R;

public class FavoritePaymentClick implements View.OnClickListener
{
    public final FavoriteActivity activity;

    public FavoritePaymentClick(FavoriteActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            Intent i = new Intent(this.activity, Bayar.class);
            // On Android 9 (P) and below an exit animation is added after starting the activity.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                this.activity.startActivity(i);
            else
            {
                this.activity.startActivity(i);
                this.activity.overridePendingTransition(0, R.anim.play_panel_close_background);
            }
            // Reached only if startActivity did not throw; on an exception the dialog stays open
            // and dialogState is kept.
            this.activity.infoDialog.dismiss();
            this.activity.dialogState = 0;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
