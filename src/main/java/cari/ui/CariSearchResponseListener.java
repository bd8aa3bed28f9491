/*
 * Volley success listener for the search request that parses the JSON reply and switches the
 * activity's views on a status code. On the success code it replaces videoList with one VideoItem
 * per array entry and shows it in resultsRecycler. On a second code it hides both views and asks
 * the activity for the suggestion dialog. A JSON error falls back to the shimmer, the same state
 * CariErrorDialogListener sets on a failed request.
 */
package cari.ui;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.solrilia.veltabex.Cari.CariActivity;

import app.text.StringCipher;
import app.video.list.VideoAdapter;
import app.video.list.VideoItem;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CariSearchResponseListener implements Response.Listener<String>{

    // Parses the search response and fills the results list.

    public final CariActivity activity;

    @Override
    public void onResponse(String responseString) {
        try {
            JSONObject jsonResult = new JSONObject(responseString);
            // getString throws JSONException when the key is missing, which sends control to the
            // catch block.
            String code = jsonResult.getString(StringCipher.decode(1020336896844093668L));
            if (code.equals(StringCipher.decode(1020336879664224484L))) {
                // The list is cleared before filling, so results from an earlier search do not
                // remain.
                if (activity.videoList.size() > 0) {
                    activity.videoList.clear();
                }
                JSONArray jsonArray = jsonResult.getJSONArray(StringCipher.decode(1020336871074289892L));
                // An empty array still clears the old list but builds no adapter, so the recycler
                // is made visible with whatever adapter it already had.
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each getString throws if its key is missing, so one incomplete entry stops
                    // the loop. Items added so far stay in videoList, while the views switch to
                    // the shimmer state.
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String videoCode = obj.getString(StringCipher.decode(1020336845304486116L));
                    String videoCategory = obj.getString(StringCipher.decode(1020336802354813156L));
                    // These fields must be present, though their values are not used here
                    obj.getString(StringCipher.decode(1020336725045401828L));
                    String title = obj.getString(StringCipher.decode(1020336682095728868L));
                    String description = obj.getString(StringCipher.decode(1020336634851088612L));
                    obj.getString(StringCipher.decode(1020336570426579172L));
                    String date = obj.getString(StringCipher.decode(1020336527476906212L));
                    obj.getString(StringCipher.decode(1020336471642331364L));
                    obj.getString(StringCipher.decode(1020336407217821924L));

                    VideoItem video = new VideoItem();
                    video.videoCode = videoCode;
                    video.categoryCode = videoCategory;
                    video.name = title;
                    video.description = description;
                    video.date = date;

                    activity.videoList.add(video);

                    // The adapter, layout manager and animator are rebuilt on every iteration.
                    // With three entries they are set three times, and the last adapter holds all
                    // items.
                    activity.adapter = new VideoAdapter(activity.videoList, activity);
                    activity.adapter.notifyDataSetChanged();
                    activity.resultsRecycler.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false));
                    activity.resultsRecycler.setItemAnimator(new DefaultItemAnimator());
                    activity.resultsRecycler.setAdapter(activity.adapter);

                }
                // This line is reached only after the whole loop finishes without an exception.
                activity.resultsRecycler.setVisibility(View.VISIBLE);
                activity.shimmerLayout.setVisibility(View.GONE);
                activity.shimmerLayout.stopShimmer();

            }

            // This code is checked separately from the success code, so a code matching neither
            // leaves the views as they were.
            if (code.equals(StringCipher.decode(1020336355678214372L))) {

                activity.resultsRecycler.setVisibility(View.GONE);
                activity.shimmerLayout.setVisibility(View.GONE);
                activity.shimmerLayout.stopShimmer();

                activity.showSuggestionDialog();
            }
        } catch (JSONException e) {
            // On malformed JSON the results stay hidden and the shimmer is shown and started.
            e.printStackTrace();
            activity.resultsRecycler.setVisibility(View.GONE);
            activity.shimmerLayout.setVisibility(View.VISIBLE);
            activity.shimmerLayout.startShimmer();
        }
    }

    public CariSearchResponseListener(CariActivity activity) {
        this.activity = activity;
    }
}
