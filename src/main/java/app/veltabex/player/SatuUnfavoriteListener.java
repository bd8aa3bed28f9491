/*
 * Processes the reply to an unfavorite action in PlayActivitySatu with the same chain: decrypt the
 * token field with a decoded fixed key, decrypt the data field with that token, then read one
 * value. A match with the decoded constant hides the favorite icon and shows the unfavorite one,
 * and any other value leaves the icons alone.
 */
package app.veltabex.player;

import android.view.View;

import com.android.volley.Response;
import com.solrilia.veltabex.Play.PlayActivitySatu;

import app.text.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class SatuUnfavoriteListener implements Response.Listener<String> {
    public final PlayActivitySatu activity;

    public SatuUnfavoriteListener(PlayActivitySatu activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject reader = new JSONObject(response);
            String encryptedToken = reader.getString(StringCipher.decode(1020260953232365796L));
            // This must run before the data decryption, since its result is that step's key. A
            // missing token field throws JSONException before any view is touched.
            String token = PlayActivitySatu.decrypt(encryptedToken, StringCipher.decode(1020260914577660132L));

            String encryptedData = reader.getString(StringCipher.decode(1020260841563216100L));
            String dataDecrypt = PlayActivitySatu.decrypt(encryptedData, token);

            JSONObject dataReader = new JSONObject(dataDecrypt);
            String result = dataReader.getString(StringCipher.decode(1020260802908510436L));

            activity.favoriteLayout.setVisibility(View.VISIBLE);
            if (result.equals(StringCipher.decode(1020260785728641252L))) {
                activity.favoriteIcon.setVisibility(View.GONE);
                activity.unfavoriteIcon.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // As in the favorite listener, a failure is logged without changing any view.
            e.printStackTrace();
        }
    }
}
