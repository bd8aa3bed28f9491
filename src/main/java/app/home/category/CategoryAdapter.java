/*
 * Binds category items into RecyclerView cards. Each card is sized to 15% of the screen height,
 * shows the item's name, and loads its image with Glide from the server's category folder. The
 * image is blurred when the item's animated flag is exactly "Ya". Tapping a card hands this
 * adapter and the item to a click listener that opens the category screen.
 */
package app.home.category;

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

import com.solrilia.veltabex.R;
import com.solrilia.veltabex.ServerAddress;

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

    public SessionManager session;
    /**
     * Each item's imagePath is appended to this prefix unchanged.
     */
    public String baseUrl = ServerAddress.base + "/assets/upload/data-kategori/";
    public List<CategoryItem> items;
    public Context context;
    public String language;

    public CategoryAdapter(List<CategoryItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, while attachToRoot is false because RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_daftar, parent, false);
        session = new SessionManager(context);
        HashMap<String, String> user = session.getUserDetails();
        String koderandom, userstatus;
        koderandom = user.get("USERKODE");
        userstatus = user.get("USERSTATUS");
        HashMap<String, String> detailUser;
        detailUser = session.getLanguageDetails();
        String userLanguage = detailUser.get("USERBAHASA");

        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        CategoryViewHolder category = (CategoryViewHolder) holder;
        // Position is always below items.size(), the count reported by getItemCount.
        final CategoryItem item = items.get(position);

        //tinggi foto
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The cast above requires the adapter's context to be an Activity; heightPixels is the
        // default display's height in pixels.
        int tinggilayar = displayMetrics.heightPixels;
        // Truncating cast: a 2000 px tall screen gives 300 px, and a 1999 px screen gives 299.85,
        // stored as 299.
        int cardHeight = (int) (tinggilayar * 0.15);
        // Edits the card's existing layout params in place, so each bound card gets the same
        // height.
        category.card.getLayoutParams().height = cardHeight;

        //menampilkan foto
        if (item.animated.equals("Ya")) {
            // Center-crop and a blur of radius 15 run as one combined transformation; any
            // exception is printed, and the card may then keep its old image and name.
            try {
                String imageUrl = baseUrl + item.imagePath;
                Glide.with(context).load(imageUrl).transition(DrawableTransitionOptions.withCrossFade()).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new BlurTransformation(15)))).into(category.image);
                category.nameContainer.setVisibility(View.VISIBLE);
                category.nameText.setVisibility(View.VISIBLE);
                category.nameText.setText(item.name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any flag other than "Ya" takes this path, with a plain center crop and no blur;
            // animated must be non-null or the check above throws.
            String imageUrl = baseUrl + item.imagePath;
            category.nameContainer.setVisibility(View.VISIBLE);
            category.nameText.setVisibility(View.VISIBLE);
            category.nameText.setText(item.name);
            Glide.with(context).load(imageUrl).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).into(category.image);
        }

        // A listener is made on each bind, so recycled holders act on their current item.
        category.card.setOnClickListener(new CategoryClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the card's view lookups once per holder, and the card serves as the click target.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public ImageView image;
        public LinearLayout nameContainer;
        public TextView nameText;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.btn_daftar);
            image = itemView.findViewById(R.id.kategorifotopersegi);
            nameText = itemView.findViewById(R.id.txt_kategorinama);
            nameContainer = itemView.findViewById(R.id.linear_kategorinama);
        }
    }
}
