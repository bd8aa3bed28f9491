/*
 * Shows a list of TerbaruItem as cards: each row gets its title, an image loaded by Glide with a
 * cross-fade, and a tap handler that starts PlayActivityDua with the item's category and video
 * codes and a seek of "0". The adapter keeps the caller's list rather than a copy, so getItemCount
 * and binding follow any later change to it.
 */
package app.terbaru;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.solrilia.veltabex.Play.PlayActivityDua;
import com.solrilia.veltabex.R;
import com.solrilia.veltabex.ServerAddress;

import java.util.List;

/**
 * The home screen's row of latest episodes: each card shows the image and title, and a tap plays
 * that episode from its start.
 */
public class TerbaruAdapter extends RecyclerView.Adapter<TerbaruAdapter.ViewHolder> {
    /**
     * Image names are appended with no separator added, e.g. gambar "a.jpg" loads
     * ServerAddress.base + "/assets/upload/data-kategori/a.jpg".
     */
    public String imageBaseUrl = ServerAddress.base + "/assets/upload/data-kategori/";
    public List<TerbaruItem> items;
    public Context context;

    /**
     * context inflates the rows and starts the player, and on Android 9 and lower it is cast to
     * Activity, so it must be an Activity there.
     */
    public TerbaruAdapter(List<TerbaruItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_terbaru, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TerbaruItem item = items.get(position);
        holder.title.setText(item.judul);
        RequestBuilder<?> image = Glide.with(context).load(imageBaseUrl + item.gambar)
                .transition(DrawableTransitionOptions.withCrossFade());
        // The literal is the receiver of equals, so a null circle takes the centerCrop branch
        // instead of throwing.
        if ("Ya".equals(item.circle)) {
            image = image.circleCrop();
        } else {
            image = image.centerCrop();
        }
        image.into(holder.image);

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, PlayActivityDua.class);
                i.putExtra("kategorikode", item.kategoriKode);
                i.putExtra("videokode", item.videoKode);
                // The seek position goes as the String "0", as the banner's video link sends it.
                i.putExtra("videoseek", "0");
                context.startActivity(i);
                // The custom close animation is applied only up to API 28; newer versions keep the
                // default transition.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    ((Activity) context).overridePendingTransition(0, R.anim.play_panel_close_background);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The three views are found once per holder, so each bind only sets content and the click
     * listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public ImageView image;
        public TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.btn_terbaru);
            image = itemView.findViewById(R.id.terbarufoto);
            title = itemView.findViewById(R.id.txt_terbarujudul);
        }
    }
}
