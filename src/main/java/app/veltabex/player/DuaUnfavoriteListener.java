/*
 * Handles the reply to an unfavorite action in PlayActivityDua, using the same two-step decryption
 * as the other listeners. keytoken, decrypted with a fixed key, gives the key for keyakses, and
 * cek in the resulting JSON decides whether the icons flip.
 */
package app.veltabex.player;

import android.view.View;

import com.android.volley.Response;
import com.solrilia.veltabex.Play.PlayActivityDua;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mirror of DuaFavoriteCheckListener's "1" branch: a match hides favorite and shows unfavorite.
 */
public class DuaUnfavoriteListener implements Response.Listener<String> {
    public final PlayActivityDua activity;

    public DuaUnfavoriteListener(PlayActivityDua activity) {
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

            // The layout becomes visible before the check. A reply whose cek is not "1" shows the
            // layout with the icons in their prior state.
            activity.favoriteLayout.setVisibility(View.VISIBLE);
            if (result.equals("1")) {
                activity.favoriteIcon.setVisibility(View.GONE);
                activity.unfavoriteIcon.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // A parse or missing-key error is only logged, and neither the layout nor the icons
            // change.
            e.printStackTrace();
        }
    }
}
