package app.veltabex.player;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.solrilia.veltabex.Play.PlayActivitySatu;
import app.text.StringCipher;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final PlayActivitySatu activity;

    public VideoErrorListener(PlayActivitySatu activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Only these three codes are handled, with the message chosen by userLanguage. Returning true
        // means MediaPlayer does not also call the completion listener.
        if (what == MediaPlayer.MEDIA_ERROR_UNSUPPORTED || what == MediaPlayer.MEDIA_ERROR_TIMED_OUT || what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
            if (activity.userLanguage.equals(StringCipher.decode(1020262572435036388L))) {
                Toast.makeText(activity.getApplicationContext(), StringCipher.decode(1020262559550134500L), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), StringCipher.decode(1020262383456475364L), Toast.LENGTH_LONG).show();
            }
            return true;
        }
        // Other error codes return false and keep the default handling.
        return false;
    }
}
