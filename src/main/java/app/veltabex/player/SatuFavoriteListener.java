/*
 * Processes the reply after a favorite action in PlayActivitySatu. It decrypts a token field with
 * a decoded fixed key, uses that token to decrypt a second field, and reads one value from the
 * JSON inside. Only a match with one decoded constant changes the icons, showing favorite and
 * hiding unfavorite.
 */
package app.veltabex.player;

import android.view.View;

import com.android.volley.Response;
import com.solrilia.veltabex.Play.PlayActivitySatu;

import app.text.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class SatuFavoriteListener implements Response.Listener<String> {
    public final PlayActivitySatu activity;

    public SatuFavoriteListener(PlayActivitySatu activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject reader = new JSONObject(response);
            String encryptedToken = reader.getString(StringCipher.decode(1020261223815305444L));
            String token = PlayActivitySatu.decrypt(encryptedToken, StringCipher.decode(1020261185160599780L));

            String encryptedData = reader.getString(StringCipher.decode(1020261112146155748L));
            String dataDecrypt = PlayActivitySatu.decrypt(encryptedData, token);

            JSONObject dataReader = new JSONObject(dataDecrypt);
            String result = dataReader.getString(StringCipher.decode(1020261073491450084L));

            // The layout is shown for any reply that parses, even when the result does not match.
            activity.favoriteLayout.setVisibility(View.VISIBLE);
            if (result.equals(StringCipher.decode(1020261056311580900L))) {
                activity.favoriteIcon.setVisibility(View.VISIBLE);
                activity.unfavoriteIcon.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // Errors are only logged, and the layout and icon visibility stay as they were.
            e.printStackTrace();
        }
    }
}
