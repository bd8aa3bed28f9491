/*
 * Leaves the detail sheet for the category screen of the item last tapped. It dismisses the
 * adapter's dialog and starts KategoriActivity with adapter.kode as the "kategorikode" extra. On
 * older platforms it also sets a closing transition animation.
 */
package app.jadwal.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.solrilia.veltabex.Kategori.KategoriActivity;
import com.solrilia.veltabex.R;

public class OpenKategoriListener implements View.OnClickListener {

    public final JadwalDetailAdapter adapter;

    public OpenKategoriListener(JadwalDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.sheetDialog.dismiss();
        try {
            final Intent kategori = new Intent(adapter.context, KategoriActivity.class);
            // adapter.kode is the code ShowDetailClickListener copied from the tapped item.
            kategori.putExtra("kategorikode", adapter.kode);
            // Above Android P the activity starts with default transitions; on P or lower the cast
            // needs the context to be an Activity.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                adapter.context.startActivity(kategori);
            } else {
                adapter.context.startActivity(kategori);
                ((Activity) adapter.context).overridePendingTransition(0, R.anim.play_panel_close_background);
            }
            adapter.sheetDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
