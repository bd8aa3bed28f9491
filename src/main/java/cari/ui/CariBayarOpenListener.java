package cari.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.solrilia.veltabex.Bayar.Bayar;
import com.solrilia.veltabex.Cari.CariActivity;
import com.solrilia.veltabex.R;

public class CariBayarOpenListener implements View.OnClickListener {

    // Opens the Bayar activity and dismisses the bottom sheet dialog.

    public final CariActivity activity;

    public CariBayarOpenListener(CariActivity activity) {
        this.activity= activity;
    }

    @Override
    public void onClick(View view) {
        try{
            Intent bayarIntent = new Intent(activity, Bayar.class);

            // Both branches start the activity. Only P and below override the transition,
            // with enter animation 0.
            if(Build.VERSION.SDK_INT>Build.VERSION_CODES.P) {
                activity.startActivity(bayarIntent);
            } else {
                activity.startActivity(bayarIntent);
                activity.overridePendingTransition(0,R.anim.play_panel_close_background);
            }

            // The dismiss and flag reset run only after startActivity returns; an exception skips
            // both and is printed.
            activity.bottomSheetDialog.dismiss();
            activity.infoShown = 0;
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
