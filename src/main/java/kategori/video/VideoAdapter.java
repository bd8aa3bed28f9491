/*
 * RecyclerView adapter for a category's video list. It also holds the state shared by the click,
 * sheet and ad listeners in this package: the codes of the last tapped video, the loaded
 * interstitial, the info sheet, and the playLock and sheetOpen flags. Construction requests an
 * interstitial and registers a local receiver. Binding attaches a VideoItemClickListener to each
 * row, which either plays the video or shows the sheet that leads to the ad. User status and
 * language are reloaded from SessionManager whenever a view holder is created.
 */
package kategori.video;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.SessionManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.solrilia.veltabex.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder>{

    /**
     * status starts as "-" and language as null until onCreateViewHolder reads them from the
     * session. Rows exist only after that call, so row clicks see the session values.
     */
    public String kategoriKode, videoKode, status = "-",language;
    public Context context;
    public SessionManager prefs;
    public List<VideoItem> items;
    /**
     * playLock is 1 after a play activity has been launched and 0 when free. sheetOpen is 1 while
     * the info sheet is up or being built.
     */
    public int playLock = 0, sheetOpen;
    public InterstitialAd interstitialAd;
    public BottomSheetBehavior sheetBehavior;
    public View infoView;
    public BottomSheetDialog infoSheet;

    public static class VideoViewHolder extends RecyclerView.ViewHolder{

        public LinearLayout buttonLayout;
        public TextView titleText, descText, dateText;

        public VideoViewHolder(final View itemView) {
            super(itemView);

            buttonLayout = itemView.findViewById(R.id.btn_video);
            titleText = itemView.findViewById(R.id.txt_videonama);
            descText = itemView.findViewById(R.id.txt_videodeskripsi);
            dateText = itemView.findViewById(R.id.txt_videotanggal);
        }
    }

    public VideoAdapter(List<VideoItem> videoItems, Context ctx) {
        try{
            items = videoItems;
            context = ctx;

            // status is still its initial "-" here and interstitialAd is still null, so the
            // constructor always requests an ad.
            if (!status.equals("Premium")){
                if (interstitialAd == null) {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    AdRequest adRequest = builder.build();
                    // The ad unit id comes from the interstitial string resource. The result
                    // arrives later in InterstitialLoadCallback.
                    InterstitialAd.load(context, context.getString(R.string.interstitial), adRequest,
                            new InterstitialLoadCallback(this));
                }
            }
            playLock = 0;
            // Any local "selectedkategori" broadcast frees playLock, which allows the next play
            // launch.
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("selectedkategori"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {

            try {
                playLock = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };



    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final VideoViewHolder videoViewHolder, @SuppressLint("RecyclerView") int position) {

        final VideoItem videoItem = items.get(position);

        videoViewHolder.titleText.setText(videoItem.title);
        videoViewHolder.dateText.setText(videoItem.date);
        // Descriptions of five characters or fewer are hidden, so "abc" is hidden and "abcdef" is
        // shown.
        if (videoItem.description.length()>5){
            videoViewHolder.descText.setVisibility(View.VISIBLE);
            videoViewHolder.descText.setText(videoItem.description);
        }else {
            videoViewHolder.descText.setVisibility(View.GONE);
        }
        // A new listener on every bind captures this row's item, so a recycled holder opens the
        // item that is currently bound to it.
        videoViewHolder.buttonLayout.setOnClickListener(new VideoItemClickListener(this, videoItem));

    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.listitem_video, viewGroup, false);

        // The session is read on every holder creation, so status and language reflect the stored
        // values as of the latest creation.
        prefs = new SessionManager(context);
        HashMap<String, String> user = prefs.getUserDetails();
        String userCode = user.get("USERKODE");
        status = user.get("USERSTATUS");

        HashMap<String, String> bahasa = prefs.getLanguageDetails();
        language = bahasa.get("USERBAHASA");

        return new VideoViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }




    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View view, int newState) {
            // Only the hidden state triggers a dismiss; sliding and every other state are ignored.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                infoSheet.dismiss();
            }
        }

        @Override
        public void onSlide(View view, float slideOffset) {
        }
    };


}
