/*
 * Turns the first category response into CategoryItem entries and shows them. On the success
 * status, it resets kategoriLoaded, empties and refills kategoriList, shows the list and card, and
 * clears the loading indicators before notifying kategoriAdapter. On the other known status, the
 * card is shown and showInfoAndClose is called. A JSONException shows the card and calls
 * showInfoDialog.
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

/**
 * Handles the first category page. It replaces kategoriList, shows the list, and attaches a
 * LoadMoreScrollListener that carries this type and group filter.
 */
public class ListResponseListener implements Response.Listener<String>
{

    public final DaftarActivity activity;
    /**
     * Both filters are read by LoadMoreScrollListener when it requests later pages.
     */
    public final String encJenis;
    public final String encGrup;

    
    public ListResponseListener(DaftarActivity activity, String encJenis, String encGrup)
    {
        this.activity = activity;
        this.encJenis = encJenis;
        this.encGrup = encGrup;
    }

    @Override
    public void onResponse(String response)
    {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString(StringCipher.decode(1020331077163407588L));
            // A status matching neither value leaves the shimmer and progress bar as they were.
            if (status.equals(StringCipher.decode(1020331059983538404L)))
            {
                this.activity.kategoriLoaded = 0;

                if (this.activity.kategoriList.size() > 0)
                {
                   // Emptying the list either way drops categories from an earlier filter before
                   // the new ones are added.
                   this.activity.kategoriList.clear();
                }
                else
                {
                    this.activity.kategoriList.clear();
                }


                JSONArray categoryArray = jsonObject.getJSONArray(StringCipher.decode(1020331051393603812L));
                // A missing field throws a JSONException partway through. Elements before it stay
                // in kategoriList, while the catch path shows the info dialog without notifying
                // the adapter.
                for (int i = 0; i < categoryArray.length(); i++)
                {
                    JSONObject categoryJson = categoryArray.getJSONObject(i);

                    // getString throws if a field is missing, so unused fields are still read
                    String categoryItemkode = categoryJson.getString(StringCipher.decode(1020331012738898148L));

                    String categoryItemnama = categoryJson.getString(StringCipher.decode(1020330956904323300L));

                    categoryJson.getString(StringCipher.decode(1020330901069748452L));

                    String categoryItemgambar = categoryJson.getString(StringCipher.decode(1020330823760337124L));

                    categoryJson.getString(StringCipher.decode(1020330737860991204L));

                    categoryJson.getString(StringCipher.decode(1020330660551579876L));

                    String categoryItemblur = categoryJson.getString(StringCipher.decode(1020330604717005028L));

                    categoryJson.getString(StringCipher.decode(1020330548882430180L));

                    CategoryItem categoryItem = new CategoryItem();

                    categoryItem.kode = categoryItemkode;

                    // Names of three or more characters get an upper-case first letter and a
                    // lower-case rest, so "ROCK" becomes "Rock"; two-character names such as "DJ"
                    // are kept as they are.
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
                this.activity.recyclerKategori.setVisibility(View.VISIBLE);
                this.activity.cardParam.setVisibility(View.VISIBLE);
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
                this.activity.kategoriAdapter.notifyDataSetChanged();
                }
                catch(Exception ex)
                {
                 ex.printStackTrace();
                }

               

                // The activity's shared layoutManager is set on the list and also passed to the
                // scroll listener, so both work from the same scroll position.
                this.activity.recyclerKategori.setLayoutManager(this.activity.layoutManager);

                // Every successful response replaces the scroll listener with a new one, which keeps
                // this response's type and group filter for the pages it requests.
                this.activity.recyclerKategori.clearOnScrollListeners();
                this.activity.recyclerKategori.addOnScrollListener(new LoadMoreScrollListener(this,this.activity.layoutManager));
            }

            if (status.equals(StringCipher.decode(1020330484457920740L)))
            {
                // The loading indicators are stopped before the dialog; the list itself is not
                // made visible on this path.
                this.activity.cardParam.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams paramParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
                paramParams.setMargins(0,0,0,0);
                this.activity.cardParam.setLayoutParams(paramParams);

                this.activity.shimmerKategori.stopShimmer();
                this.activity.shimmerKategori.setVisibility(View.GONE);
                this.activity.progressBar.setVisibility(View.GONE);
                this.activity.showInfoAndClose();
            }
        }
        catch(JSONException ex)
        {
            // Unlike the page listener, a parse error here also raises the info dialog.
            this.activity.cardParam.setVisibility(View.VISIBLE);
            ex.printStackTrace();
            RelativeLayout.LayoutParams paramParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
            paramParams.setMargins(0,0,0,0);
            this.activity.cardParam.setLayoutParams(paramParams);
            this.activity.shimmerKategori.stopShimmer();
            this.activity.shimmerKategori.setVisibility(View.GONE);
            this.activity.progressBar.setVisibility(View.GONE);
            this.activity.showInfoDialog();
            
        }
    }

   
}
