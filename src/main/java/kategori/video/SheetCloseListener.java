/*
 * Close button of the info sheet: it dismisses the sheet and resets sheetOpen to 0 so that the
 * next tap can rebuild it.
 */
package kategori.video;

import android.view.View;

public class SheetCloseListener implements View.OnClickListener {

    public final VideoAdapter adapter;

    public SheetCloseListener(VideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        adapter.infoSheet.dismiss();
        adapter.sheetOpen = 0;

    }
}
