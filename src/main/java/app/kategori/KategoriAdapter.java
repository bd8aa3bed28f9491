/*
 * RecyclerView adapter that shows category cards and holds the state its listeners and ad
 * callbacks share. Construction requests an interstitial, which CategoryAdLoadCallback stores in
 * interstitialAd. Each bound card gets a CategoryClickListener that saves kategoriCode. For
 * non-premium users with an ad held, that listener builds a bottom sheet kept in sheetView, dialog
 * and sheetBehavior. User status and language come from SessionManager when view holders are
 * created, and locked categories show a blurred image.
 */
package app.kategori;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.solrilia.veltabex.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import jp.wasabeef.glide.transformations.BlurTransformation;

import app.SessionManager;

import java.util.HashMap;
import java.util.List;

public class KategoriAdapter extends RecyclerView.Adapter<KategoriAdapter.CategoryViewHolder>
{
    public SessionManager session;
    public Context context;
    public List<KategoriItem> categories;
    /**
     * userStatus starts as "-" and language as null until onCreateViewHolder reads them from the
     * session.
     */
    public String userStatus = "-"; public String language;
    /**
     * Each item's image file name is appended to this folder URL.
     */
    public String imageBaseUrl = com.solrilia.veltabex.ServerAddress.base + "/assets/upload/data-kategori/";

    /**
     * Code of the last tapped category, read by CategoryAdCallback after the ad closes.
     */
    public String kategoriCode;
    public InterstitialAd interstitialAd;

    /**
     * sheetState is 1 while a category bottom sheet is shown and 0 otherwise;
     * CategoryClickListener opens a new sheet only at 0.
     */
    public int sheetState = 0; public View sheetView; public BottomSheetDialog dialog; public BottomSheetBehavior sheetBehavior;
    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback()
    {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState)
        {
            // Dragging the sheet fully hidden closes its dialog.
            if (newState == BottomSheetBehavior.STATE_HIDDEN)
            {
                dialog.dismiss();
            }
        }
        @Override
        public void onSlide(View bottomSheet, float slideOffset)
        {}
    };

    public KategoriAdapter(List<KategoriItem> categories, Context context)
    {
        this.categories = categories;
        this.context = context;

        // At construction userStatus still holds its initial "-" and interstitialAd is null, since
        // the session is read only later in onCreateViewHolder.
        if (!userStatus.equals("Premium"))
        {
            if (interstitialAd == null)
            {
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();
                // The ad unit id comes from a string resource; the result arrives later in
                // CategoryAdLoadCallback.
                InterstitialAd.load(this.context, this.context.getString(R.string.interstitial), adRequest, new CategoryAdLoadCallback(this));
            }
        }
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(this.context).inflate(R.layout.listitem_daftar, parent, false);

        // userStatus and language are refreshed from the session each time a view holder is
        // created.
        this.session = new SessionManager(this.context);
        HashMap<String, String> detUser = this.session.getUserDetails();
        String userCode = detUser.get("USERKODE");
        this.userStatus = detUser.get("USERSTATUS");
        HashMap<String, String> detLang = this.session.getLanguageDetails();
        this.language = detLang.get("USERBAHASA");

        return new CategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, @SuppressLint("RecyclerView") int position)
    {
        KategoriItem item = categories.get(position);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Each card is 15% of the screen height; on a 2000-pixel-tall display that is 300 pixels.
        int cardHeight = (int) (displayMetrics.heightPixels * 0.15);
        holder.card.getLayoutParams().height = cardHeight;

        // Only the exact value "Ya" marks a locked item; any other value takes the plain path.
        if (item.locked.equals("Ya"))
        {
            try
            {
                // Locked images are center-cropped and then blurred with radius 15; the name is
                // still shown.
                Glide.with(this.context)
                        .load(this.imageBaseUrl + item.image)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new BlurTransformation(15))))
                        .into(holder.image);
                holder.nameLayout.setVisibility(View.VISIBLE);
                holder.nameText.setVisibility(View.VISIBLE);
                holder.nameText.setText(item.name);
            }
            catch (Exception e)
            {
                // On an exception the holder's image and name are not updated, so it keeps what it
                // last displayed.
                e.printStackTrace();
            }
        }
        else
        {
            holder.nameLayout.setVisibility(View.VISIBLE);
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(item.name);

            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(this.context)
                    .load(this.imageBaseUrl + item.image)
                    .centerCrop();
            drawableRequestBuilder.transition(DrawableTransitionOptions.withCrossFade()).into(holder.image);
        }

        // A new listener per bind ties the card to the item now at this position, so recycled
        // holders open the right category.
        holder.card.setOnClickListener(new CategoryClickListener(this, item));
    }

    // banyaknya data dalam RecylerView
    @Override
    public int getItemCount()
    {
        return this.categories.size();
    }

    /**
     * Holds the card and its image and name views, looked up from listitem_daftar.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder
    {
        public CardView card;
        public ImageView image;
        public LinearLayout nameLayout;
        public TextView nameText;

        public CategoryViewHolder(View itemView)
        {
            super(itemView);

            this.card = itemView.findViewById(R.id.btn_daftar);
            this.image = itemView.findViewById(R.id.kategorifotopersegi);
            this.nameLayout = itemView.findViewById(R.id.linear_kategorinama);
            this.nameText = itemView.findViewById(R.id.txt_kategorinama);
        }
    }
}
