/*
 * Handles the next-video reply for PlayActivityDua. When "cek" is "1", it stores "videokodelanjut"
 * in activity.videoCode and shows nextText only if "videoselanjutnya" equals "Ada". Any other cek
 * hides nextText.
 */
package app.veltabex.player;

import android.view.View;

import com.android.volley.Response;
import com.solrilia.veltabex.Play.PlayActivityDua;

import org.json.JSONException;
import org.json.JSONObject;

public class DuaNextVideoListener implements Response.Listener<String> {

    public final PlayActivityDua activity;

    public DuaNextVideoListener(PlayActivityDua activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String cek = jsonObject.getString("cek");
            if (cek.equals("1")) {
                String videoSelanjutnya = jsonObject.getString("videoselanjutnya");
                // Both branches overwrite videoCode, so it changes even when nextText is hidden. A
                // missing key throws a JSONException, which is only printed, and leaves nextText
                // as it was.
                if (videoSelanjutnya.equals("Ada")) {
                    activity.videoCode = jsonObject.getString("videokodelanjut");
                    activity.nextText.setVisibility(View.VISIBLE);
                } else {
                    activity.videoCode = jsonObject.getString("videokodelanjut");
                    activity.nextText.setVisibility(View.GONE);
                }
            } else {
                activity.nextText.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
