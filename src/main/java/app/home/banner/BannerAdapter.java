/*
 * Binds banner items into a ViewPager2 through a RecyclerView adapter. Each row loads its image
 * with Glide from the server's banner folder and gets a click listener that holds this adapter and
 * the item. While creating each view holder, the adapter also reads the session's language into
 * its language field, which the click listener uses to pick the share text.
 */
package app.home.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.solrilia.veltabex.R;
import com.solrilia.veltabex.ServerAddress;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.SessionManager;

import java.util.HashMap;
import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter {
    /**
     * An item's imagePath is appended to this as is, so it must be relative to the banner folder,
     * for example "a.jpg" gives this prefix plus "a.jpg".
     */
    public String bannerBaseUrl = ServerAddress.base + "/assets/upload/data-banner/";

    public List<BannerItem> items;
    public Context context;
    /**
     * Set only in onCreateViewHolder, so it stays null until the first holder has been created.
     */
    public String language;
    public SessionManager session;

    public ViewPager2 pager;

    public BannerAdapter(List<BannerItem> items, Context context, ViewPager2 viewPager2) {
        this.items = items;
        this.context = context;
        pager = viewPager2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_banner, parent, false);
        CardView card = view.findViewById(R.id.card_view);
        // Removes the card's shadow.
        card.setElevation(0);
        // A new SessionManager is built on every holder creation, and language is re-read each
        // time from the USERBAHASA entry.
        session = new SessionManager(context);
        HashMap<String, String> user = session.getUserDetails();
        String koderandom;
        koderandom = user.get("USERKODE");
        final String userStatus = user.get("USERSTATUS");
        HashMap<String, String> detailUser;
        detailUser = session.getLanguageDetails();
        language = detailUser.get("USERBAHASA");

        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
        // Position is always below items.size(), which is the count reported to RecyclerView.
        final BannerItem item = items.get(position);
        String imageUrl = bannerBaseUrl + item.imagePath;
        // fitCenter keeps the whole banner image visible, and the crossfade plays as the image
        // appears.
        Glide.with(context).load(imageUrl).fitCenter().transition(DrawableTransitionOptions.withCrossFade()).into(bannerViewHolder.image);
        // A new listener is made on each bind, so a recycled holder always acts on the item it
        // currently shows.
        bannerViewHolder.image.setOnClickListener(new BannerClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        // items must be non-null, since its size is read directly.
        return items.size();
    }

    /**
     * Caches the banner ImageView lookup so binding does not repeat findViewById.
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public BannerViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.bannerfoto);
        }
    }
}
