/*
 * Handles the add-favorite reply in two passes through KategoriActivity.decrypt: a fixed key opens
 * the reply's key field, and that result opens its result field, which is parsed as JSON holding a
 * status.
 */
package app.category;

import android.view.View;

import com.solrilia.veltabex.Kategori.KategoriActivity;

import com.android.volley.Response;

import app.text.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFavoriteListener implements Response.Listener<String> {

    public final KategoriActivity activity;

    public AddFavoriteListener(KategoriActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject responseObject = new JSONObject(response);
            String encryptedKey = responseObject.getString(StringCipher.decode(1020283952782235876L));
            String keytoken = StringCipher.decode(1020283914127530212L);
            String decryptedKey = KategoriActivity.decrypt( encryptedKey, keytoken);
            String encryptedResult = responseObject.getString(StringCipher.decode(1020283841113086180L));
            // Uses decryptedKey from the call above, so the two calls must run in this order.
            String result = KategoriActivity.decrypt(encryptedResult,decryptedKey);
            JSONObject resultObject = new JSONObject(result);
            String status = resultObject.getString(StringCipher.decode(1020283802458380516L));
            // The layout is shown for any status that parses; only the matching status below swaps
            // favorite for unfavorite.
            activity.favoriteLayout.setVisibility(View.VISIBLE);
            if(status.equals(StringCipher.decode(1020283785278511332L))){
                activity.favoriteIcon.setVisibility(View.GONE);
                activity.unfavoriteIcon.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            // A missing field or bad JSON lands here before the layout line runs, so all three
            // views stay as they were.
            e.printStackTrace();
        }
    }

}
