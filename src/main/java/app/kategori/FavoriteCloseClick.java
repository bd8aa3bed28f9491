/*
 * Close button handler for FavoriteActivity's info dialog: dismisses the dialog and sets the
 * activity's dialogState back to 0.
 */
package app.kategori;

import android.view.View;

import com.solrilia.veltabex.Favorite.FavoriteActivity;

public class FavoriteCloseClick implements View.OnClickListener
{
    public final FavoriteActivity activity;

    public FavoriteCloseClick(FavoriteActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.infoDialog.dismiss();
        this.activity.dialogState = 0;
    }
}
