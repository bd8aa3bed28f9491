/*
 * Full-screen callback for the interstitial held by FavoriteActivity. It drops the activity's ad
 * reference when the ad shows or fails. After dismissal or a failed show, it opens CariActivity
 * with no extras.
 */
package app.kategori;

import android.content.Intent;
import android.os.Build;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.solrilia.veltabex.Cari.CariActivity;
import com.solrilia.veltabex.R;

public class FavoriteAdCariCallback extends FullScreenContentCallback
{
    public final FavoriteAdLoadCallback owner;

    public FavoriteAdCariCallback(FavoriteAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent()
    {
        this.owner.activity.interstitialAd = null;
        // Any exception while starting CariActivity is printed and swallowed, leaving the user on
        // the current screen.
        try
        {
            Intent i = new Intent(this.owner.activity, CariActivity.class);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                this.owner.activity.startActivity(i);
            else
            {
                this.owner.activity.startActivity(i);
                this.owner.activity.overridePendingTransition(0, R.anim.play_panel_close_background);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdShowedFullScreenContent()
    {
        this.owner.activity.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError)
    {
        this.owner.activity.interstitialAd = null;
        // A failed show takes the same path as a dismissal, so the user still reaches
        // CariActivity.
        onAdDismissedFullScreenContent();
    }
}
