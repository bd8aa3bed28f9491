/*
 * Click handler for one video row. While the adapter's clickLocked is 0, it locks it and starts
 * PlayActivityDua with the category code, the video code and a seek value of "0". Clicks made
 * while locked do nothing.
 */
package app.video.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.solrilia.veltabex.Play.PlayActivityDua;
import com.solrilia.veltabex.R;

public class VideoClickListener implements View.OnClickListener
{

    public final VideoAdapter adapter;
    public final VideoItem video;


    public VideoClickListener(VideoAdapter adapter,VideoItem video)
    {
        this.adapter=adapter;
        this.video=video;
    }

    @Override
    public void onClick(View v)
    {
        if(adapter.clickLocked==0)
        {
            this.adapter.clickLocked=1;
            Intent intent=new Intent(this.adapter.context,PlayActivityDua.class);
            intent.putExtra("kategorikode",video.categoryCode);
            intent.putExtra("videokode",video.videoCode);
            intent.putExtra("videoseek","0");
            // At API level P and below, the context is cast to Activity to set the exit animation,
            // so the adapter needs an Activity context on those versions.
            if(Build.VERSION.SDK_INT>Build.VERSION_CODES.P)
            {
                this.adapter.context.startActivity(intent);
            }
            else
            {
                this.adapter.context.startActivity(intent);
                ((Activity)this.adapter.context).overridePendingTransition(0,R.anim.play_panel_close_background);
            }
        }
    }

}
