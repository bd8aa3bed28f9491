/*
 * Parses the response to the first category page and compares its status field with two hidden
 * values. On the first, it clears kategoriList, appends a CategoryItem for each data entry, shows
 * the recycler and paramCard, and hides shimmer and loading. It then notifies the adapter and
 * attaches a fresh DownloadEndlessScrollListener for later pages. On the second, it resets the
 * same views and calls showSingleButtonInfo; a JSONException resets them and calls showInfoDialog.
 * A status matching neither value changes nothing.
 */
package app.download;

import android.view.View;
import android.widget.RelativeLayout;

import app.download.model.CategoryItem;

import com.android.volley.Response;
import com.solrilia.veltabex.Download.DownloadActivity;

import app.text.StringCipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the first page of categories. grup and kategori are kept so the scroll listener
 * attached below can send them with later pages.
 */
public class DownloadPageListener implements Response.Listener<String> {
    
    public final DownloadActivity activity;
    
    public  final String grup;
    public  final String kategori;
    
    public DownloadPageListener(DownloadActivity activity, String grup, String kategori) {
        this.activity = activity;
        this.grup = grup;
        this.kategori = kategori;
    }
    
    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            
            // A missing status key throws and goes straight to the catch block.
            String status = jsonObj.getString(StringCipher.decode(1020321456436664548L));
            
            if(status.equals(StringCipher.decode(1020321439256795364L))){
                // kategoriReceived returns to 0 only in this branch; the other branches leave it
                // alone.
                activity.kategoriReceived =0;
                // The first page replaces kategoriList; later pages are appended to it by
                // DownloadMoreListener.
                if(activity.kategoriList.size()>0){
                    activity.kategoriList.clear();
                }
                // The array is read only after the clear, so a bad array leaves the list emptied
                // or partly filled while the adapter is not notified.
                JSONArray arr = jsonObj.getJSONArray(StringCipher.decode(1020321430666860772L));
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    String id = obj.getString(StringCipher.decode(1020321392012155108L));
                    String name = obj.getString(StringCipher.decode(1020321336177580260L));
                    // These results are dropped, but each getString still throws when its key is
                    // absent, so every entry needs all eight keys.
                    obj.getString(StringCipher.decode(1020321280343005412L));
                    String detail = obj.getString(StringCipher.decode(1020321203033594084L));
                    obj.getString(StringCipher.decode(1020321117134248164L));
                    obj.getString(StringCipher.decode(1020321039824836836L));
                    String flag = obj.getString(StringCipher.decode(1020320983990261988L));
                    obj.getString(StringCipher.decode(1020320928155687140L));
                    
                    CategoryItem item = new CategoryItem();
                    item.code = id;
                    // e.g. "bOOKS" becomes "Books"; names of one or two characters keep their
                    // case.
                    if (name.length() > 2) {
                        item.name = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
                    } else {
                        item.name = name;
                    }
                    item.image = detail;
                    item.premium = flag;
                    
            
                    activity.kategoriList.add(item);
            
            
                }
                activity.recyclerKategori.setVisibility(View.VISIBLE);
                activity.paramCard.setVisibility(View.VISIBLE);
                // A margin of 0 clears the 150-pixel bottom margin the scroll listener sets while
                // a next page loads.
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
                relativeParams.setMargins(0, 0, 0, 0);
                activity.paramCard.setLayoutParams(relativeParams);
                activity.shimmerKategori.stopShimmer();
                activity.shimmerKategori.setVisibility(View.GONE);
                activity.loading.setVisibility(View.GONE);
                try{
                    // If notifying throws, it is printed and the steps below still run, so the
                    // scroll listener is still attached.
                    activity.kategoriAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.recyclerKategori.setLayoutManager(activity.layoutManager);
                // in place of the scroll listener an earlier first page attached
                activity.recyclerKategori.clearOnScrollListeners();
                // The listener is given this object, so later pages reuse this response's grup and
                // kategori, and the same layoutManager the recycler was just given.
                activity.recyclerKategori.addOnScrollListener(new DownloadEndlessScrollListener(this, activity.layoutManager));
            }
            
            // Second status: paramCard is shown, but kategoriList and the recycler's visibility
            // stay as they were.
            if(status.equals(StringCipher.decode(1020320863731177700L))){
                
                activity.paramCard.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
                relativeParams.setMargins(0, 0, 0, 0);
                activity.paramCard.setLayoutParams(relativeParams);
                activity.shimmerKategori.stopShimmer();
                activity.shimmerKategori.setVisibility(View.GONE);
                activity.loading.setVisibility(View.GONE);
                activity.showSingleButtonInfo();
                
            }
        } catch (JSONException je) {
            // Malformed text or a missing key lands here; the recycler and its scroll listener
            // keep their earlier state.
            je.printStackTrace();
            activity.paramCard.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeParams.setMargins(0, 0, 0, 0);
            activity.paramCard.setLayoutParams(relativeParams);
            activity.shimmerKategori.stopShimmer();
            activity.shimmerKategori.setVisibility(View.GONE);
            activity.loading.setVisibility(View.GONE);
            activity.showInfoDialog();
        }
        
    }
}
