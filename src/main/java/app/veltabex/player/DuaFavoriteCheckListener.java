/*
 * Handles the server reply to a favorite-status check for PlayActivityDua and switches the
 * favorite and unfavorite icons to match. The keytoken field is decrypted with a fixed key to get
 * a second key, which then decrypts keyakses into JSON. The cek value in that JSON picks the icon
 * state.
 */
package app.veltabex.player;

import android.view.View;

import com.android.volley.Response;
import com.solrilia.veltabex.Play.PlayActivityDua;

import org.json.JSONException;
import org.json.JSONObject;

public class DuaFavoriteCheckListener implements Response.Listener<String> {
    public final PlayActivityDua activity;

    public DuaFavoriteCheckListener(PlayActivityDua activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject reader = new JSONObject(response);
            // the token decrypts the access payload
            String encryptedToken = reader.getString("keytoken");
            String token = PlayActivityDua.decrypt(encryptedToken, "YOUR_16_CHAR_KEY");

            String encryptedData = reader.getString("keyakses");
            String dataDecrypt = PlayActivityDua.decrypt(encryptedData, token);

            JSONObject dataReader = new JSONObject(dataDecrypt);
            String result = dataReader.getString("cek");

            // The layout is shown before the branches. A cek other than "1" or "0" therefore
            // leaves it visible with the icons as they were.
            activity.favoriteLayout.setVisibility(View.VISIBLE);
            if (result.equals("1")) {
                activity.favoriteIcon.setVisibility(View.VISIBLE);
                activity.unfavoriteIcon.setVisibility(View.GONE);
            }

            if (result.equals("0")) {
                activity.favoriteIcon.setVisibility(View.GONE);
                activity.unfavoriteIcon.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSONException, whether from parsing or from a missing key, hides the whole
            // favorite layout instead of leaving it half set.
            activity.favoriteLayout.setVisibility(View.GONE);
        }
    }
}
