/*
 * Opens the category screen for a tapped category card, passing the item's code as the
 * kategorikode extra. On API 28 and below it also overrides the transition, which requires the
 * adapter's context to be an Activity.
 */
package app.home.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.solrilia.veltabex.Kategori.KategoriActivity;
import com.solrilia.veltabex.R;

public class CategoryClickListener implements View.OnClickListener {

    /**
     * Click Listener for the daftar kategori
     */

    public final CategoryAdapter adapter;
    /**
     * The item bound when the card was last bound, so a tap always matches the card's current
     * contents.
     */
    public final CategoryItem item;

    public CategoryClickListener(final CategoryAdapter adapter, final CategoryItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Writes the tapped item's code into the adapter's language field, which all cards of that
        // adapter share.
        this.adapter.language = this.item.code;
        Intent i = new Intent(adapter.context, KategoriActivity.class);
        i.putExtra("kategorikode", item.code);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            adapter.context.startActivity(i);
        } else {
            adapter.context.startActivity(i);
            ((Activity) adapter.context).overridePendingTransition(0, R.anim.play_panel_close_background);
        }
    }
}
