/*
 * Click handler for the sheet's buy-premium button. It starts Bayar from the adapter's context,
 * then dismisses the info sheet and clears sheetOpen so that a later tap can open the sheet again.
 */
package kategori.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.solrilia.veltabex.Bayar.Bayar;
import com.solrilia.veltabex.R;

public class BuyPremiumListener implements View.OnClickListener {

    public final VideoAdapter adapter;

    public BuyPremiumListener(VideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        //.BUY PREMIUM
        try {
            Intent intent = new Intent(adapter.context, Bayar.class);
            // Above API 28 the activity is started plainly. Otherwise a custom exit animation
            // follows, which casts context to Activity.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            {
                adapter.context.startActivity(intent);
            }
            else
            {
                adapter.context.startActivity(intent);
                ((Activity)adapter.context).overridePendingTransition(0,R.anim.play_panel_close_background);
            }
            adapter.infoSheet.dismiss();
            adapter.sheetOpen = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
