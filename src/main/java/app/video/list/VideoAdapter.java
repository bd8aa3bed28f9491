/*
 * RecyclerView adapter that binds VideoItem entries to listitem_video rows and starts playback
 * through VideoClickListener. clickLocked is shared with every row's click listener: the first
 * accepted click sets it to 1, and later taps are ignored. The local broadcast "selectedcari",
 * received by resetReceiver, which the constructor registers, sets it back to 0.
 */
package app.video.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrilia.veltabex.R;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    public List<VideoItem> items;
    public Context context;
    /**
     * 0 means clicks are accepted; 1 means a video launch has already been started.
     */
    public int clickLocked=0;

    // Unlocks clicks again once the "selectedcari" broadcast arrives
    public BroadcastReceiver resetReceiver=new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            try
            {
                VideoAdapter.this.clickLocked=0;
            }

             catch(Exception ex)
             {
      
               ex.printStackTrace();
             }
        }
    };

    /**
     * Holds the four row views, which are looked up once per inflated row.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder
    {
        public LinearLayout container;
        public TextView titleView;
        public TextView dateView;
        public TextView descView;
        public VideoViewHolder(View itemView)
        {
            super(itemView);
            container=itemView.findViewById(R.id.btn_video);

            titleView =itemView.findViewById(R.id.txt_videonama);

            descView =itemView.findViewById(R.id.txt_videodeskripsi);

            dateView =itemView.findViewById(R.id.txt_videotanggal);
        }
    }

    public VideoAdapter(List<VideoItem> items, Context context)
    {
        try
        {
        this.items=items;
        this.context =context;
        this.clickLocked=0;
        // If registration throws, the exception is printed; the fields set above are already
        // assigned, so binding still works, but clicks are never unlocked by broadcast.
        LocalBroadcastManager.getInstance(context).registerReceiver(resetReceiver, new IntentFilter("selectedcari"));
        }
        catch(Exception ex)
        {
          ex.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v= LayoutInflater.from(context).inflate(R.layout.listitem_video,viewGroup,false);
        return new VideoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i)
    {
        VideoViewHolder videoViewHolder=(VideoViewHolder)holder;
        VideoItem item=items.get(i);

        videoViewHolder.titleView.setText(item.name);

        videoViewHolder.dateView.setText(item.date);

        // The description must be non-null because length() is called on it. Descriptions of five
        // characters or fewer, such as "N/A", are hidden.
        if(item.description.length()>5)
        {
            videoViewHolder.descView.setVisibility(View.VISIBLE);
            videoViewHolder.descView.setText(item.description);
        }
        else
        {
            videoViewHolder.descView.setVisibility(View.GONE);
        }



        // A new listener is set on every bind, so a recycled row always launches the item
        // currently bound to it.
        videoViewHolder.container.setOnClickListener(new VideoClickListener(this,item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
