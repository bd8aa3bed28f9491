/*
 * Buy-premium button of the ad sheet. It holds only the adapter, whose context starts Bayar and
 * whose dialog and sheetShown it resets.
 */
package app.categorylist;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.solrilia.veltabex.Bayar.Bayar;
import com.solrilia.veltabex.R;

public class PaymentClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;


    //constructor
    public PaymentClickListener(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Opens Bayar, then closes the sheet and resets sheetShown. If starting the activity throws, the
     * sheet stays open and sheetShown stays 1.
     */
    @Override
    public void onClick(View v) {
        try{
            Intent intent = new Intent(adapter.context, Bayar.class);
            // Same API split as category opens: on P and below the Activity's transition is
            // replaced, which needs context to be an Activity.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                adapter.context.startActivity(intent);
            } else {
                adapter.context.startActivity(intent);
                ((Activity) adapter.context).overridePendingTransition(0, R.anim.play_panel_close_background);
            }

            adapter.bottomSheetDialog.dismiss();
            adapter.sheetShown = 0;
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
