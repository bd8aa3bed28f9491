package app.jadwal;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.solrilia.veltabex.Jadwal.JadwalActivity;

import com.android.volley.Response;
import app.jadwal.schedule.ScheduleAdapter;
import app.jadwal.schedule.ScheduleItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.text.StringCipher;

/**
 * Fills activity.items from the response and swaps the shimmer for the list, or shows the info
 * sheet for the other result value.
 */
public class JadwalResponseListener implements Response.Listener<String> {

    public final JadwalActivity activity;

    public JadwalResponseListener(JadwalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            // Both checks below read this one field; a value matching neither leaves the screen as
            // it is.
            String status = jsonObject.getString(StringCipher.decode(1020287143942936804L));
            if (status.equals(StringCipher.decode(1020287126763067620L))) {
                String dayNameEn,dayNameId;
                // Clearing first keeps repeated loads from duplicating entries.
                if (activity.items.size() > 0) {
                    activity.items.clear();
                    activity.adapter.notifyDataSetChanged();
                } // this CONDITION FOR CHECK EVERY LOAD ITEM DELETE ALL AND INSERT ALL


                JSONArray jsonArray = jsonObject.getJSONArray(StringCipher.decode(1020287118173133028L));
                for (int i = 0; i < jsonArray.length(); i++) {
                    // GET ALL ITEM DATA
                    JSONObject json = jsonArray.getJSONObject(i);

                    // getString throws if either field is missing, which ends the whole load in
                    // the catch below.
                    dayNameEn = json.getString(StringCipher.decode(1020287088108361956L));
                    dayNameId = json.getString(StringCipher.decode(1020287032273787108L));


                    // COLLECTION OF DATA TO BE ADD TO ADAPTER
                    final ScheduleItem item = new ScheduleItem();
                    item.dayNameEn = dayNameEn;
                    item.dayNameId = dayNameId;
                    activity.items.add(item);
                    // Adapter and layout are attached inside the loop, so an empty array leaves
                    // the recycler's existing adapter in place, told above that its list is empty.
                    activity.adapter = new ScheduleAdapter(activity.items, activity);
                    activity.adapter.notifyDataSetChanged();
                    activity.recyclerView.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false));
                    activity.recyclerView.setItemAnimator(new DefaultItemAnimator());
                    activity.recyclerView.setAdapter(activity.adapter);
                } // LOOPING GETTING DATA
                activity.recyclerView.setVisibility(View.VISIBLE);
                activity.shimmerLayout.setVisibility(View.GONE);
                activity.shimmerLayout.stopShimmer();
            }
            // On this result the list and shimmer are both hidden and the info sheet takes over.
            if (status.equals(StringCipher.decode(1020286976439212260L))) {
                activity.recyclerView.setVisibility(View.GONE);
                activity.shimmerLayout.setVisibility(View.GONE);
                activity.shimmerLayout.stopShimmer();
                activity.showInfoSheet();
            }

        } catch (JSONException e) {
            // Malformed JSON keeps the shimmer showing instead of the list, under the info sheet.
            e.printStackTrace();
            activity.recyclerView.setVisibility(View.GONE);
            activity.shimmerLayout.setVisibility(View.VISIBLE);
            activity.shimmerLayout.startShimmer();
            activity.showInfoSheet();
        }
    }
}
