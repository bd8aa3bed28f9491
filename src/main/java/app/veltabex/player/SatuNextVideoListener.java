package app.veltabex.player;

import android.view.View;

import com.android.volley.Response;
import com.solrilia.veltabex.Play.PlayActivitySatu;

import app.text.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class SatuNextVideoListener implements Response.Listener<String> {
    public final PlayActivitySatu activity;

    public SatuNextVideoListener(PlayActivitySatu activity) {
        this.activity = activity;
    }

    /**
     * Sets nextVideoCode and nextText from the response; all key names come from StringCipher.
     */
    @Override
    public void onResponse(String response) {
        try {
            JSONObject reader = new JSONObject(response);
            String result = reader.getString(StringCipher.decode(1020261855175497956L));

            if (result.equals(StringCipher.decode(1020261837995628772L))) {
                // videoSelanjutnya is read only when the result matches; otherwise nextVideoCode is
                // left untouched.
                String videoSelanjutnya = reader.getString(StringCipher.decode(1020261829405694180L));

                if (videoSelanjutnya.equals(StringCipher.decode(1020261756391250148L))) {
                    // A missing key throws before assignment, so neither nextVideoCode nor
                    // visibility changes.
                    activity.nextVideoCode = reader.getString(StringCipher.decode(1020261739211380964L));
                    activity.nextText.setVisibility(View.VISIBLE);
                } else {
                    activity.nextVideoCode = reader.getString(StringCipher.decode(1020261670491904228L));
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
