/*
 * Handles a successful reply for PlayActivityDua's report flow. It decrypts keytoken with a fixed
 * key, uses the result to decrypt keyakses, and reads cek from that JSON. When cek is "1", it
 * closes the open dialog and asks the activity to show its confirmation dialog. A JSON failure
 * also tries to close the dialog.
 */
package app.veltabex.player;

import android.view.View;

import com.android.volley.Response;
import com.solrilia.veltabex.Play.PlayActivityDua;

import org.json.JSONException;
import org.json.JSONObject;

public class DuaReportListener implements Response.Listener<String> {
    public final PlayActivityDua activity;

    public DuaReportListener(PlayActivityDua activity) {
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

            // This makes the favorite layout visible on any reply that parses, whatever value cek
            // holds.
            activity.favoriteLayout.setVisibility(View.VISIBLE);
            if (result.equals("1")) {
                // The null check stops dismiss from throwing when no dialog exists.
                // showReportSentDialog runs either way.
                if (activity.dialog != null) {
                    activity.dialog.dismiss();
                }

                activity.showReportSentDialog();
            }
        } catch (JSONException e) {
            e.printStackTrace();

            // This dismiss has no null check, so it sits in its own try. A failure here is logged
            // and not rethrown.
            try {
                activity.dialog.dismiss();
            } catch (Exception dismissError) {
                dismissError.printStackTrace();
            }
        }
    }
}
