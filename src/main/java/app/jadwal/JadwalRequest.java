/*
 * Sends the schedule request as a Volley StringRequest carrying two form parameters, kode and
 * bahasa. The parameter names are decoded at runtime through StringCipher. Responses and failures
 * go to the listeners handed to the constructor.
 */
package app.jadwal;

import com.solrilia.veltabex.Jadwal.JadwalActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;
import app.text.StringCipher;

public class JadwalRequest extends StringRequest {

    public final JadwalActivity activity;
    public final String kode;
    public final String bahasa;

    public JadwalRequest(JadwalActivity activity, int method, String url, Response.Listener<String> listener,
                      Response.ErrorListener errorListener, String kode, String bahasa) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.kode = kode;
        this.bahasa = bahasa;
    }

    /**
     * Volley reads these as the form-encoded body for requests that send a body, such as POST.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(StringCipher.decode( 1020286967849277668L), kode);
        params.put(StringCipher.decode( 1020286929194572004L), bahasa);
        return params;
    }
}
