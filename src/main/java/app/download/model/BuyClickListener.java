/*
 * Handles the buy button in the premium sheet. It hides both action cards, shows the progress bar,
 * opens DownloadBayarActivity and finishes the current screen. The adapter's context is cast to
 * Activity, so it must be one.
 */
package app.download.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import com.solrilia.veltabex.Download.DownloadBayarActivity;
import com.solrilia.veltabex.R;

public class BuyClickListener implements View.OnClickListener {

    public final CategoryAdapter adapter;
    public final CardView buyCard;
    public final CardView cancelCard;
    public final ProgressBar progress;

    public BuyClickListener(CategoryAdapter adapter, CardView buyCard, CardView cancelCard, ProgressBar progress) {
        this.adapter = adapter;
        this.buyCard = buyCard;
        this.cancelCard = cancelCard;
        this.progress = progress;
    }

    @Override
    public void onClick(View v) {
        buyCard.setVisibility(View.GONE);
        cancelCard.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        // finish() below runs even when starting the activity throws, because the exception is
        // only printed.
        try {
            Intent intent = new Intent(adapter.context, DownloadBayarActivity.class);
            // Both branches start the activity. Only on API 28 and below is the exit transition
            // replaced with the close animation and no enter animation.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                adapter.context.startActivity(intent);
            } else {
                adapter.context.startActivity(intent);
                ((Activity) adapter.context).overridePendingTransition(0, R.anim.play_panel_close_background);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ((Activity) adapter.context).finish();
    }
}
