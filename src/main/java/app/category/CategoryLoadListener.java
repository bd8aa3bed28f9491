/*
 * Parses the category page response and updates the screen from it. On the success status it
 * replaces the activity's video list with the returned items, fills the header views, ends the
 * loading indicators and installs a new CategoryScrollListener that carries this listener's sort
 * order to later pages. A second status ends the indicators and asks the activity for its info
 * sheet. A JSON error ends them too and builds an info bottom sheet here, with text chosen by the
 * activity's language.
 */
package app.category;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.solrilia.veltabex.Kategori.KategoriActivity;
import com.solrilia.veltabex.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.android.volley.Response;

import app.text.StringCipher;

import kategori.video.VideoItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryLoadListener implements Response.Listener<String> {

    public final KategoriActivity activity;

    /**
     * Passed on to each scroll listener so that later pages keep the sort order of this load.
     */
    public final String sortOrder;

    public CategoryLoadListener(KategoriActivity activity, String sortOrder) {
        this.activity = activity;
        this.sortOrder = sortOrder;
    }

    @Override
    public void onResponse(String response) {
        String status = "";
        try {
            JSONObject responseObject = new JSONObject(response);
            // The body must be a JSON object with a status string; a non-JSON body or a missing
            // key throws JSONException and lands in the catch branch below.
            status = responseObject.getString(StringCipher.decode(1020283682199296228L));
            // The two status checks are separate ifs, so a status that matches neither leaves
            // every view as it is, including the refresh spinner.
            if(status.equals(StringCipher.decode(1020283665019427044L))){
                // Cleared before filling so that a reload replaces the list instead of appending
                // to it.
                activity.items.clear();
                String categoryName = responseObject.getString(StringCipher.decode(1020283656429492452L));
                // The image field is appended to a fixed decoded prefix to form the URL that Glide
                // loads.
                String categoryImage = StringCipher.decode(1020283600594917604L) + responseObject.getString(StringCipher.decode(1020283381551585508L));
                String categoryDescription = responseObject.getString(StringCipher.decode(1020283304242174180L));
                String episodeText = responseObject.getString(StringCipher.decode(1020283226932762852L));
                activity.nameView.setText(categoryName);
                activity.descriptionView.setText(categoryDescription);
                Glide.with(activity).load(categoryImage).centerCrop().into(activity.categoryImage);
                activity.episodeView.setText(episodeText);
                JSONArray jsonArray = responseObject.getJSONArray(StringCipher.decode(1020283192573024484L));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject videoObject = jsonArray.getJSONObject(i);
                    String videoKode = videoObject.getString(StringCipher.decode(1020283166803220708L));
                    String kategoriKode = videoObject.getString(StringCipher.decode(1020283123853547748L));
                    // The value is not kept, but getString still throws when the key is missing,
                    // so every item must carry this key or the whole response falls to the catch
                    // branch.
                    videoObject.getString(StringCipher.decode(1020283046544136420L));
                    String title = videoObject.getString(StringCipher.decode(1020283003594463460L));
                    String description = videoObject.getString(StringCipher.decode(1020282956349823204L));
                    videoObject.getString(StringCipher.decode(1020282891925313764L));
                    String date = videoObject.getString(StringCipher.decode(1020282848975640804L));
                    videoObject.getString(StringCipher.decode(1020282793141065956L));
                    videoObject.getString(StringCipher.decode(1020282728716556516L));
                    // Five of the nine fields read above are copied into the item.
                    VideoItem videoItem = new VideoItem();
                    videoItem.videoKode = videoKode;
                    videoItem.kategoriKode = kategoriKode;
                    videoItem.title = title;
                    videoItem.description = description;
                    videoItem.date = date;
                    activity.items.add(videoItem);
                }
                activity.refreshLayout.setRefreshing(false);
                activity.videoList.setVisibility(View.VISIBLE);
                activity.paramCard.setVisibility(View.VISIBLE);
                // Clears the load-more bottom margin on paramCard.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0,0,0,0);
                activity.paramCard.setLayoutParams(params);
                activity.shimmerVideo.stopShimmer();
                activity.shimmerVideo.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.GONE);
                // The notify is wrapped so that a failure there does not stop the layout manager
                // and scroll listener from being set below.
                try {
                    activity.adapter.notifyDataSetChanged();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                activity.videoList.setLayoutManager( activity.layoutManager);
                // Removing the old listeners first stops a reload from stacking scroll listeners,
                // each of which would request the next page on its own.
                activity.videoList.clearOnScrollListeners();
                activity.videoList.addOnScrollListener(
                    new CategoryScrollListener(this,  activity.layoutManager));
            }
            // Here the video list is left untouched, and the activity's showInfoSheet presents the
            // message.
            if(status.equals(StringCipher.decode(1020282677176948964L))){
                activity.refreshLayout.setRefreshing(false);
                activity.paramCard.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0,0,0,0);
                activity.paramCard.setLayoutParams(params);
                activity.shimmerVideo.stopShimmer();
                activity.shimmerVideo.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.GONE);
                activity.showInfoSheet();
            }
        } catch (JSONException e) {
            // If parsing fails partway through the items, the ones already added stay in the list,
            // and the adapter is not notified on this path.
            activity.refreshLayout.setRefreshing(false);
            activity.paramCard.setVisibility(View.VISIBLE);
            e.printStackTrace();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            activity.paramCard.setLayoutParams(params);
            activity.shimmerVideo.stopShimmer();
            activity.shimmerVideo.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.GONE);
            // Show the info bottom sheet
            try {
                // Each time this branch runs, a new sheet view and dialog replace any earlier ones
                // stored on the activity.
                activity.sheetView = activity.getLayoutInflater().inflate(R.layout.info_tombol_satu, null);
                activity.infoDialog = new BottomSheetDialog(activity, 0);
                activity.infoDialog.setContentView(activity.sheetView);
                // BottomSheetBehavior.from needs the sheet's parent view, which exists only after
                // setContentView has placed the sheet in the dialog.
                activity.bottomSheet = BottomSheetBehavior.from((View) activity.sheetView.getParent());
                activity.bottomSheet.setBottomSheetCallback(activity.sheetCallback);
                TextView titleView = activity.sheetView.findViewById(R.id.txt_infojudul);
                TextView detailView = activity.sheetView.findViewById(R.id.txt_infojuduldetail);
                CardView rightButton = activity.sheetView.findViewById(R.id.btn_infokanan);
                TextView rightText = activity.sheetView.findViewById(R.id.txt_infokanan);
                String buttonText;
                // The first set of texts is used when the activity's language equals one decoded
                // value, and the second set for any other language.
                if (activity.language.equals(StringCipher.decode(1020280271995263204L))) {
                    titleView.setText(StringCipher.decode(1020280259110361316L));
                    detailView.setText(StringCipher.decode(1020280198980819172L));
                    buttonText = StringCipher.decode(1020279924102912228L);
                } else {
                    titleView.setText(StringCipher.decode(1020279898333108452L));
                    detailView.setText(StringCipher.decode(1020279799548860644L));
                    buttonText = StringCipher.decode(1020279503196117220L);
                }
                rightText.setText(buttonText);
                rightButton.setOnClickListener(new CloseClickListener(activity));
                activity.infoDialog.setCancelable(true);
                activity.infoDialog.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
