/*
 * Parses a first-page JSON response. On the success status, it rebuilds the activity's list,
 * header and scroll wiring. On the other recognised status, it shows the activity's info sheet,
 * and on malformed JSON it builds a one-button bottom sheet whose button closes the screen. Each
 * of these three outcomes stops the swipe spinner, shows the card with a zero bottom margin and
 * hides the shimmer and the loading bar. The instance itself is passed to
 * VideoEndlessScrollListener, which reads its activity and sortOrder for every later page.
 */
package app.download.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.solrilia.veltabex.Download.video.DownloadVideoActivity;
import com.solrilia.veltabex.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.text.StringCipher;

/**
 * Handles the first-page or refresh response. It replaces the list, fills the category header and
 * attaches the endless scroll listener. The sort order is kept so that later page requests reuse
 * it.
 */
public class VideoResponseListener implements Response.Listener<String> {
    /**
     * Passed on to each later page request, so paging keeps the order this load used.
     */
    public final String sortOrder;
    public final DownloadVideoActivity activity;

    public VideoResponseListener(
            DownloadVideoActivity activity,
            String sortOrder) {
        this.activity = activity;
        this.sortOrder = sortOrder;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);
            // If the status key is missing, JSONException takes control to the catch block, which
            // shows the closing sheet.
            String strStatus = jsonResponse.getString(StringCipher.decode(1020297297245624548L));
            if (strStatus.equals(StringCipher.decode(1020297280065755364L))) {
                // Clearing first makes a refresh replace the list instead of appending a second
                // copy.
                activity.mListGrid.clear();

                String kategori = jsonResponse.getString(StringCipher.decode(1020297271475820772L));
                // The image address is a fixed prefix followed by the value from the response.
                String image = StringCipher.decode(1020297215641245924L) + jsonResponse.getString(StringCipher.decode(1020296996597913828L));
                String desc = jsonResponse.getString(StringCipher.decode(1020296919288502500L));
                String banyakep = jsonResponse.getString(StringCipher.decode(1020296841979091172L));

                activity.mTxtCategoryName.setText(kategori);
                activity.mTxtCategoryDesc.setText(desc);
                Glide.with(activity)
                        .load(image)
                        .centerCrop()
                        .into(activity.mImgCategory);
                activity.mTextEpisode.setText(banyakep);
                JSONArray videos = jsonResponse.getJSONArray(StringCipher.decode(1020296807619352804L));
                // Any missing field makes getString throw, which leaves a partly filled list and
                // shows the closing sheet from the catch block.
                for (int i = 0; i < videos.length(); i++) {
                    JSONObject object = videos.getJSONObject(i);
                    String id = object.getString(StringCipher.decode(1020296781849549028L));
                    String date_upload = object.getString(StringCipher.decode(1020296738899876068L));
                    String author = object.getString(StringCipher.decode(1020296661590464740L));
                    String title_video = object.getString(StringCipher.decode(1020296618640791780L));
                    String url_thumbnail = object.getString(StringCipher.decode(1020296571396151524L));
                    String url_video = object.getString(StringCipher.decode(1020296506971642084L));
                    String description_video = object.getString(StringCipher.decode(1020296464021969124L));
                    String episode_number = object.getString(StringCipher.decode(1020296399597459684L));

                    VideoItem videoItem = new VideoItem();
                    videoItem.title = title_video;
                    videoItem.url = url_video;
                    activity.mListGrid.add(videoItem);

                }
                // The list and the card become visible only once the data has been added.
                activity.swipe.setRefreshing(false);
                activity.mRecylerView.setVisibility(View.VISIBLE);
                activity.mLinearParam.setVisibility(View.VISIBLE);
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
                try {
                    // Rebinds all rows so that the replaced contents show.
                    activity.mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The same layout manager is passed to the scroll listener below, so its item
                // count and last visible position describe this RecyclerView.
                activity.mRecylerView.setLayoutManager(activity.mLayoutManager);
                // Attaches the listener that requests further pages as the list is scrolled, in
                // place of the one an earlier load attached.
                activity.mRecylerView.clearOnScrollListeners();
                // The new listener starts with its own fresh state and reads the page number from
                // activity.pageNo, which this method leaves unchanged. Trace: with 10 rows and the
                // 7th (position 6) as the last visible row, the first onScrolled records 10 and
                // then finds 6 + 5 = 11 > 10, so it requests the next page at once.
                activity.mRecylerView.addOnScrollListener(new VideoEndlessScrollListener(this, activity.mLayoutManager));
            }
            // A separate check from the success branch: the existing list is left unchanged and
            // the activity's own info sheet is shown.
            if (strStatus.equals(StringCipher.decode(1020296348057852132L))) {
                activity.swipe.setRefreshing(false);
                activity.mLinearParam.setVisibility(View.VISIBLE);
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
                activity.showInfoSheet();
            }

        } catch (JSONException e) {
            activity.swipe.setRefreshing(false);
            activity.mLinearParam.setVisibility(View.VISIBLE);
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
            // Show the info bottom sheet whose button closes the screen
            try {
                // The sheet view is inflated with no parent because the dialog provides one in
                // setContentView.
                activity.bottomSheetView = activity.getLayoutInflater().inflate(R.layout.info_tombol_satu, null);
                activity.bottomSheetDialog = new BottomSheetDialog(activity, 0);
                activity.bottomSheetDialog.setContentView(activity.bottomSheetView);
                // The content view gets its parent only from setContentView, so the behavior
                // lookup has to come after that call.
                activity.bottomSheetBehavior = BottomSheetBehavior.from((View) activity.bottomSheetView.getParent());
                activity.bottomSheetBehavior.setBottomSheetCallback(activity.mBottomSheetBehCallback);
                TextView titleView = activity.bottomSheetView.findViewById(R.id.txt_infojudul);
                TextView detailView = activity.bottomSheetView.findViewById(R.id.txt_infojuduldetail);
                CardView rightButton = activity.bottomSheetView.findViewById(R.id.btn_infokanan);
                TextView rightText = activity.bottomSheetView.findViewById(R.id.txt_infokanan);
                String buttonText;
                // The activity's userLang picks one of two fixed sets of title, detail and button
                // text.
                if (StringCipher.decode(1020294947898513636L).equals(activity.userLang)) {
                    titleView.setText(StringCipher.decode(1020294935013611748L));
                    detailView.setText(StringCipher.decode(1020294874884069604L));
                    buttonText = StringCipher.decode(1020294600006162660L);
                } else {
                    titleView.setText(StringCipher.decode(1020294574236358884L));
                    detailView.setText(StringCipher.decode(1020294475452111076L));
                    buttonText = StringCipher.decode(1020294179099367652L);
                }
                rightText.setText(buttonText);
                // The sheet's only button dismisses it and finishes the activity.
                rightButton.setOnClickListener(new DismissClickListener(activity));
                // Lets the user cancel the sheet as well as use its button.
                activity.bottomSheetDialog.setCancelable(true);
                activity.bottomSheetDialog.show();
            } catch (Exception e2) {
                // If building the sheet fails, the error is only logged, and the loading views
                // have already been hidden above.
                e2.printStackTrace();
            }
        }
    }
}
