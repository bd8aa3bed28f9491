package app.jadwal.schedule;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ScheduleDetailRequest extends StringRequest {

    public final String userCode;

    public final String language;

    public final String dayId;

    public final String dayNameEn;

    public ScheduleDetailRequest(ScheduleAdapter adapter,
                                 int method,
                                 String url,
                                 Response.Listener<String> responseListener,
                                 Response.ErrorListener errorListener,
                                 String userCode,
                                 String language,
                                 String dayId,
                                 String dayNameEn) {
        super(method, url, responseListener, errorListener);
        this.userCode = userCode;
        this.language = language;
        this.dayId = dayId;
        this.dayNameEn = dayNameEn;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> getEncryptedCodeval = new HashMap<String, String>();
        getEncryptedCodeval.put("userkode", userCode);
        getEncryptedCodeval.put("userbahasa", language);
        getEncryptedCodeval.put("jadwalhariid", dayId);
        getEncryptedCodeval.put("jadwalharien", dayNameEn);
        return getEncryptedCodeval;
    }
}
