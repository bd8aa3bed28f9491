/*
 * Shows a schedule screen that fetches its contents from a server. On create it reads the user
 * code and language from the session and sets the heading in one of two languages. It then posts
 * the user code and language, each encrypted separately, through a Volley queue while a shimmer
 * placeholder runs. Replies and failures go to JadwalResponseListener and JadwalErrorListener,
 * which are handed this activity, so its public fields are reachable from them. If building or
 * queuing the request throws, a bottom sheet with one button is shown instead, and that button
 * closes the screen.
 */
package com.solrilia.veltabex.Jadwal;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.solrilia.veltabex.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.SessionManager;
import app.jadwal.JadwalErrorListener;
import app.jadwal.JadwalRequest;
import app.jadwal.JadwalResponseListener;
import app.jadwal.schedule.ScheduleAdapter;
import app.jadwal.schedule.ScheduleItem;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import app.text.StringCipher;

public class JadwalActivity extends AppCompatActivity {
    public ScheduleAdapter adapter;
    public List<ScheduleItem> items;
    public RecyclerView recyclerView;
    public ShimmerFrameLayout shimmerLayout;
    public RequestQueue requestQueue;
    public BottomSheetBehavior sheetBehavior;
    public BottomSheetDialog infoDialog;
    /**
     * Starts from a fixed decoded default and is replaced from the session in onCreate. The
     * replacement happens only if the session read there succeeds.
     */
    public String userCode = StringCipher.decode(1020286881949931748L);
    public String language;
    public SessionManager session;
    public View sheetView;
    public TextView titleView, subtitleView;
    public CardView backButton;
    /**
     * Static, so every instance posts to the same address.
     */
    public static String requestUrl = StringCipher.decode(1020284511127984356L);

    public JadwalActivity() {
        StringCipher.decode(1020286873359997156L);
    }

    // Encrypts the text with the given key and returns it Base64-encoded
    public static String encrypt(String toEncrypt, String securityKey) {
        // Stays null when any step below throws, for example when the key bytes have a length the
        // named cipher rejects. The key bytes come from the platform default charset.
        byte[] result = null;
        try {
            SecretKeySpec key = new SecretKeySpec(securityKey.getBytes(), StringCipher.decode(1020284618502166756L));
            Cipher cipher = Cipher.getInstance(StringCipher.decode(1020284601322297572L));
            cipher.init(Cipher.ENCRYPT_MODE, key);
            result = cipher.doFinal(toEncrypt.getBytes());
        } catch (Exception e) {
            // Failures are only printed to standard output; nothing is rethrown to the caller.
            System.out.println(e.toString());
        }
        // Base64.DEFAULT wraps the output with line breaks every 76 characters and adds a trailing
        // newline, so the sent text is not one unbroken token.
        return new String(Base64.encode(result, Base64.DEFAULT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jadwal);

        // The session reads are guarded together. If one throws, userCode keeps its default and
        // language is left as it was, null on first create.
        try {
            session = new SessionManager(this);
            HashMap<String, String> details = session.getUserDetails();
            userCode = details.get(StringCipher.decode(1020286864770062564L));
            String detail = details.get(StringCipher.decode(1020286826115356900L));
            HashMap<String, String> settings = session.getLanguageDetails();
            language = settings.get(StringCipher.decode(1020286778870716644L));
        } catch (Exception e) {
            e.printStackTrace();
        }

        items = new ArrayList<>();
        recyclerView = findViewById(R.id.recylerviewjadwal);
        shimmerLayout = findViewById(R.id.shimmerjadwal);
        backButton = findViewById(R.id.btn_kembali);
        titleView = findViewById(R.id.t_jadwaljudul);
        subtitleView = findViewById(R.id.t_jadwalsubjudul);

        // One decoded language code picks the id_ string resources; any other value falls back to
        // the en_ ones.
        if (language.equals(StringCipher.decode(1020286731626076388L))) {
            titleView.setText(getString(R.string.id_jadwaljudul));
            subtitleView.setText(getString(R.string.id_jadwalsubjudul));
        } else {
            titleView.setText(getString(R.string.en_jadwaljudul));
            subtitleView.setText(getString(R.string.en_jadwalsubjudul));
        }

        // Routes the on-screen back button through onBackPressed so it gets the same exit
        // animation as the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        try {
            // The list stays hidden and the shimmer runs until the listeners handle the reply.
            recyclerView.setVisibility(View.GONE);
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();

            // The user code and the language are encrypted with two different fixed keys.
            final String encKode = encrypt(userCode, StringCipher.decode(1020286718741174500L));
            final String encLanguage = encrypt(language, StringCipher.decode(1020286645726730468L));

            JadwalRequest postRequest = new JadwalRequest(
                    this,
                    Request.Method.POST,
                    requestUrl,
                    new JadwalResponseListener(this),
                    new JadwalErrorListener(this),
                    encKode,
                    encLanguage);

            // Timeout is 500000 ms with one retry and backoff 1.0. Volley grows the timeout by
            // timeout × backoff before the retry, so the second attempt may wait 500000 + 500000 ×
            // 1.0 = 1000000 ms.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));

            // The queue is created once and reused by any later request from this instance.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }

            requestQueue.add(postRequest);

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while preparing the request falls back to the info sheet rather than
            // leaving the shimmer as the only feedback.
            showInfoSheet();
        }

    }

    /**
     * Builds a one-button bottom sheet from info_tombol_satu with texts in the current language.
     * The dialog is not cancelable, so back presses and outside taps are ignored. Only the button,
     * or dragging the sheet to hidden, closes it; the button also leaves the screen.
     */
    public void showInfoSheet() {
        try {
            sheetView = getLayoutInflater().inflate(R.layout.info_tombol_satu, null);
            infoDialog = new BottomSheetDialog(this, 0);
            infoDialog.setContentView(sheetView);
            // The sheet view's parent exists only after setContentView, so this lookup must come
            // after it. The behaviour is attached to that container.
            sheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
            sheetBehavior.setBottomSheetCallback(sheetCallback);
            TextView title = sheetView.findViewById(R.id.txt_infojudul);
            TextView subtitle = sheetView.findViewById(R.id.txt_infojuduldetail);
            CardView btnRight = sheetView.findViewById(R.id.btn_infokanan);
            TextView txtRight = sheetView.findViewById(R.id.txt_infokanan);
            if(language.equals(StringCipher.decode(1020286572712286436L))) {
                title.setText(StringCipher.decode(1020286559827384548L));
                subtitle.setText(StringCipher.decode(1020286482517973220L));
                txtRight.setText(StringCipher.decode(1020286104560851172L));
            } else {
                title.setText(StringCipher.decode(1020286078791047396L));
                subtitle.setText(StringCipher.decode(1020286005776603364L));
                txtRight.setText(StringCipher.decode(1020285636409415908L));
            }
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    infoDialog.dismiss();
                    onBackPressed();
                }
            });
            infoDialog.setCancelable(false);
            sheetView.setBackgroundColor(Color.WHITE);
            infoDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the sheet is dragged fully down, this also dismisses the dialog, so it does not stay
     * open with its sheet hidden.
     */
    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_HIDDEN:
                    infoDialog.dismiss();
                    break;
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    @Override
    public void onBackPressed() {
        // Finishing with an enter animation of 0 and a close animation is shared by the back
        // button, the sheet's button and the system back key.
        overridePendingTransition(0, R.anim.play_panel_close_background);
        finish();
    }
}
