/*
 * Handles the reply after a favorite action in PlayActivityDua. It decrypts the response in two
 * steps: keytoken, decrypted with a fixed key, yields the key for keyakses, and the cek value in
 * the resulting JSON decides the icons.
 */
package app.veltabex.player;

import android.view.View;

import com.android.volley.Response;
import com.solrilia.veltabex.Play.PlayActivityDua;

import org.json.JSONException;
import org.json.JSONObject;

public class DuaFavoriteListener implements Response.Listener<String> {
    public final PlayActivityDua activity;

    public DuaFavoriteListener(PlayActivityDua activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject reader = new JSONObject(response);
            String encryptedToken = reader.getString("keytoken");
            String token = PlayActivityDua.decrypt(encryptedToken, "YOUR_16_CHAR_KEY");

            String encryptedData = reader.getString("keyakses");
            String dataDecrypt = PlayActivityDua.decrypt(encryptedData, token);

            JSONObject dataReader = new JSONObject(dataDecrypt);
            String result = dataReader.getString("cek");

            // Only "1" is acted on, showing the favorite icon and hiding unfavorite. Any other cek
            // leaves both icons unchanged, though the layout is still made visible.
            activity.favoriteLayout.setVisibility(View.VISIBLE);
            if (result.equals("1")) {
                activity.favoriteIcon.setVisibility(View.VISIBLE);
                activity.unfavoriteIcon.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // Unlike the favorite-check listener, a parse failure here only logs and keeps the
            // layout's current visibility.
            e.printStackTrace();
        }
    }
}
