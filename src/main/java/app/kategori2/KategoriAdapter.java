/*
 * Binds each popular-category card: the image is loaded from the server's category folder with a
 * cross-fade, cropped to a circle or centre-cropped per item, and a tap starts KategoriActivity
 * with the item's code. The adapter reads straight from the list it was given, so its size and
 * items come from that list at bind time.
 */
package app.kategori2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.solrilia.veltabex.Kategori.KategoriActivity;
import com.solrilia.veltabex.R;
import com.solrilia.veltabex.ServerAddress;

import java.util.List;

/**
 * The home screen's row of popular categories: each card shows the category image, and a tap
 * opens that category.
 */
public class KategoriAdapter extends RecyclerView.Adapter<KategoriAdapter.ViewHolder> {
    /**
     * File names are appended to this prefix as given: gambar "a.png" loads from
     * ServerAddress.base + "/assets/upload/data-kategori/a.png".
     */
    public String imageBaseUrl = ServerAddress.base + "/assets/upload/data-kategori/";
    public List<Kategori> items;
    public Context context;

    public KategoriAdapter(List<Kategori> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_populer, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Kategori item = items.get(position);
        RequestBuilder<?> image = Glide.with(context).load(imageBaseUrl + item.gambar)
                .transition(DrawableTransitionOptions.withCrossFade());
        // Only the exact text "Ya" gives a circle; null, "ya" or any other value falls back to
        // centerCrop, and calling equals on the literal avoids a null check.
        if ("Ya".equals(item.circle)) {
            image = image.circleCrop();
        } else {
            image = image.centerCrop();
        }
        image.into(holder.image);

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, KategoriActivity.class);
                // The code is passed under the extra key "kategorikode"; a null code is put as a
                // null extra.
                i.putExtra("kategorikode", item.kategoriKode);
                context.startActivity(i);
                // Up to Android 9 (API 28) the closing animation is overridden; this casts context
                // to Activity, so on those versions the adapter needs an activity context or the
                // tap throws.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    ((Activity) context).overridePendingTransition(0, R.anim.play_panel_close_background);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is the list's current size, so an empty list shows no cards.
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.btn_populer);
            image = itemView.findViewById(R.id.populerfoto);
        }
    }
}
