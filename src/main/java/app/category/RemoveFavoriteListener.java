/*
 * Handles the remove-favorite reply the same way as AddFavoriteListener: a fixed key opens the
 * reply's key field through KategoriActivity.decrypt, and that result opens the result field,
 * parsed as JSON with a status.
 */
package app.category;

import android.view.View;

import com.solrilia.veltabex.Kategori.KategoriActivity;

import com.android.volley.Response;

import app.text.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveFavoriteListener implements Response.Listener<String> {

    public final KategoriActivity activity;

    public RemoveFavoriteListener(KategoriActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject responseObject = new JSONObject(response);
            String encryptedKey = responseObject.getString(StringCipher.decode(1020284223365175524L));
            String keytoken = StringCipher.decode(1020284184710469860L);
            String decryptedKey = KategoriActivity.decrypt( encryptedKey, keytoken);
            String encryptedResult = responseObject.getString(StringCipher.decode(1020284111696025828L));
            // Needs decryptedKey from the first call, so the two calls cannot be reordered.
            String result = KategoriActivity.decrypt(encryptedResult,decryptedKey);
            JSONObject resultObject = new JSONObject(result);
            String status = resultObject.getString(StringCipher.decode(1020284073041320164L));
            activity.favoriteLayout.setVisibility(View.VISIBLE);
            // On the matching status the favorite icon returns and the unfavorite icon hides, the
            // reverse of AddFavoriteListener.
            if(status.equals(StringCipher.decode(1020284055861450980L))){
                activity.favoriteIcon.setVisibility(View.VISIBLE);
                activity.unfavoriteIcon.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // A JSONException before the layout line leaves all three views unchanged.
            e.printStackTrace();
        }
    }
}
