/*
 * Turns a favorite-status reply into icon state for PlayActivitySatu. An outer field decrypts to a
 * key, which decrypts a second field into JSON. One value from that JSON is then compared against
 * two decoded constants to show either the favorite or the unfavorite icon.
 */
package app.veltabex.player;

import android.view.View;

import com.android.volley.Response;
import com.solrilia.veltabex.Play.PlayActivitySatu;

import app.text.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class SatuFavoriteCheckListener implements Response.Listener<String> {
    public final PlayActivitySatu activity;

    public SatuFavoriteCheckListener(PlayActivitySatu activity) {
        this.activity = activity;
    }

    /**
     * Same two-step flow as DuaFavoriteCheckListener, with every key and the outer decryption key taken
     * from StringCipher.
     */
    @Override
    public void onResponse(String response) {
        try {
            JSONObject reader = new JSONObject(response);
            String encryptedToken = reader.getString(StringCipher.decode(1020261502988179684L));
            String token = PlayActivitySatu.decrypt(encryptedToken, StringCipher.decode(1020261464333474020L));

            String encryptedData = reader.getString(StringCipher.decode(1020261391319029988L));
            // The token from the previous step is the key here, so the two decrypt calls must run
            // in this order.
            String dataDecrypt = PlayActivitySatu.decrypt(encryptedData, token);

            JSONObject dataReader = new JSONObject(dataDecrypt);
            String result = dataReader.getString(StringCipher.decode(1020261352664324324L));

            // The layout is made visible before the comparisons. A value matching neither constant
            // keeps the layout shown with the icons unchanged.
            activity.favoriteLayout.setVisibility(View.VISIBLE);
            if (result.equals(StringCipher.decode(1020261335484455140L))) {
                activity.favoriteIcon.setVisibility(View.VISIBLE);
                activity.unfavoriteIcon.setVisibility(View.GONE);
            }

            if (result.equals(StringCipher.decode(1020261326894520548L))) {
                activity.favoriteIcon.setVisibility(View.GONE);
                activity.unfavoriteIcon.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException anywhere hides the whole favorite layout, unlike
            // SatuFavoriteListener, which only logs.
            activity.favoriteLayout.setVisibility(View.GONE);
        }
    }
}
