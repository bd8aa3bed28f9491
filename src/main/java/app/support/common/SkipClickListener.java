package app.support.common;

import android.view.View;

import com.solrilia.veltabex.Splash;

/**
 * The button of Splash's info sheet, the sheet's only exit: it closes the sheet and opens
 * MainActivity.
 */
public class SkipClickListener implements View.OnClickListener {
    public final Splash splash;

    public SkipClickListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(View v) {
        splash.dialog.dismiss();
        splash.openMainActivity();
    }
}
