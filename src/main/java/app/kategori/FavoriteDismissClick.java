/*
 * Dismisses FavoriteActivity's info dialog only; unlike FavoriteCloseClick, it leaves dialogState
 * as it was.
 */
package app.kategori;

import android.view.View;

import com.solrilia.veltabex.Favorite.FavoriteActivity;

public class FavoriteDismissClick implements View.OnClickListener
{
    public final FavoriteActivity activity;

    public FavoriteDismissClick(FavoriteActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.infoDialog.dismiss();
    }
}
