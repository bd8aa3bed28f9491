/*
 * Handles the response to a next-page request. It parses the JSON, rewrites the category header,
 * appends each video's title and URL to the activity's list and notifies the adapter. On either
 * recognised status or a parse failure, it resets the card's bottom margin to 0 and hides the
 * shimmer and the loading bar. Unlike VideoResponseListener, it never clears the list or
 * re-attaches the scroll listener.
 */
package app.download.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.solrilia.veltabex.Download.video.DownloadVideoActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.text.StringCipher;

public class VideoMoreListener implements Response.Listener<String> {
    public final DownloadVideoActivity activity;

    public VideoMoreListener(DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);
            // If the status key is missing, getString throws JSONException and control goes to the
            // catch block.
            String strStatus = jsonResponse.getString(StringCipher.decode(1020296141899421924L));
            if (strStatus.equals(StringCipher.decode(1020296124719552740L))) {
                String kategori = jsonResponse.getString(StringCipher.decode(1020296116129618148L));
                String image = StringCipher.decode(1020296060295043300L) + jsonResponse.getString(StringCipher.decode(1020295841251711204L));
                String desc = jsonResponse.getString(StringCipher.decode(1020295763942299876L));
                String banyakep = jsonResponse.getString(StringCipher.decode(1020295686632888548L));

                // The header is rewritten from every page's response, not only from the first.
                activity.mTxtCategoryName.setText(kategori);
                activity.mTxtCategoryDesc.setText(desc);
                Glide.with(activity)
                        .load(image)
                        .centerCrop()
                        .into(activity.mImgCategory);
                activity.mTextEpisode.setText(banyakep);
                JSONArray videos = jsonResponse.getJSONArray(StringCipher.decode(1020295652273150180L));
                // getString throws on any missing field, so a video that lacks one stops the loop;
                // items already appended stay in the list, but the adapter is not notified on that
                // path.
                for (int i = 0; i < videos.length(); i++) {
                    JSONObject object = videos.getJSONObject(i);
                    String id = object.getString(StringCipher.decode(1020295626503346404L));
                    String date_upload = object.getString(StringCipher.decode(1020295583553673444L));
                    String author = object.getString(StringCipher.decode(1020295506244262116L));
                    String title_video = object.getString(StringCipher.decode(1020295463294589156L));
                    String url_thumbnail = object.getString(StringCipher.decode(1020295416049948900L));
                    String url_video = object.getString(StringCipher.decode(1020295351625439460L));
                    String description_video = object.getString(StringCipher.decode(1020295308675766500L));
                    String episode_number = object.getString(StringCipher.decode(1020295244251257060L));

                    VideoItem videoItem = new VideoItem();
                    videoItem.title = title_video;
                    videoItem.url = url_video;
                    // Appending, not replacing, keeps earlier pages in the list.
                    activity.mListGrid.add(videoItem);

                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(
                        0,
                        0,
                        0,
                        0);
                // Undoes the 150 bottom margin that VideoEndlessScrollListener set when it asked
                // for this page.
                activity.mLinearParam.setLayoutParams(layoutParams);
                activity.mLoadingView.stopShimmer();
                activity.mLoadingView.setVisibility(View.GONE);
                activity.mLoading.setVisibility(View.GONE);
                try {
                    // Rebinds every row; the rows added on this page become visible only after
                    // this call.
                    activity.mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Checked on its own rather than as an else branch, and it clears only the loading
            // views. If a page adds no rows, the base listener's loading flag stays set, so
            // scrolling requests no further page until the list grows.
            if (strStatus.equals(StringCipher.decode(1020295192711649508L))) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(
                        0,
                        0,
                        0,
                        0);
                activity.mLinearParam.setLayoutParams(layoutParams);
                activity.mLoadingView.stopShimmer();
                activity.mLoadingView.setVisibility(View.GONE);
                activity.mLoading.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            // A parse failure only clears the loading views. The page counter, already advanced by
            // VideoEndlessScrollListener, stays advanced.
            e.printStackTrace();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(
                    0,
                    0,
                    0,
                    0);
            activity.mLinearParam.setLayoutParams(layoutParams);
            activity.mLoadingView.stopShimmer();
            activity.mLoadingView.setVisibility(View.GONE);
            activity.mLoading.setVisibility(View.GONE);
        }
    }
}
