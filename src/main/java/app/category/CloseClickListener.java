/*
 * Click handler that closes the category screen: it dismisses the activity's infoDialog first and
 * then finishes the activity.
 */
package app.category;

import android.view.View;

import com.solrilia.veltabex.Kategori.KategoriActivity;

public class CloseClickListener implements View.OnClickListener {

    public final KategoriActivity activity;

    public CloseClickListener(KategoriActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.infoDialog.dismiss();
        activity.finish();
    }
}
