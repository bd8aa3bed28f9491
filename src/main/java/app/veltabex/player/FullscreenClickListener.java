/*
 * Toggles PlayActivitySatu between a fullscreen landscape player and the normal portrait layout,
 * choosing by the current configuration orientation. From portrait, it hides the top bar, list and
 * title, enters sticky immersive mode and stretches the player to fill the screen. From landscape,
 * it restores those views and sets the player to 230 dp high. Each branch calls updateControls and
 * then requests the other orientation.
 */
package app.veltabex.player;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solrilia.veltabex.Play.PlayActivitySatu;

public class FullscreenClickListener implements View.OnClickListener {
    public final PlayActivitySatu activity;

    public FullscreenClickListener(PlayActivitySatu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An orientation that is neither portrait nor landscape, such as undefined, matches no
        // branch, and the click then does nothing.
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            activity.topBar.setVisibility(View.GONE);
            activity.recyclerLayout.setVisibility(View.GONE);
            activity.titleLayout.setVisibility(View.GONE);
            // IMMERSIVE_STICKY combined with FULLSCREEN and HIDE_NAVIGATION hides the status and
            // navigation bars. A swipe shows them briefly, and then they hide again.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().hide();
            }
            activity.updateControls();
            // The cast requires videoContainer's layout params to be FrameLayout.LayoutParams,
            // which means its parent is a FrameLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.videoContainer.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            activity.playerFrame.setLayoutParams(params);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.topBar.setVisibility(View.VISIBLE);
            activity.recyclerLayout.setVisibility(View.VISIBLE);
            activity.titleLayout.setVisibility(View.VISIBLE);
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_VISIBLE);
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().show();
            }
            activity.updateControls();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.videoContainer.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Converts 230 dp to pixels using the display density, so a density of 2.0 gives 460
            // px.
            params.height = (int) (230 * activity.getApplicationContext().getResources().getDisplayMetrics().density);
            activity.playerFrame.setLayoutParams(params);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
