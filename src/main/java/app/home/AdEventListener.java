/*
 * Implements the ad-dismiss callback, but discards the manager it is given and does nothing when
 * an ad is dismissed.
 */
package app.home;

import com.solrilia.veltabex.Menu.MyApplication.AdDismissListener;
import com.solrilia.veltabex.Menu.MyApplication.AppOpenAdManager;

public class AdEventListener implements AdDismissListener {

    public AdEventListener(AppOpenAdManager adManager) {
    }

    @Override
    public void onAdDismissed() {
    }
}
