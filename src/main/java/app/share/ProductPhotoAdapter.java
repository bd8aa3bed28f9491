/*
 * Shows product photos in a RecyclerView, sizing each image to a share of the screen height. Each
 * image loads with Glide from a decoded URL prefix plus the photo's path. onCreateViewHolder
 * inflates one layout per row and onBindViewHolder sets the height and the image, so every bind
 * reads the current display metrics.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.solrilia.veltabex.R;

import java.util.List;

import static app.text.StringCipher.decode;

public class ProductPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ProductPhoto> photos;
    public Context context;
    /**
     * Decoded once per adapter instance, and each photo's path is appended to it unchanged.
     */
    public String photoPathPrefix = decode(1020246762660419812L);

    public ProductPhotoAdapter(List<ProductPhoto> photos, Context context) {
        this.photos = photos;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PhotoHolder photoHolder = (PhotoHolder) holder;
        ProductPhoto photo = photos.get(position);

        // context must be an Activity for this cast. The window's display metrics give the screen
        // height in pixels.
        DisplayMetrics metrics = new DisplayMetrics();
         ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
          // The height is 55% of the screen height, truncated. For example, 2000 px gives 1100 px.
          int height = (int)(metrics.heightPixels * 0.55);

        // Writing into the existing LayoutParams changes this ImageView in place on every bind, so
        // recycled rows get the same height.
        photoHolder.imageView.getLayoutParams().height = height;

                                Glide.with(context).load(photoPathPrefix +  photo.path)
                .centerCrop().transition(DrawableTransitionOptions.withCrossFade())
                        .into( photoHolder.imageView);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.listitem_produk_foto, parent, false);

        return new PhotoHolder(v);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public static class PhotoHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public PhotoHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.produkfoto);
        }
    }
}
