/*
 * Payment button of the category bottom sheet: starts the Bayar activity, then dismisses the sheet
 * and resets sheetState to 0.
 */
package app.kategori;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.solrilia.veltabex.Bayar.Bayar;
import com.solrilia.veltabex.R;

public class SheetPaymentClick implements View.OnClickListener
{
    public final KategoriAdapter adapter;

    public SheetPaymentClick(KategoriAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            Intent i = new Intent(this.adapter.context, Bayar.class);
            // On Android 9 (P) and below the exit animation is set right after starting the
            // activity.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                adapter.context.startActivity(i);
            else
            {
                adapter.context.startActivity(i);
                ((Activity) adapter.context).overridePendingTransition(0, R.anim.play_panel_close_background);
            }
            // Skipped if starting Bayar throws, leaving the sheet open and sheetState at 1.
            this.adapter.dialog.dismiss();
            this.adapter.sheetState = 0;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
