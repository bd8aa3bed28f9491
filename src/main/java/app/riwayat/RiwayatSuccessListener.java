/*
 * Handles the history response by parsing it as JSON and reading a status string. When that string
 * equals a decoded value, the activity shows its error dialog and the list is hidden.
 */
package app.riwayat;

import android.view.View;

import com.solrilia.veltabex.Riwayat.RiwayatActivity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.text.StringCipher;

public class RiwayatSuccessListener implements Response.Listener<String> {

    public final RiwayatActivity activity;

    public RiwayatSuccessListener(RiwayatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject result = new JSONObject(response);
            String status = result.getString(StringCipher.decode(1020227693005625572L));
            if (status.equals(StringCipher.decode(1020227675825756388L))) {
                activity.showErrorDialog();
                activity.recyclerView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing status key only prints the trace, and the list stays as
            // it was.
            e.printStackTrace();
        }
    }
}
