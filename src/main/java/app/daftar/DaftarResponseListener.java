/*
 * Parses the group-list response as JSON and updates the activity's group UI. The status field
 * picks the path. One value rebuilds grupList from the array of names, binds it to recyclerGrup in
 * a single-column grid and swaps the shimmer for the list. Another value hides both views and
 * calls showInfoAndClose. A JSONException hides the list and leaves the shimmer running. In each
 * of these three paths grupLoaded is reset to 0.
 */
package app.daftar;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import app.grouplist.GroupAdapter;
import app.grouplist.GroupItem;

import com.solrilia.veltabex.Daftar.DaftarActivity;

import com.android.volley.Response;

import app.text.StringCipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DaftarResponseListener implements Response.Listener<String> {
    public final DaftarActivity activity;

    public DaftarResponseListener(DaftarActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response)
    {
        try
        {
            JSONObject jsonObject=new JSONObject(response);
            String status=jsonObject.getString(StringCipher.decode(1020331334861445348L));
            // Status values are compared exactly; a status matching neither branch changes
            // nothing.
            if(status.equals(StringCipher.decode(1020331317681576164L)))
            {
                this.activity.grupLoaded = 0;

                if (this.activity.grupList.size() > 0)
                {
                    // The list is emptied either way before refilling, so names from an earlier
                    // response do not carry over.
                    this.activity.grupList.clear();
                }
                else
                {
                    this.activity.grupList.clear();
                }
                JSONArray groupArray = jsonObject.getJSONArray(StringCipher.decode(1020331309091641572L));

                // Each element must be an object with the name field. If getJSONObject or
                // getString throws, control jumps to the catch block and the names added so far
                // stay in grupList.
                for (int i = 0; i < groupArray.length(); i++)
                {
                    String grupName = groupArray.getJSONObject(i).getString(StringCipher.decode(1020331287616805092L));
                    GroupItem groupItem = new GroupItem();

                    groupItem.name = grupName;

                    this.activity.grupList.add(groupItem);

                    // The adapter, layout manager and animator are set again on each pass. After
                    // an array of three names, the last pass binds an adapter over all three; an
                    // empty array binds nothing new.
                    this.activity.grupAdapter = new GroupAdapter(this.activity.grupList, this.activity);
                    this.activity.grupAdapter.notifyDataSetChanged();

                    this.activity.recyclerGrup.setLayoutManager(new GridLayoutManager(this.activity, 1, GridLayoutManager.VERTICAL, false));
                    this.activity.recyclerGrup.setItemAnimator(new DefaultItemAnimator());
                    this.activity.recyclerGrup.setAdapter(this.activity.grupAdapter);
                }
                this.activity.recyclerGrup.setVisibility(View.VISIBLE);
                this.activity.shimmerGrup.setVisibility(View.GONE);
                this.activity.shimmerGrup.stopShimmer();
            }

            if(status.equals(StringCipher.decode(1020331231782230244L)))
            {
                this.activity.grupLoaded = 0;
                this.activity.recyclerGrup.setVisibility(View.GONE);
                this.activity.shimmerGrup.setVisibility(View.GONE);
                this.activity.shimmerGrup.stopShimmer();
                this.activity.showInfoAndClose();
            }
        }
        catch(JSONException ex)
        {
            ex.printStackTrace();
            this.activity.grupLoaded = 0;
            this.activity.recyclerGrup.setVisibility(View.GONE);
            this.activity.shimmerGrup.setVisibility(View.VISIBLE);
            this.activity.shimmerGrup.startShimmer();

        }
    }
}
