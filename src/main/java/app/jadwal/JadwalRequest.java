package app.jadwal;

import com.solrilia.veltabex.Jadwal.JadwalActivity;

import d.b.c.p;
import d.b.c.w.j_2;

import java.util.HashMap;
import java.util.Map;
import app.text.StringCipher;

/**
 * Sends the user's kode and bahasa along with the schedule request.
 */
public class JadwalRequest extends j_2 {

    public final JadwalActivity activity;
    public final String kode;
    public final String bahasa;

    public JadwalRequest(JadwalActivity activity, int method, String url, p.b_2 listener,
                      p.a errorListener, String kode, String bahasa) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.kode = kode;
        this.bahasa = bahasa;
    }

    @Override
    public Map<String, String> k() {
        // A new map on every call, holding exactly two entries.
        Map<String, String> params = new HashMap<String, String>();
        params.put(StringCipher.decode( 1020286967849277668L), kode);
        params.put(StringCipher.decode( 1020286929194572004L), bahasa);
        return params;
    }
}
