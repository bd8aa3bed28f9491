/*
 * Lists VideoItem rows, tracks which one is selected and starts an interstitial ad load when the
 * adapter is built. AdLoadListener and InterstitialCallback then keep interstitialAd current.
 * onCreateViewHolder refreshes userStatus from the session. onBindViewHolder fills the text, hides
 * short descriptions and highlights the row at selectedPosition. Row taps go to
 * VideoClickListener, which updates selectedPosition and rebinds the list.
 */
package app.veltabex.player.videolist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrilia.veltabex.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.SessionManager;

import java.util.HashMap;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<VideoItem> items;
    public Context context;
    public SessionManager session;
    /**
     * Starts as "-" and is overwritten from the session each time a holder is created.
     */
    public String userStatus = "-";
    /**
     * Read by VideoClickListener, which handles a tap only while this is 0.
     */
    public int clickLock = 0;
    public InterstitialAd interstitialAd;
    /**
     * -1 means no row is highlighted. VideoClickListener sets it to the tapped position.
     */
    public int selectedPosition = -1;

    public VideoAdapter(List<VideoItem> items, Context context) {
        try {
            this.items = items;
            this.context = context;

            // At construction userStatus still holds "-" and interstitialAd is null, so both
            // checks pass and every new adapter requests an ad.
            if (!userStatus.equals("Premium") ) {
                if (interstitialAd == null) {
                    AdRequest adRequest =
                            new AdRequest.Builder().build();
                    // The ad unit id comes from the interstitial string resource, and the result
                    // arrives later on AdLoadListener.
                    InterstitialAd.load(context, context.getString(R.string.interstitial), adRequest,
                            new AdLoadListener(this));
                }
            }


            clickLock = 0;

        } catch (Exception e) {
            // Any exception is printed and construction continues with whatever fields were
            // already set.
            e.printStackTrace();
        }

    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        VideoHolder videoHolder = (VideoHolder) holder;
        try {
            VideoItem item = items.get(position);

            videoHolder.titleView.setText(item.title);
            videoHolder.dateView.setText(item.date);

            // Descriptions of five characters or fewer are hidden. For example, "abc" hides the
            // view while "abcdef" shows it.
            if (item.description.length() > 5) {
                videoHolder.descriptionView.setVisibility(View.VISIBLE);
                videoHolder.descriptionView.setText(item.description);
            } else {

                videoHolder.descriptionView.setVisibility(View.GONE);
            }


            // The listener captures this holder, position and item, so after a list change the
            // position reflects the last bind.
            videoHolder.container.setOnClickListener(new VideoClickListener(this, videoHolder, position, item));

            // Both colours are set explicitly because recycled holders keep their old background.
            if (selectedPosition == position)
                videoHolder.container.setBackgroundResource(R.color.abuabu);
            else
                videoHolder.container.setBackgroundResource(R.color.hitam);

        }catch(Exception e){
            // An exception, such as one from a null field, is printed and the rest of this bind is
            // skipped.
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_video, parent, false);


        // userStatus is read here, after the constructor's ad check has already run.
        session = new SessionManager(context);
        HashMap<String, String> user = session.getUserDetails();
        String usercode = user.get("USERKODE");
        userStatus = user.get("USERSTATUS");

        String language = session.getLanguageDetails().get("USERBAHASA");


        return new VideoHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView titleView;
        public TextView descriptionView;
        public TextView dateView;

        public VideoHolder(View v) {
            super(v);
            container = v.findViewById(R.id.btn_video);
            titleView = v.findViewById(R.id.txt_videonama);
            descriptionView = v.findViewById(R.id.txt_videodeskripsi);
            dateView = v.findViewById(R.id.txt_videotanggal);
        }
    }
}
