/*
 * Appends one further page of categories to the activity's kategoriList. The status field selects
 * the path. On one value, every array element becomes a CategoryItem added after the existing
 * items, the loading indicators are cleared and kategoriAdapter is notified. On another value, or
 * on a JSONException, only the loading indicators are cleared. Unlike ListResponseListener, it
 * does not clear the list or touch kategoriLoaded or the scroll listener.
 */
package app.daftar;

import android.view.View;
import android.widget.RelativeLayout;

import app.categorylist.CategoryItem;

import com.solrilia.veltabex.Daftar.DaftarActivity;

import com.android.volley.Response;

import app.text.StringCipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListPageResponseListener implements Response.Listener<String>
{

    public final DaftarActivity activity;

    
    public ListPageResponseListener(DaftarActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response)
    {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString(StringCipher.decode(1020330183810210020L));
            // Any other status value leaves the progress bar and the 150 bottom margin set by
            // LoadMoreScrollListener in place.
            if (status.equals(StringCipher.decode(1020330166630340836L)))
            {

                JSONArray categoryArray = jsonObject.getJSONArray(StringCipher.decode(1020330158040406244L));
                // Items are added one at a time. If the third element lacks a field, the first two
                // are already in kategoriList when the exception jumps to the catch block, and the
                // adapter is not notified of them.
                for (int i = 0; i < categoryArray.length(); i++)
                {
                    JSONObject categoryJson = categoryArray.getJSONObject(i);

                    // getString throws if a field is missing, so unused fields are still read
                    String categoryItemkode = categoryJson.getString(StringCipher.decode(1020330119385700580L));

                    String categoryItemnama = categoryJson.getString(StringCipher.decode(1020330063551125732L));

                    categoryJson.getString(StringCipher.decode(1020330007716550884L));

                    String categoryItemgambar = categoryJson.getString(StringCipher.decode(1020329930407139556L));

                    categoryJson.getString(StringCipher.decode(1020329844507793636L));

                    categoryJson.getString(StringCipher.decode(1020329767198382308L));

                    String categoryItemblur = categoryJson.getString(StringCipher.decode(1020329711363807460L));

                    categoryJson.getString(StringCipher.decode(1020329655529232612L));

                    CategoryItem categoryItem = new CategoryItem();

                    categoryItem.kode = categoryItemkode;

                    // Names longer than two characters get an upper-case first character and a
                    // lower-case rest, so "MUSIC VIDEO" becomes "Music video"; "TV" is kept
                    // unchanged.
                    if (categoryItemnama.length() > 2)
                    {
                        categoryItem.nama = categoryItemnama.substring(0, 1).toUpperCase() + categoryItemnama.substring(1).toLowerCase();
                    }
                    else
                    {
                        categoryItem.nama = categoryItemnama;
                    }

                    categoryItem.gambar = categoryItemgambar;

                    categoryItem.blur = categoryItemblur;

                    this.activity.kategoriList.add(categoryItem);
                }
                

                // Full width, wrapped height and zero margins undo the 150 bottom margin that made
                // room for the progress bar.
                RelativeLayout.LayoutParams paramParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
                paramParams.setMargins(0,0,0,0);
                this.activity.cardParam.setLayoutParams(paramParams);

                this.activity.shimmerKategori.stopShimmer();
                this.activity.shimmerKategori.setVisibility(View.GONE);
                this.activity.progressBar.setVisibility(View.GONE);

                try
                {
                // Any exception from the notify, such as a NullPointerException if kategoriAdapter
                // is null, is printed and ignored; the list has already been updated.
                this.activity.kategoriAdapter.notifyDataSetChanged();
                }
                catch(Exception ex)
                {
                 ex.printStackTrace();
                }
            }

            if (status.equals(StringCipher.decode(1020329591104723172L)))
            {
                 
                RelativeLayout.LayoutParams paramParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
                paramParams.setMargins(0,0,0,0);
                this.activity.cardParam.setLayoutParams(paramParams);

                this.activity.shimmerKategori.stopShimmer();
                this.activity.shimmerKategori.setVisibility(View.GONE);
                this.activity.progressBar.setVisibility(View.GONE);
                
            }
        }
        catch(JSONException ex)
        {
            // A parse error ends the loading state the same way, but it adds nothing and shows no
            // dialog.
            ex.printStackTrace();
            RelativeLayout.LayoutParams paramParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
            paramParams.setMargins(0,0,0,0);
            this.activity.cardParam.setLayoutParams(paramParams);
            this.activity.shimmerKategori.stopShimmer();
            this.activity.shimmerKategori.setVisibility(View.GONE);
            this.activity.progressBar.setVisibility(View.GONE);
            
        }
    }
    
}
