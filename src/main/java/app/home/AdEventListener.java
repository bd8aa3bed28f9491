package app.home;

import com.solrilia.veltabex.Menu.MyApplication.AdDismissListener;
import com.solrilia.veltabex.Menu.MyApplication.InterstitialAdManager;

public class AdEventListener implements AdDismissListener {

    public AdEventListener(InterstitialAdManager adManager) {
    }

    /**
     * Dismissal triggers nothing, and the manager argument is not kept.
     */
    @Override
    public void onAdDismissed() {
    }
}
