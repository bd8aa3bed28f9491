/*
 * Watch-ad button: shows the adapter's interstitial on its Activity if one is still loaded, then
 * resets sheetShown and closes the sheet either way; the ad's AdCallback later opens the category
 * in selectedKode.
 */
package app.categorylist;

import android.app.Activity;
import android.view.View;

public class WatchAdClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;


    //constructor
    public WatchAdClickListener(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.interstitialAd != null){
            adapter.interstitialAd.show((Activity) adapter.context);
        }
        adapter.sheetShown = 0;
        adapter.bottomSheetDialog.dismiss();
    }

}
