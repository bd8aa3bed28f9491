/*
 * Carries the four already encrypted values for one day's schedule query and hands them to Volley
 * as POST form fields. The adapter argument is accepted but not kept.
 */
package app.jadwal.schedule;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ScheduleDetailRequest extends StringRequest {

    public final String userCode;

    public final String language;

    public final String dayNameId;

    public final String dayNameEn;

    public ScheduleDetailRequest(ScheduleAdapter adapter,
                                 int method,
                                 String url,
                                 Response.Listener<String> responseListener,
                                 Response.ErrorListener errorListener,
                                 String userCode,
                                 String language,
                                 String dayNameId,
                                 String dayNameEn) {
        super(method, url, responseListener, errorListener);
        this.userCode = userCode;
        this.language = language;
        this.dayNameId = dayNameId;
        this.dayNameEn = dayNameEn;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userkode", userCode);
        params.put("userbahasa", language);
        params.put("jadwalhariid", dayNameId);
        params.put("jadwalharien", dayNameEn);
        return params;
    }
}
