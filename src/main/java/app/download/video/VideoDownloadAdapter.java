/*
 * Shows a list of VideoItem rows, each with a title and a button that starts that item's download
 * through DownloadClickListener. The adapter also holds the state those listeners share: the
 * context, the DownloadManager and the latest download id written on each tap, and the language
 * code read from SessionManager when view holders are created.
 */
package app.download.video;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.SessionManager;

import com.solrilia.veltabex.R;

import java.util.HashMap;
import java.util.List;

public class VideoDownloadAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<VideoItem> items;
    public DownloadManager downloadManager = null;
    /**
     * Stays -1 until the first tap enqueues a download.
     */
    public long downloadId = -1L;

    public SessionManager sessionManager;
    /**
     * Set only in onCreateViewHolder; while it is null, "id".equals(language) is false, so the
     * English messages are used.
     */
    public String language;

    public VideoDownloadAdapter(List<VideoItem> items, Context context) {
        try {
            this.items = items;
            this.context = context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so items appended to it appear after a
        // notify call.
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        final VideoItem item = items.get(position);

        videoViewHolder.titleView.setText(item.title);

        // Holders are recycled, so each bind replaces the listener left from the row's previous
        // item with one for the current item.
        videoViewHolder.button.setOnClickListener(
                new DownloadClickListener(
                        this,
                        item
                )
        );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_download_video, parent, false);
        try {
            sessionManager = new SessionManager(context);
            HashMap<String, String> userdetails = sessionManager.getUserDetails();
            String user_kode = userdetails.get("USERKODE");
            String user_status = userdetails.get("USERSTATUS");
            HashMap<String, String> userbahasa = sessionManager.getLanguageDetails();
            // The language code is read again for every new holder; if the lookup throws, the
            // previous value is kept.
            language = userbahasa.get("USERBAHASA");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new VideoViewHolder(view);
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout button;
        public TextView titleView;

        public VideoViewHolder(View view) {
            super(view);
            button = view.findViewById(R.id.btn_video);
            titleView = view.findViewById(R.id.txt_videonama);
        }
    }
}
