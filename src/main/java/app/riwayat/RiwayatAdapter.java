/*
 * Lists watched videos with their name, an optional description and a resume position. The adapter
 * also holds the state that its click listeners and ad callbacks share: the chosen video's codes,
 * the loaded interstitial, the prompt sheet and two 0/1 flags. The constructor starts an
 * interstitial load, onCreateViewHolder refreshes status and language from the session, and
 * onBindViewHolder fills a row and attaches a PlayVideoClickListener for its item.
 */
package app.riwayat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.solrilia.veltabex.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.SessionManager;

import java.util.HashMap;
import java.util.List;

public class RiwayatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<VideoItem> items;
    public Context context;
    public SessionManager sessionPrefs;
    /**
     * userStatus starts as -, and the constructor runs before any session read, so it always
     * treats the user as non-Premium and requests an ad.
     */
    public String
            userStatus = "-",
            language;

    /**
     * Codes of the last tapped item, written by PlayVideoClickListener and read by PlayAdCallback
     * when the ad closes.
     */
    public String
            categoryCode,
            videoCode,
            videoSeek;



    public InterstitialAd interstitialAd;

    /**
     * adShowing is 1 while the ad prompt sheet is open; navLocked is 1 while a player launch is
     * under way.
     */
    public int adShowing = 0;
    public int navLocked = 0;

    public BottomSheetDialog dialog;
    public BottomSheetBehavior bottomSheet;
    public View dialogView;
    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior
            .BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dialog.dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {}
    };

    public RiwayatAdapter(List<VideoItem> items, Context context) {

        try {

            this.items = items;
            this.context = context;

            if (!userStatus.equals("Premium")) {

                if (interstitialAd == null) {
                    AdRequest adRequest = new AdRequest.Builder().build();

                    // The load is asynchronous and AdLoadCallback writes the result into
                    // interstitialAd; until that happens, a tap goes straight to the player.
                    InterstitialAd.load(
                            context,
                            context.getString(R.string.interstitial),
                            adRequest,
                            new AdLoadCallback(this)
                    );
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View mItemView = LayoutInflater.from(context).inflate(R.layout.listitem_riwayat_video, parent, false);

        // The session is read again for every new view holder, so status or language changes take
        // effect as rows are created.
        sessionPrefs = new SessionManager(context);
        HashMap<String, String> user = sessionPrefs.getUserDetails();
        String userCode = user.get("USERKODE");
        userStatus = user.get("USERSTATUS");

        // Session Bahasa
        HashMap<String, String> settings = sessionPrefs.getLanguageDetails();
        language = settings.get("USERBAHASA");
        // This clears any navigation lock left over whenever a new row is created.
        navLocked = 0;
        return new ViewHolder(mItemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // If seekTime isn't a number, parseLong throws and the catch skips the rest of this row's
        // binding.
        try {

            VideoItem current = items.get(position);

            // Hitung Menit Detik
            long menit = Long.parseLong(current.seekTime) / 1000 / 60;
            // seekTime is treated as milliseconds: 125000 gives 125000/1000/60 = 2 minutes and
            // 125000/1000%60 = 5 seconds.
            long detik = Long.parseLong(current.seekTime) / 1000 % 60;

            // Seconds are not zero-padded, so 2 minutes 5 seconds shows as Min 2:5.
            String seekLabel = "Min " + String.valueOf(menit)+ ":" + String.valueOf(detik);

            // Set Data
            viewHolder.nameText.setText(current.name);
            viewHolder.seekText.setText(seekLabel);

            // Visibility is set in both branches because view holders are recycled and may still
            // carry the previous row's state.
            if (current.description.length() > 5) {
                viewHolder.descText.setVisibility(View.VISIBLE);
                viewHolder.descText.setText(current.description);
            } else {
                viewHolder.descText.setVisibility(View.GONE);
            }

            // A new listener on each bind ties the tap to this position's item and replaces the
            // one left from a recycled row.
            viewHolder.container.setOnClickListener(new PlayVideoClickListener(this, current));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView
                nameText,
                descText,
                seekText;

        public LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.btn_video);
            nameText = itemView.findViewById(R.id.txt_videonama);
            descText = itemView.findViewById(R.id.txt_videodeskripsi);
            seekText = itemView.findViewById(R.id.txt_videoseek);
        }

    }
}
