/*
 * Handles a tap on a video row. It marks the row selected on the adapter, broadcasts the item's
 * fields inside the app as a local "video" intent, and rebinds the list so only that row stays
 * highlighted.
 */
package app.veltabex.player.videolist;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solrilia.veltabex.R;

public class VideoClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;
    public final VideoAdapter.VideoHolder holder;
    public final VideoItem item;

    public VideoClickListener(VideoAdapter adapter, VideoAdapter.VideoHolder holder, int
            position, VideoItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }
    @Override
    public void onClick(View view) {
        if (adapter.clickLock == 0 ) {
            // The row is highlighted at once, and notifyDataSetChanged below repaints every row
            // from selectedPosition.
            holder.container.setBackgroundResource(R.color.abuabu);
            adapter.selectedPosition = position;
            adapter.clickLock = 1;
            Intent intent = new Intent("video");
            intent.putExtra("videokode", item.code);
            intent.putExtra("videolink", item.link);
            intent.putExtra("videotipe", item.type);
            intent.putExtra("videojudul", item.title);
            intent.putExtra("videodeskripsi", item.description);
            // Position is sent as a String, so a receiver reads it with getStringExtra.
            intent.putExtra("videoposition", String.valueOf(position));
            // Hand the selected video to the local receiver
            LocalBroadcastManager.getInstance(adapter.context.getApplicationContext()).sendBroadcast(intent);
            // The lock is released within this same call, so the next tap is accepted.
            adapter.clickLock = 0;

            adapter.notifyDataSetChanged();
        }
    }

}
