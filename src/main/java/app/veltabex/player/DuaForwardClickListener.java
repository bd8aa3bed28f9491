/*
 * Forward-skip handler that moves playback ahead by ten seconds and replaces any visible skip
 * toast with a fresh one whose text follows the activity's userLanguage.
 */
package app.veltabex.player;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solrilia.veltabex.Play.PlayActivityDua;
import com.solrilia.veltabex.R;

/**
 * Button that seeks from the current position by +10000 and shows a short custom toast near the top.
 */
public class DuaForwardClickListener implements View.OnClickListener {
    public final PlayActivityDua activity;
    public DuaForwardClickListener(PlayActivityDua playActivityDua) {
        activity = playActivityDua;
    }

    @Override
    public void onClick(View v) {
        // The toast text calls this ten seconds, so positions are in milliseconds: from 30000 the
        // seek goes to 40000.
        activity.player.seekTo(activity.player.getCurrentPosition() + 10000);
        // Cancelling the previous toast stops rapid taps from queueing toasts that would show one
        // after another.
        if (activity.toast != null) {
            activity.toast.cancel();
        }
        activity.layoutInflater = (LayoutInflater)activity.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        activity.toastView = activity.layoutInflater.inflate(R.layout.bisnis_toast_info, null);
        TextView toastText = activity.toastView.findViewById(R.id.txt_info);
        // Any userLanguage other than "id" gets the English text. A null userLanguage throws
        // NullPointerException here.
        toastText.setText(activity.userLanguage.equals("id") ? "+10 Detik" : "+10 Seconds");
        activity.toast = new Toast(activity.getApplicationContext());
        // The toast is anchored to the top with a 180 px downward offset.
        activity.toast.setGravity(Gravity.TOP, 0, 180);
        activity.toast.setDuration(Toast.LENGTH_SHORT);
        activity.toast.setView(activity.toastView);
        activity.toast.show();
    }
}
