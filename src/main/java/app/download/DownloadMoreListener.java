/*
 * Parses the response to a next-page request by comparing its status field with two hidden values.
 * On the first, each entry of the data array becomes a CategoryItem appended to kategoriList. The
 * margin is then reset, shimmer and loading are hidden, and the adapter is notified. The second
 * value and any JSONException only reset those views, with no dialog.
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
 * Handles pages after the first. Entries are appended to kategoriList and never cleared, so a page
 * delivered twice lists its items twice.
 */
public class DownloadMoreListener implements Response.Listener<String> {

    public final DownloadActivity activity;

    public DownloadMoreListener(DownloadActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            
            // getString throws JSONException when the key is missing, which sends control to the
            // catch block below.
            String status = jsonObj.getString(StringCipher.decode(1020320563083466980L));
            
            if(status.equals(StringCipher.decode(1020320545903597796L))) {

                JSONArray arr = jsonObj.getJSONArray(StringCipher.decode(1020320537313663204L));
                
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    
                    String id = obj.getString(StringCipher.decode(1020320498658957540L));
                    String name = obj.getString(StringCipher.decode(1020320442824382692L));
                    // These results are dropped, yet each getString still throws if its key is
                    // absent, so every entry must carry all eight keys.
                    obj.getString(StringCipher.decode(1020320386989807844L));
                    String detail = obj.getString(StringCipher.decode(1020320309680396516L));
                    obj.getString(StringCipher.decode(1020320223781050596L));
                    obj.getString(StringCipher.decode(1020320146471639268L));
                    String flag = obj.getString(StringCipher.decode(1020320090637064420L));
                    obj.getString(StringCipher.decode(1020320034802489572L));
                    
                    CategoryItem item = new CategoryItem();
                    item.code = id;
                    // Names longer than two characters get a capital first letter and a lower-case
                    // rest, e.g. "rOCK" becomes "Rock"; names of one or two characters, such as
                    // "ab", keep their case.
                    if (name.length() > 2) {
                        item.name = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
                    } else {
                        item.name = name;
                    }
                    item.image = detail;
                    item.premium = flag;

                    // If a later entry fails, the items already added stay in kategoriList, while
                    // the notifyDataSetChanged call below is skipped.
                    activity.kategoriList.add(item);
                    
                }
                
                // A margin of 0 undoes the 150-pixel bottom margin DownloadEndlessScrollListener
                // set before sending the request.
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
                relativeParams.setMargins(0, 0, 0, 0);
                activity.paramCard.setLayoutParams(relativeParams);
                activity.shimmerKategori.stopShimmer();
                activity.shimmerKategori.setVisibility(View.GONE);
                activity.loading.setVisibility(View.GONE);
                try{
                    // A failure here is printed and ignored, and the appended items stay in the
                    // list.
                    activity.kategoriAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            
            // This status only resets the loading UI, with no dialog. A status matching neither
            // value leaves loading visible and the 150-pixel margin in place.
            if(status.equals(StringCipher.decode(1020319970377980132L))){
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
                relativeParams.setMargins(0, 0, 0, 0);
                activity.paramCard.setLayoutParams(relativeParams);
                activity.shimmerKategori.stopShimmer();
                activity.shimmerKategori.setVisibility(View.GONE);
                activity.loading.setVisibility(View.GONE);
                
            }
        } catch (JSONException je) {
            // Malformed text or any missing key lands here; this reset matches the second-status
            // branch, so paramCard's visibility is untouched and no dialog appears.
            je.printStackTrace();
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeParams.setMargins(0, 0, 0, 0);
            activity.paramCard.setLayoutParams(relativeParams);
            activity.shimmerKategori.stopShimmer();
            activity.shimmerKategori.setVisibility(View.GONE);
            activity.loading.setVisibility(View.GONE);
        }
        
    }
}
