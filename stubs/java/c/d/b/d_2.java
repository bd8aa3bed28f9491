package c.d.b;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * Stands in for androidx.browser.customtabs.CustomTabsIntent. The app builds the intent itself (an
 * inlined CustomTabsIntent.Builder().build()) and calls the constructor, which is package-private
 * in the library; a(Context, Uri) = launchUrl, which does what the library's does.
 */
public final class d_2 {
    public final Intent intent;
    public final Bundle startAnimationBundle;

    public d_2(Intent intent, Bundle startAnimationBundle) {
        this.intent = intent;
        this.startAnimationBundle = startAnimationBundle;
    }

    public void a(Context context, Uri url) {
        intent.setData(url);
        ContextCompat.startActivity(context, intent, startAnimationBundle);
    }
}
