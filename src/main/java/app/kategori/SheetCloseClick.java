/*
 * Close button of the category bottom sheet: dismisses it and resets sheetState to 0 without
 * opening the category.
 */
package app.kategori;

import android.view.View;

public class SheetCloseClick implements View.OnClickListener
{
    public final KategoriAdapter adapter;

    public SheetCloseClick(KategoriAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        this.adapter.dialog.dismiss();
        this.adapter.sheetState = 0;
    }
}
