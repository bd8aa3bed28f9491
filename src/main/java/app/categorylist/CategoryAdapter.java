/*
 * Turns each CategoryItem into a card sized from the screen and loads its image with Glide from
 * baseUrl plus gambar. Each card gets a CategoryClickListener that reads this adapter's public
 * fields. The constructor starts an interstitial load; loadInterstitial's callback stores the ad
 * and attaches an AdCallback. USERSTATUS and language are only filled in onCreateViewHolder from
 * SessionManager, so the click path relies on at least one holder having been created.
 */
package app.categorylist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.solrilia.veltabex.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import jp.wasabeef.glide.transformations.BlurTransformation;
import app.SessionManager;

import java.util.HashMap;
import java.util.List;

/**
 * Shows categories as screen-sized cards. Also holds the ad state shared with the click listeners:
 * interstitialAd, the sheet, sheetShown and selectedKode.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    public List<CategoryItem> items;
    public Context context;
    public SessionManager userSession;
    /**
     * Holds "-" until onCreateViewHolder replaces it with the session's status; only the exact
     * value "Premium" skips ads.
     */
    public String USERSTATUS = "-";
    public String baseUrl = com.solrilia.veltabex.ServerAddress.base + "/assets/upload/data-kategori/";

    //keperluan iklan Admob
    public String selectedKode;
    public InterstitialAd interstitialAd;
    public View sheetView;
    public BottomSheetDialog bottomSheetDialog;
    public BottomSheetBehavior bottomSheetBehavior;
    public String language;
    /**
     * 1 while an ad sheet is open, 0 otherwise; CategoryClickListener sets it and each sheet
     * button sets it back.
     */
    public int sheetShown = 0;

    //constructor
    public CategoryAdapter(List<CategoryItem> items, Context context) {
        this.items = items;
        this.context = context;

        // USERSTATUS is still "-" and interstitialAd still null here, so the first ad load always
        // starts at construction, whatever the session holds.
        if (!USERSTATUS.equals("Premium")) {
            if (interstitialAd == null){
                loadInterstitial();
            }
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.listitem_daftar_kategori, viewGroup, false);
        // Re-read on every holder creation; the values overwrite the adapter-wide USERSTATUS and
        // language that every click listener reads.
        userSession = new SessionManager(context);
        HashMap<String, String> user = userSession.getUserDetails();
        String USERKODE = user.get("USERKODE");
        USERSTATUS = user.get("USERSTATUS");
        language = userSession.getLanguageDetails().get("USERBAHASA");
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CategoryAdapter.ViewHolder viewHolder,
                                 @SuppressLint("RecyclerView") final int i) {
        //menampilkan ukuran persegi panjang nama nama kategori
        final CategoryItem item = items.get(i);

        // The cast needs context to be an Activity. With a 1080x2000 px screen the card becomes
        // 972 px wide (0.9) and 300 px tall (0.15); the casts to int drop any fraction.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        viewHolder.card.getLayoutParams().height = (int)(height * 0.15);
        viewHolder.card.getLayoutParams().width = (int)(width * 0.9);

        // blur "Ya" loads the image centre-cropped and blurred. Other values load it just
        // centre-cropped. The name label is shown either way.
        if(item.blur.equals("Ya")){
            // Only the blurred branch is guarded: if building the Glide request throws, the label
            // lines below are skipped for this card and the exception is only printed. A null blur
            // value throws before either branch is reached.
            try{
                Glide.with(context)
                        .load(baseUrl+item.gambar)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new BlurTransformation(15))))
                        .into(viewHolder.imageView);
                viewHolder.labelContainer.setVisibility(View.VISIBLE);
                viewHolder.nameView.setVisibility(View.VISIBLE);
                viewHolder.nameView.setText(item.nama);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            viewHolder.labelContainer.setVisibility(View.VISIBLE);
            viewHolder.nameView.setVisibility(View.VISIBLE);
            viewHolder.nameView.setText(item.nama);
            Glide.with(context)
                    .load(baseUrl+item.gambar)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewHolder.imageView);
        }

        // A new listener is made on each bind, capturing the item now at this position, so a
        // recycled card opens the item it last showed.
        viewHolder.card.setOnClickListener(new CategoryClickListener(this, item));
    }

    /**
     * Loads asynchronously with the ad unit id from the interstitial string resource; the result
     * arrives later on one of the two callbacks, so interstitialAd stays null until then and taps
     * in the meantime skip the ad.
     */
    public void loadInterstitial() {
        // Prepare an Interstitial Ad Listener
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, context.getString(R.string.interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load leaves no ad, so the next non-premium tap opens the category
                // directly and starts another load.
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                // Attaching AdCallback here is what lets a dismissed or failed ad go on to open
                // the category kept in selectedKode.
                ad.setFullScreenContentCallback(new AdCallback(CategoryAdapter.this));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //buat bottom sheet
    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        // Dismisses the dialog once the sheet reaches STATE_HIDDEN; every other state is ignored.
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_HIDDEN:
                    bottomSheetDialog.dismiss();
                    break;
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {

        }
    };

    /**
     * Caches the card, image, label container and name views, looked up once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public CardView card;
        public ImageView imageView;
        public LinearLayout labelContainer;
        public TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);

            card = itemView.findViewById(R.id.btn_kategori);
            imageView = itemView.findViewById(R.id.kategorifotopersegi);
            labelContainer = itemView.findViewById(R.id.linear_kategorinama);
            nameView = itemView.findViewById(R.id.txt_kategorinama);

        }
    }
}
