/*
 * Toggles the player screen between a fullscreen landscape layout and a portrait layout, choosing
 * by the orientation the configuration reports at click time. Going fullscreen hides the toolbar,
 * title and list, shows the ratio button, swaps in the exit icon, hides the system bars with
 * sticky immersive flags, sizes the player to fill the screen and requests sensor landscape. Going
 * back reverses each of these, gives the player a 220 dp height and requests portrait.
 */
package app.veltabex.player;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.solrilia.veltabex.Play.PlayActivityDua;
import com.solrilia.veltabex.R;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

public class DuaFullscreenClickListener implements View.OnClickListener {
    public final PlayActivityDua activity;
    public DuaFullscreenClickListener(PlayActivityDua playActivityDua) {
        activity = playActivityDua;
    }

    @Override
    public void onClick(View v) {
        // Any other orientation leaves everything as it is.
        switch (activity.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                activity.toolbarLayout.setVisibility(View.GONE);
                activity.titleLayout.setVisibility(View.GONE);
                activity.recyclerLayout.setVisibility(View.GONE);
                activity.ratioButton.setVisibility(View.VISIBLE);
                activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_exit_full));
                // A transparent shutter, together with keeping content on player reset, lets the
                // current frame stay visible instead of a blank shutter if the player is reset.
                activity.playerView.setShutterBackgroundColor(Color.TRANSPARENT);
                activity.playerView.setKeepContentOnPlayerReset(true);
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                if (activity.getSupportActionBar() != null) {
                    activity.getSupportActionBar().hide();
                }
                // The params come from playerContainer and are applied to zoomLayout. The cast
                // throws ClassCastException unless they are FrameLayout params.
                FrameLayout.LayoutParams fullscreenParams = (FrameLayout.LayoutParams) activity.playerContainer.getLayoutParams();
                fullscreenParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                fullscreenParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                activity.zoomLayout.setLayoutParams(fullscreenParams);
                // FIT letterboxes the video inside the full-screen area, so its whole frame stays
                // visible.
                activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                // Sensor landscape allows either landscape rotation. Once the configuration
                // reports landscape, the next click takes the other branch.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                activity.toolbarLayout.setVisibility(View.VISIBLE);
                activity.titleLayout.setVisibility(View.VISIBLE);
                activity.recyclerLayout.setVisibility(View.VISIBLE);
                activity.ratioButton.setVisibility(View.GONE);
                activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_full));
                activity.playerView.setShutterBackgroundColor(Color.TRANSPARENT);
                activity.playerView.setKeepContentOnPlayerReset(true);
                // SYSTEM_UI_FLAG_VISIBLE is zero, so setting it clears the immersive, fullscreen
                // and hide-navigation flags set by the portrait branch.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                if (activity.getSupportActionBar() != null) {
                    activity.getSupportActionBar().show();
                }
                FrameLayout.LayoutParams portraitParams = (FrameLayout.LayoutParams) activity.playerContainer.getLayoutParams();
                portraitParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                // Converts 220 dp to pixels. At density 2.75 this gives 605 px, and the int cast
                // truncates any fraction.
                portraitParams.height = (int) (220 * activity.getApplicationContext().getResources().getDisplayMetrics().density);
                activity.zoomLayout.setLayoutParams(portraitParams);
                // FILL stretches the video to the full 220 dp box and ignores its aspect ratio.
                activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
    }
}
