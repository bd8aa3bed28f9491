/*
 * Shows one row per ScheduleItem day and, on each bind, fetches that day's schedule entries from
 * the server. onCreateViewHolder reads the user code and language from the session.
 * onBindViewHolder encrypts them with the day's two names and queues a ScheduleDetailRequest on a
 * queue shared by all rows, and ScheduleLoadListener or ScheduleErrorListener then fills or resets
 * the holder. Each bind gives the holder a new item list, and those listeners compare against it
 * to drop replies meant for an earlier bind of a recycled row.
 */
package app.jadwal.schedule;

import android.content.Context;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;

import com.solrilia.veltabex.R;
import com.solrilia.veltabex.ServerAddress;

import app.SessionManager;
import app.jadwal.detail.JadwalDetailAdapter;
import app.jadwal.detail.JadwalItem;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ScheduleAdapter extends RecyclerView.Adapter {

    public Context context;

    public List<ScheduleItem> items;

    /**
     * Both fields are filled from the session in onCreateViewHolder, so userCode is "-" only until
     * the first holder is created.
     */
    public String language, userCode = "-";
    public SessionManager session;
    // One request queue for all rows, made on the first bind
    public RequestQueue requestQueue;

    public ScheduleAdapter(List<ScheduleItem> items, Context context) {
        try {
            this.items = items;
            this.context = context;
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    // AES/ECB encryption of the value, returned as Base64 text
    public static String encrypt(String value,String keytokenaes) {
        // The key bytes come from the platform default charset and must total 16, 24 or 32 for
        // AES. A one-byte value such as "-" pads to one 16-byte block, which gives 24 Base64
        // characters plus the line break that Base64.DEFAULT appends.
        byte[] encrypted;
        SecretKeySpec skeySpec;
        try {
            skeySpec = new SecretKeySpec(keytokenaes.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            encrypted = cipher.doFinal(value.getBytes());
        } catch (Exception e) {
            System.out.println(e.toString());
            encrypted = null;
        }
        return new String(Base64.encode(encrypted, Base64.DEFAULT));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScheduleAdapter.ViewHolder viewHolder = (ScheduleAdapter.ViewHolder) holder;
        ScheduleItem day = items.get(position);

        // language comes from the session read in onCreateViewHolder; "id" picks dayNameId and any
        // other value picks dayNameEn.
        if (language.equals("id")){
            viewHolder.dayText.setText(day.dayNameId);
        }else{
            viewHolder.dayText.setText(day.dayNameEn);
        }
        try {
            // A new list for each bind gives the listeners created below a reference to compare,
            // so a reply for the day this holder showed before is ignored.
            viewHolder.items = new ArrayList<>();
            // The shimmer stands in for the entries until the reply arrives.
            viewHolder.recyclerView.setVisibility(View.GONE);
            viewHolder.shimmerLayout.setVisibility(View.VISIBLE);
            viewHolder.shimmerLayout.startShimmer();
            String keytokenaes = "AES_KEY_16_CHARS";
            String encUserCode = encrypt(userCode,keytokenaes);
            String encLanguage = encrypt(language,keytokenaes);
            String encDayNameId = encrypt(day.dayNameId ,keytokenaes);
            String encDayNameEn = encrypt(day.dayNameEn,keytokenaes);
            String urlRequest = ServerAddress.base + "/jadwal/api_jadwal_detail";
            ScheduleDetailRequest stringRequest = new ScheduleDetailRequest(this, Request.Method.POST,
                    urlRequest, new ScheduleLoadListener(this, viewHolder), new ScheduleErrorListener(this, viewHolder), encUserCode,encLanguage,encDayNameId,encDayNameEn);
            // The timeout is 500000 ms with one retry at the same timeout, since the backoff
            // multiplier is 1.0.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context);
            }
            viewHolder.requestQueue = requestQueue;
            viewHolder.requestQueue.add(stringRequest);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.listitem_jadwal_main , parent, false);
        // The session is read again for every new holder, and the adapter-wide userCode and
        // language set here are used by all later binds.
        session = new SessionManager(context);
        HashMap<String, String> user = session.getUserDetails();
        userCode = user.get("USERKODE");
        String userStatus = user.get("USERSTATUS");
        HashMap<String, String> settings = session.getLanguageDetails();
        language = settings.get("USERBAHASA");
        return new ScheduleAdapter.ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Holds a row's views together with that day's entry list, its detail adapter and the shared
     * queue; the load listeners fill these in.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public List<JadwalItem> items;

        public JadwalDetailAdapter adapter;

        public RequestQueue requestQueue;

        public LinearLayout container;

        public TextView dayText;

        public RecyclerView recyclerView;

        public com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.linear_jadwal);
            dayText = itemView.findViewById(R.id.txt_jadwalhari);
            recyclerView = itemView.findViewById(R.id.recylerviewjadwal);
            shimmerLayout = itemView.findViewById(R.id.shimmerjadwal);
        }
    }

}
