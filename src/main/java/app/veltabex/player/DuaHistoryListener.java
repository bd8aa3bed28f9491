/*
 * Receives a reply for PlayActivityDua and runs it through the same keytoken-then-keyakses
 * decryption before reading cek. On every path it changes no view or activity field, and a
 * JSONException is only logged.
 */
package app.veltabex.player;

import com.android.volley.Response;
import com.solrilia.veltabex.Play.PlayActivityDua;

import org.json.JSONException;
import org.json.JSONObject;

public class DuaHistoryListener implements Response.Listener<String> {
    public final PlayActivityDua activity;

    public DuaHistoryListener(PlayActivityDua activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject reader = new JSONObject(response);
            String encryptedToken = reader.getString("keytoken");
            String token = PlayActivityDua.decrypt(encryptedToken, "YOUR_16_CHAR_KEY");

            String encryptedData = reader.getString("keyakses");
            // The second decryption depends on the token from the first, so these steps cannot be
            // reordered.
            String dataDecrypt = PlayActivityDua.decrypt(encryptedData, token);

            JSONObject dataReader = new JSONObject(dataDecrypt);
            // A missing cek key throws JSONException here and lands in the catch.
            String result = dataReader.getString("cek");
            // the outcome of the check is not used
            result.equals("1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
