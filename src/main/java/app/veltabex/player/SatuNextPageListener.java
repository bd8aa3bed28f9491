/*
 * Parses one page of the PlayActivitySatu video list from a JSON string and appends each entry to
 * activity.videoList as a VideoItem. Every JSON key and status value it compares against comes
 * from StringCipher.decode at run time. After a success, the other status value, or a
 * JSONException, it resets listContainer's bottom margin to 0, stops and hides the shimmer, and
 * hides loadMoreProgress.
 */
package app.veltabex.player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.solrilia.veltabex.Play.PlayActivitySatu;

import app.veltabex.player.videolist.VideoItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.text.StringCipher;

public class SatuNextPageListener
        implements Response.Listener<String> {

    public final PlayActivitySatu activity;

    public SatuNextPageListener(PlayActivitySatu activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The status read here decides which path runs. If the key is missing, getString
            // throws and the catch block below resets the views.
            String cek = jsonObject.getString(StringCipher.decode(1020259999749626084L));
            // The two status checks are separate. A status that matches neither leaves the list,
            // margin and progress views unchanged.
            if (cek.equals(StringCipher.decode(1020259982569756900L))) {
                JSONArray array = jsonObject.getJSONArray(StringCipher.decode(1020259973979822308L));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String videoCode = object.getString(StringCipher.decode(1020259948210018532L));
                    // Reads whose results are dropped still throw when their key is absent, which
                    // ends the loop. Entries added before that point stay in videoList.
                    object.getString(StringCipher.decode(1020259905260345572L));
                    String videoType = object.getString(StringCipher.decode(1020259827950934244L));
                    String videoTitle = object.getString(StringCipher.decode(1020259785001261284L));
                    String videoDesc = object.getString(StringCipher.decode(1020259737756621028L));
                    String videoUrl = object.getString(StringCipher.decode(1020259673332111588L));
                    object.getString(StringCipher.decode(1020259630382438628L));
                    object.getString(StringCipher.decode(1020259565957929188L));
                    VideoItem item = new VideoItem();
                    item.code = videoCode;
                    item.type = videoType;
                    item.title = videoTitle;
                    item.description = videoDesc;
                    item.link = videoUrl;
                    // Only code, type, title, description and link are set on each item.
                    activity.videoList.add(item);
                }
                LinearLayout.LayoutParams parameter = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                parameter.setMargins(0, 0, 0, 0);
                activity.listContainer.setLayoutParams(parameter);
                activity.shimmerLayout.stopShimmer();
                activity.shimmerLayout.setVisibility(View.GONE);
                activity.loadMoreProgress.setVisibility(View.GONE);
                // A failure inside notifyDataSetChanged is printed and not rethrown, so it never
                // reaches the JSONException handler.
                try {
                    activity.adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (cek.equals(StringCipher.decode(1020259514418321636L))) {
                LinearLayout.LayoutParams parameter = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                parameter.setMargins(0, 0, 0, 0);
                activity.listContainer.setLayoutParams(parameter);
                activity.shimmerLayout.stopShimmer();
                activity.shimmerLayout.setVisibility(View.GONE);
                activity.loadMoreProgress.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On malformed input, the adapter is still refreshed, so entries parsed before the
            // error are shown.
            LinearLayout.LayoutParams parameter = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            parameter.setMargins(0, 0, 0, 0);
            activity.listContainer.setLayoutParams(parameter);
            activity.shimmerLayout.stopShimmer();
            activity.shimmerLayout.setVisibility(View.GONE);
            activity.loadMoreProgress.setVisibility(View.GONE);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
