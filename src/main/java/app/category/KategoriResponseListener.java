/*
 * Parses the category response from Volley and fills the activity's header views. It then appends
 * one VideoItem for each entry of the video array to activity.items, ends the loading state and
 * notifies the adapter. The status field is compared with two decoded values: one leads to
 * filling, and the other only ends loading. A JSONException at any step also ends loading, but
 * items appended before the failure stay in the list. Every JSON key is produced by
 * StringCipher.decode.
 */
package app.category;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kategori.video.VideoItem;

import com.bumptech.glide.Glide;
import com.solrilia.veltabex.Kategori.KategoriActivity;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.text.StringCipher;

public class KategoriResponseListener implements Response.Listener<String> {

    public final KategoriActivity activity;

    public KategoriResponseListener(KategoriActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jObj = new JSONObject(response);

            // getString throws JSONException when the status key is missing, which sends control
            // to the catch block below.
            String  jsonStatus     = jObj.getString(StringCipher.decode(1020282471018518756L));

            // The header text and image are set before the list is parsed, so a malformed video
            // entry still leaves the header filled.
            if (jsonStatus.equals(StringCipher.decode(1020282453838649572L))) {

                String namaKategori         = jObj.getString(StringCipher.decode(1020282445248714980L));
                // The image URL is a decoded prefix joined to the path string taken from the
                // response.
                String imgKategori          = StringCipher.decode(1020282389414140132L) + jObj.getString(StringCipher.decode(1020282170370808036L));
                String deskripsiKategori    = jObj.getString(StringCipher.decode(1020282093061396708L));
                String updateKategori       = jObj.getString(StringCipher.decode(1020282015751985380L));

                activity.nameView.setText(namaKategori);
                activity.descriptionView.setText(deskripsiKategori);
                Glide.with(activity).load(imgKategori).centerCrop().into(activity.categoryImage);
                activity.episodeView.setText(updateKategori);

                JSONArray videoList = jObj.getJSONArray(StringCipher.decode(1020281981392247012L));

                // Entries are appended to the existing list rather than replacing it, so each
                // response adds to what is already there. An empty array adds nothing but still
                // ends loading.
                for(int i = 0; i < videoList.length(); i++){

                    JSONObject videoSelect = videoList.getJSONObject(i);
                    String kodeVideo        = videoSelect.getString(StringCipher.decode(1020281955622443236L));
                    String kodeKategori     = videoSelect.getString(StringCipher.decode(1020281912672770276L));
                    // Fields that are read and discarded must still be present: a missing one
                    // throws, stops the loop and jumps to the catch block.
                    videoSelect.getString(StringCipher.decode(1020281835363358948L));
                    String videoJudul       = videoSelect.getString(StringCipher.decode(1020281792413685988L));
                    String videoDeskripsi   = videoSelect.getString(StringCipher.decode(1020281745169045732L));
                    videoSelect.getString(StringCipher.decode(1020281680744536292L));
                    String videoWaktu       = videoSelect.getString(StringCipher.decode(1020281637794863332L));
                    videoSelect.getString(StringCipher.decode(1020281581960288484L));
                    videoSelect.getString(StringCipher.decode(1020281517535779044L));

                    // Only the two codes, the title, the description and the date are kept for
                    // each row.
                    VideoItem videoItem = new VideoItem();
                    videoItem.videoKode = kodeVideo;
                    videoItem.kategoriKode = kodeKategori;
                    videoItem.title = videoJudul;
                    videoItem.description = videoDeskripsi;
                    videoItem.date = videoWaktu;

                    activity.items.add(videoItem);

                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0,0,0,0);
                activity.paramCard.setLayoutParams(params);
                activity.shimmerVideo.stopShimmer();
                activity.shimmerVideo.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.GONE);
                // Wrapped so that a null adapter or a failed notify is only logged, and the layout
                // changes above stay in place.
                try{
                    activity.adapter.notifyDataSetChanged();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            // This is a separate if, not an else. When the status matches neither decoded value,
            // nothing changes and the loading indicators stay visible.
            if (jsonStatus.equals(StringCipher.decode(1020281465996171492L))) {

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0,0,0,0);
                activity.paramCard.setLayoutParams(params);
                activity.shimmerVideo.stopShimmer();
                activity.shimmerVideo.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.GONE);

            }

        } catch (JSONException e) {
            // Malformed JSON or a missing key ends loading in the same way as the failure status.
            e.printStackTrace();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,0,0,0);
            activity.paramCard.setLayoutParams(params);
            activity.shimmerVideo.stopShimmer();
            activity.shimmerVideo.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
