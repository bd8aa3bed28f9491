/*
 * Volley success callback for SaranActivity that parses the reply as JSON. When one decoded field
 * equals a decoded expected value, it shows a toast whose text depends on the language and then
 * finishes the activity.
 */
package app.saran;

import android.widget.Toast;

import com.solrilia.veltabex.Saran.SaranActivity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;
import app.text.StringCipher;

public class SaranResponseListener implements Response.Listener<String> {
    public final SaranActivity activity;
    public SaranResponseListener(SaranActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // A missing field or a reply that is not JSON throws JSONException and ends in the
            // catch. A value that does not match does nothing, so there is no toast and the
            // activity stays open.
            if (json.getString(StringCipher.decode(1020221564087294180L)).equals(StringCipher.decode(1020221546907424996L))) {
                if (activity.language.equals(StringCipher.decode(1020221538317490404L))) {
                    Toast.makeText(activity.getApplicationContext(), StringCipher.decode(1020221525432588516L), Toast.LENGTH_LONG).show();
                }
                else
                {
                    Toast.makeText(activity.getApplicationContext(), StringCipher.decode(1020221366518798564L), Toast.LENGTH_LONG).show();
                }
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
