/*
 * Parses the response that lists groups and fills recyclerGrup with them. Its status field is
 * compared with two hidden values. On the first, grupList is replaced by one GroupItem per data
 * entry and the recycler replaces the shimmer. On the second, both are hidden and
 * showSingleButtonInfo is called. A JSONException brings the shimmer back, running, with no
 * dialog.
 */
package app.download;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.adapter.GroupAdapter;
import app.download.adapter.GroupItem;

import com.android.volley.Response;
import com.solrilia.veltabex.Download.DownloadActivity;

import app.text.StringCipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadResponseListener implements Response.Listener<String> {
    
    public final DownloadActivity activity;
    
    public DownloadResponseListener(DownloadActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            
            String status = jsonObj.getString(StringCipher.decode(1020321714134702308L));
            
            if(status.equals(StringCipher.decode(1020321696954833124L))){
                // grupReceived goes to 0 on every branch here, as it does in
                // DownloadErrorListener.
                activity.grupReceived =0;
                // Clearing and notifying before the array is read lets the current adapter drop
                // its old rows first.
                if(activity.grupList.size()>0){
                    activity.grupList.clear();
                    activity.grupAdapter.notifyDataSetChanged();
                }
                // An empty array skips the loop, so the adapter and layout manager stay as they
                // were, told above that the list is now empty, while the recycler is still shown.
                JSONArray arr = jsonObj.getJSONArray(StringCipher.decode(1020321688364898532L));
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    // getString throws when an entry lacks the key, leaving grupList with the
                    // entries read so far.
                    String grup = obj.getString(StringCipher.decode(1020321666890062052L));
                    
                    GroupItem item = new GroupItem();
                    item.name = grup;
                    
                    activity.grupList.add(item);
                    
                    // A new adapter, layout manager and animator are built on each pass, and the
                    // last one, holding every entry, is what stays; e.g. three entries build three
                    // adapters.
                    activity.grupAdapter = new GroupAdapter(activity.grupList, activity);
                    activity.grupAdapter.notifyDataSetChanged();
                    // One span with vertical orientation shows the groups as a single column.
                    activity.recyclerGrup.setLayoutManager(new GridLayoutManager(activity, 1, RecyclerView.VERTICAL, false));
                    activity.recyclerGrup.setItemAnimator(new DefaultItemAnimator());
                    activity.recyclerGrup.setAdapter(activity.grupAdapter);
                    
                }
    
                activity.recyclerGrup.setVisibility(View.VISIBLE);
                activity.shimmerGrup.setVisibility(View.GONE);
                activity.shimmerGrup.stopShimmer();
            }
            
            if(status.equals(StringCipher.decode(1020321611055487204L))){
                // Second status: grupList keeps its contents and is only hidden.
                activity.grupReceived =0;
                activity.recyclerGrup.setVisibility(View.GONE);
                activity.shimmerGrup.setVisibility(View.GONE);
                activity.shimmerGrup.stopShimmer();
                activity.showSingleButtonInfo();
                
            }
        } catch (JSONException je) {
            // A parse failure brings back the running shimmer and shows no dialog, unlike
            // DownloadErrorListener.
            je.printStackTrace();
            activity.grupReceived =0;
            activity.recyclerGrup.setVisibility(View.GONE);
            activity.shimmerGrup.setVisibility(View.VISIBLE);
            activity.shimmerGrup.startShimmer();
        }
        
    }
}
