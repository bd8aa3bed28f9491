/*
 * Shows a two-field suggestion form in the user's language and posts the title and message when
 * Send is tapped. onCreate picks each text by whether the session's language is "id". The send
 * button builds a SaranRequest from both fields as they read at the moment of the tap and adds it
 * to a queue made on the first send.
 */
package com.solrilia.veltabex.Saran;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solrilia.veltabex.R;

import app.SessionManager;
import app.saran.InfoDialogErrorListener;
import app.saran.SaranRequest;
import app.saran.SaranResponseListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import app.text.StringCipher;

/**
 * The suggestion form: the user writes a video title and a message and sends both to the server
 * (SaranRequest). On success SaranResponseListener thanks the user and closes the screen; on an
 * error InfoDialogErrorListener shows an info sheet.
 */
public class SaranActivity extends AppCompatActivity {

    // The address is hidden like the other endpoints'.
    public static String url = StringCipher.decode(0L);
    /**
     * Used here only to read the language.
     */
    public SessionManager session;
    public String language;
    public EditText titleInput, messageInput;
    public CardView btnBack, btnSend;
    public RequestQueue requestQueue;

    public View infoView;
    public BottomSheetDialog infoDialog;
    public BottomSheetBehavior infoSheetBehavior;
    /**
     * Dismisses infoDialog once its sheet is swiped fully hidden.
     */
    public BottomSheetBehavior.BottomSheetCallback infoSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) infoDialog.dismiss();
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saran);
        session = new SessionManager(this);
        language = session.getLanguageDetails().get("USERBAHASA");
        TextView titleText = findViewById(R.id.t_saranjudul);
        TextView sendText = findViewById(R.id.txt_sarankirim);
        titleInput = findViewById(R.id.txt_saranjudulvideo);
        messageInput = findViewById(R.id.txt_saranpesan);
        btnBack = findViewById(R.id.btn_kembali);
        btnSend = findViewById(R.id.btn_kirim);
        // Any language other than "id" gets the English title, hints and button text.
        boolean indonesian = language.equals("id");
        titleText.setText(indonesian ? R.string.id_saranjudul : R.string.en_saranjudul);
        titleInput.setHint(indonesian ? R.string.id_saranjudulvideo : R.string.en_saranjudulvideo);
        messageInput.setHint(indonesian ? R.string.id_saranpesan : R.string.en_saranpesan);
        sendText.setText(indonesian ? R.string.id_sarankirim : R.string.en_sarankirim);
        btnBack.setOnClickListener(v -> onBackPressed());
        btnSend.setOnClickListener(v -> {
            // The fields are read at tap time, so each tap sends what is typed at that moment, and
            // each tap queues its own request.
            SaranRequest request = new SaranRequest(this, Request.Method.POST, url, new SaranResponseListener(this), new InfoDialogErrorListener(this),
                    titleInput.getText().toString(), messageInput.getText().toString());
            // The queue is created on the first send and reused for later ones.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            requestQueue.add(request);
        });
    }

    @Override
    public void onBackPressed() {
        // Sets the transition for the finish that follows: no animation for the screen coming back
        // and play_panel_close_background for this one leaving.
        overridePendingTransition(0, R.anim.play_panel_close_background);
        finish();
    }
}
