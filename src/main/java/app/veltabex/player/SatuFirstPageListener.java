/*
 * Handles the response for the first page of the video list. It parses a JSON object and compares
 * its status string with two decoded values. On the first value it replaces videoList with one
 * VideoItem per array entry, shows the header and list, stops the loading indicators, refreshes
 * the adapter and installs a fresh SatuPagingListener for later pages. On the second value it
 * stops the indicators and hides the header. A status that matches neither value leaves the screen
 * as it was, including the refresh spinner and the shimmer.
 */
package app.veltabex.player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.solrilia.veltabex.Play.PlayActivitySatu;

import app.veltabex.player.videolist.VideoItem;

import app.text.StringCipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SatuFirstPageListener implements Response.Listener<String> {
    public final PlayActivitySatu activity;
    public SatuFirstPageListener(PlayActivitySatu playActivitySatu) {
        activity = playActivitySatu;
    }

    @Override
    public void onResponse(String response) {
        try {
            // A response that is not a JSON object throws JSONException here, before videoList is
            // cleared, so the items already shown stay.
            JSONObject jsonResponse = new JSONObject(response);
            // A missing key throws JSONException and lands in the catch below.
            String status = jsonResponse.getString(StringCipher.decode(1020260682649426148L));
            if (status.equals(StringCipher.decode(1020260665469556964L))) {
                // Because the list is cleared before the loop, a refresh replaces the whole list
                // rather than appending to it, so items are not duplicated.
                activity.videoList.clear();
                JSONArray jsonArray = jsonResponse.getJSONArray(StringCipher.decode(1020260656879622372L));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String videoCode = jsonObject.getString(StringCipher.decode(1020260631109818596L));
                    // This read keeps no value but still requires the key. An entry missing it
                    // throws JSONException and ends the loop at that entry.
                    jsonObject.getString(StringCipher.decode(1020260588160145636L));
                    String thumbUrl = jsonObject.getString(StringCipher.decode(1020260510850734308L));
                    String videoTitle = jsonObject.getString(StringCipher.decode(1020260467901061348L));
                    String videoDescription = jsonObject.getString(StringCipher.decode(1020260420656421092L));
                    String type = jsonObject.getString(StringCipher.decode(1020260356231911652L));
                    // Like the discarded read above, these two keep nothing, but a missing key
                    // fails the entry.
                    jsonObject.getString(StringCipher.decode(1020260313282238692L));
                    jsonObject.getString(StringCipher.decode(1020260248857729252L));
                    VideoItem videoItem = new VideoItem();
                    videoItem.code = videoCode;
                    // The value read as thumbUrl is stored in the item's link field.
                    videoItem.link = thumbUrl;
                    videoItem.title = videoTitle;
                    videoItem.description = videoDescription;
                    videoItem.type = type;
                    // Items are appended in array order, so an array of three entries gives three
                    // items at positions 0 to 2.
                    activity.videoList.add(videoItem);
                }
                activity.swipeRefresh.setRefreshing(false);
                activity.listHeader.setVisibility(View.VISIBLE);
                activity.recyclerView.setVisibility(View.VISIBLE);
                activity.listContainer.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                activity.listContainer.setLayoutParams(params);
                activity.shimmerLayout.stopShimmer();
                activity.shimmerLayout.setVisibility(View.GONE);
                activity.loadMoreProgress.setVisibility(View.GONE);
                // A failure while notifying the adapter is only logged, so the layout manager and
                // scroll listener below are still installed.
                try {
                    activity.adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The same layoutManager instance is set on the list and passed to the new
                // SatuPagingListener, so the listener watches the list it pages.
                activity.recyclerView.setLayoutManager(activity.layoutManager);
                // The listener of an earlier first page goes, so only one asks for each next page.
                activity.recyclerView.clearOnScrollListeners();
                // Passing this lets the paging listener reach the activity through owner.activity.
                activity.recyclerView.addOnScrollListener(new SatuPagingListener(this, activity.layoutManager));
            }
            // videoList and the adapter are not touched here, so whatever the list held before
            // stays on screen; only the header is hidden.
            if (status.equals(StringCipher.decode(1020260197318121700L))) {
                activity.swipeRefresh.setRefreshing(false);
                activity.listContainer.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                activity.listContainer.setLayoutParams(params);
                activity.shimmerLayout.stopShimmer();
                activity.shimmerLayout.setVisibility(View.GONE);
                activity.loadMoreProgress.setVisibility(View.GONE);
                activity.listHeader.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // On malformed JSON the loading indicators stop and the header is left as it was; the
            // list shows the items parsed before the error.
            activity.swipeRefresh.setRefreshing(false);
            activity.listContainer.setVisibility(View.VISIBLE);
            e.printStackTrace();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            activity.listContainer.setLayoutParams(params);
            activity.shimmerLayout.stopShimmer();
            activity.shimmerLayout.setVisibility(View.GONE);
            activity.loadMoreProgress.setVisibility(View.GONE);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
