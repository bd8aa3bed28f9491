package app.jadwal.schedule;

import d.b.c.p;
import d.b.c.w.j_2;

import java.util.HashMap;
import java.util.Map;

public class ScheduleDetailRequest extends j_2 {

    public final String userCode;

    public final String language;

    public final String dayId;

    public final String dayNameEn;

    public ScheduleDetailRequest(ScheduleAdapter adapter,
                                 int method,
                                 String url,
                                 p.b_2 responseListener,
                                 p.a errorListener,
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
    public Map<String, String> k() {
        HashMap<String, String> getEncryptedCodeval = new HashMap<String, String>();
        getEncryptedCodeval.put("userkode", userCode);
        getEncryptedCodeval.put("userbahasa", language);
        getEncryptedCodeval.put("jadwalhariid", dayId);
        getEncryptedCodeval.put("jadwalharien", dayNameEn);
        return getEncryptedCodeval;
    }
}
