package kategori.video;

import android.app.Activity;
import android.view.View;

public class WatchAdListener implements View.OnClickListener {

    public final VideoAdapter adapter;

    public WatchAdListener(VideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        //. SHOW ADS
        if (adapter.interstitialAd != null) {
            // Playback is launched from InterstitialCallback.onAdDismissedFullScreenContent(). With
            // no ad loaded, the sheet just closes and nothing plays.
            adapter.interstitialAd.show((Activity) adapter.context);
        }
        adapter.sheetOpen = 0;
        adapter.infoSheet.dismiss();

    }
}
