package cari.ui;

import android.widget.Toast;

import com.solrilia.veltabex.Cari.CariActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.text.StringCipher;

public class CariAdCallback extends FullScreenContentCallback {

    // Full-screen content callback of the interstitial ad; clears the ad and then searches
    // or shows a message when the search input is empty.

    public final CariAdLoadListener parent;

    @Override
    public void onAdDismissedFullScreenContent() {

        // The ad is cleared in all three callbacks, so the activity keeps no ad after any of them.
        parent.activity.interstitialAd = null;
        // An empty input shows a language-dependent message instead of searching; any language but
        // the matched one gets the second text.
        if(parent.activity.searchInput.length() <1){

            if (parent.activity.language.equals(StringCipher.decode(1020337644168403172L))) {
                Toast.makeText(parent.activity, StringCipher.decode(1020337631283501284L), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(parent.activity, StringCipher.decode(1020337532499253476L), Toast.LENGTH_LONG).show();
            }
        } else {
            CariActivity.search(parent.activity);
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        parent.activity.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        parent.activity.interstitialAd = null;
        // An ad that fails to show goes on to the search as a dismissed one does
        onAdDismissedFullScreenContent();
    }

    public CariAdCallback(CariAdLoadListener parent) {
        this.parent = parent;
    }
}
