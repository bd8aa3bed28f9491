/*
 * Parses one page of the PlayActivityDua playlist from a JSON string and appends its entries to
 * the activity's videos list. When "cek" is "1", each entry of the "video" array becomes a
 * VideoItem. On "1", on "0", or on a JSONException, it removes the 150 px bottom margin that
 * DuaPaginationListener put on listCard, stops and hides the shimmer, and hides loadingBar.
 * DuaPaginationListener passes it to DuaVideoListRequest as the success listener.
 */
package app.veltabex.player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.solrilia.veltabex.Play.PlayActivityDua;

import app.veltabex.player.videolist.VideoItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DuaNextPageListener implements Response.Listener<String> {

    public final PlayActivityDua activity;

    public DuaNextPageListener(PlayActivityDua activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // If "cek" is missing, getString throws a JSONException and control goes to the catch
            // block below.
            String cek = jsonObject.getString("cek");
            // The two status checks are separate ifs. A value other than "1" or "0" leaves the
            // list, listCard and loadingBar unchanged.
            if (cek.equals("1")) {
                JSONArray array = jsonObject.getJSONArray("video");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String videoCode = object.getString("videokode");
                    // These reads keep no value but still throw a JSONException when the key is
                    // absent. One entry that lacks any of them ends the loop, and items added
                    // before it stay in videos.
                    object.getString("videokategorikode");
                    String videoType = object.getString("videotipe");
                    String videoTitle = object.getString("videojudul");
                    String videoDesc = object.getString("videodeskripsi");
                    String videoLink = object.getString("videolink");
                    String videoDate = object.getString("videotanggal");
                    object.getString("videothumbnail");
                    object.getString("videourutan");
                    VideoItem item = new VideoItem();
                    item.code = videoCode;
                    item.type = videoType;
                    item.title = videoTitle;
                    item.description = videoDesc;
                    item.link = videoLink;
                    // Unlike the list parser in SatuNextPageListener, this one also keeps
                    // videotanggal as item.date.
                    item.date = videoDate;
                    // Items are appended, so each page lands after the rows already loaded.
                    activity.videos.add(item);
                }
                LinearLayout.LayoutParams parameter = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                parameter.setMargins(0, 0, 0, 0);
                activity.listCard.setLayoutParams(parameter);
                activity.shimmerLayout.stopShimmer();
                activity.shimmerLayout.setVisibility(View.GONE);
                activity.loadingBar.setVisibility(View.GONE);
                // Only this notify is wrapped, so an adapter exception here is printed after the
                // views above are already reset.
                try {
                    activity.adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (cek.equals("0")) {
                LinearLayout.LayoutParams parameter = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                parameter.setMargins(0, 0, 0, 0);
                activity.listCard.setLayoutParams(parameter);
                activity.shimmerLayout.stopShimmer();
                activity.shimmerLayout.setVisibility(View.GONE);
                activity.loadingBar.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply still resets the margin and spinner and refreshes the adapter, so
            // entries parsed before the error become visible.
            LinearLayout.LayoutParams parameter = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            parameter.setMargins(0, 0, 0, 0);
            activity.listCard.setLayoutParams(parameter);
            activity.shimmerLayout.stopShimmer();
            activity.shimmerLayout.setVisibility(View.GONE);
            activity.loadingBar.setVisibility(View.GONE);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
