/*
 * Renders download categories as image cards sized to the screen and routes taps to
 * CategoryClickListener, which reads this adapter's shared fields. Each holder creation refreshes
 * downloadStatus and language from SessionManager. The listener uses downloadStatus to choose
 * between opening the video list and showing the premium bottom sheet, and uses language to pick
 * its texts. The listener also stores the dialog, its view and its behavior here, and
 * sheetCallback dismisses that dialog when its sheet is hidden. Context must be an Activity
 * because binding and the listeners cast it.
 */
package app.download.model;

import android.app.Activity;
import android.annotation.SuppressLint;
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

public class CategoryAdapter extends RecyclerView.Adapter {

    public List<CategoryItem> items;
    public Context context;
    /**
     * This is a placeholder until the first holder is created. After that it holds the session's
     * USERDOWNLOAD value, which CategoryClickListener compares with "Premium".
     */
    public String downloadStatus = "-";
    public SessionManager session;
    public String language;
    public View premiumView;
    public BottomSheetDialog premiumDialog;
    public BottomSheetBehavior sheetBehavior;

    /**
     * Code of the last category opened through the premium path, set by CategoryClickListener.
     */
    public String selectedCode;

    /**
     * Image URLs are this prefix plus each item's image file name.
     */
    public String baseUrl = com.solrilia.veltabex.ServerAddress.base + "/assets/upload/data-kategori/";

    public CategoryAdapter(List<CategoryItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_download_kategori, parent, false);
        session = new SessionManager(context);
        HashMap<String, String> user = session.getUserDetails();
        String userkode = user.get("USERKODE");
        String userstatus = user.get("USERSTATUS");
        // This is re-read on every holder creation, so a status change in the session reaches taps
        // once another holder is inflated. The value must be non-null, because the click handler
        // calls equals on it.
        downloadStatus = user.get("USERDOWNLOAD");
        language = session.getLanguageDetails().get("USERBAHASA");
        return new CategoryViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        CategoryItem item = items.get(position);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // The card is 15% of screen height and 90% of width, truncated. For example, a 1080x2000
        // px display gives 972 px by 300 px.
        holder.card.getLayoutParams().height = (int) (height * 0.15);
        holder.card.getLayoutParams().width = (int) (width * 0.9);
        // Items whose premium field equals "Ya" get a center-cropped image blurred with radius 15,
        // and any other value loads a plain center-cropped image. premium must be non-null, since
        // equals is called on it.
        if (item.premium.equals("Ya")) {
            try {
                Glide.with(context)
                        .load(baseUrl + item.image)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                                new BlurTransformation(15))))
                        .into(holder.image);
                holder.container.setVisibility(View.VISIBLE);
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(item.name);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            holder.container.setVisibility(View.VISIBLE);
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(item.name);
            Glide.with(context).load(baseUrl + item.image).centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.image);
        }
        // A new listener per bind ties the card to this item, so recycled cards open the item they
        // now show.
        holder.card.setOnClickListener(new CategoryClickListener(this, item));
    }

    /**
     * Dismisses premiumDialog when the sheet reaches STATE_HIDDEN. It reads the adapter field, so
     * it acts on whichever dialog CategoryClickListener created last.
     */
    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                premiumDialog.dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        public CardView card;
        public ImageView image;
        public LinearLayout container;
        public TextView title;

        public CategoryViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.kategorifotopersegi);
            container = view.findViewById(R.id.linear_kategorinama);
            card = view.findViewById(R.id.btn_kategori);
            title = view.findViewById(R.id.txt_kategorinama);
        }
    }
}
