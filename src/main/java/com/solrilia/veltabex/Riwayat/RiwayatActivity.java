/*
 * Shows the signed-in user's watch history as a vertical list. It fetches the history by POSTing
 * an encrypted user code to a history endpoint and maps each returned JSON entry to a VideoItem.
 * onCreate reads the user code, ad flag and language from the session, localizes the labels, wires
 * the back and clear-history buttons and may start an interstitial ad load. onResume then calls
 * loadHistory, so the list is fetched again every time the screen comes back into view, while a
 * shimmer placeholder stands in for the list. Clearing history sends the same encrypted code to a
 * second endpoint through RiwayatRequest, with results routed to RiwayatSuccessListener and
 * RiwayatErrorListener.
 */
package com.solrilia.veltabex.Riwayat;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.solrilia.veltabex.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import app.SessionManager;
import app.riwayat.RiwayatAdapter;
import app.riwayat.RiwayatAdLoadCallback;
import app.riwayat.RiwayatErrorListener;
import app.riwayat.RiwayatRequest;
import app.riwayat.RiwayatSuccessListener;
import app.riwayat.VideoItem;
import app.text.StringCipher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RiwayatActivity extends AppCompatActivity  {

    /**
     * Placeholder animation shown in place of the list while a history request is pending, and
     * left running after a failed request.
     */
    public ShimmerFrameLayout shimmerLayout;

    public SessionManager sessionManager;
    /**
     * These defaults are kept only if reading the session in onCreate throws before the matching
     * assignment; language has no default and stays null in that case.
     */
    public String userCode = StringCipher.decode(1020227628581116132L), adFlag = StringCipher.decode(1020227619991181540L), language;

    public CardView backButton;

    /**
     * Created lazily by loadHistory or deleteHistory on first use and then reused, so both kinds
     * of request go through one queue per activity.
     */
    public RequestQueue requestQueue;

    /**
     * Static, so deleteHistory can reach the delete endpoint without an instance field; both
     * endpoints are shared by every instance of this activity.
     */
    public static String historyUrl = StringCipher.decode(1020222393015982308L), deleteUrl = StringCipher.decode(1020222186857552100L);

    /**
     * Backing list handed to each RiwayatAdapter; loadHistory clears and refills this same list
     * object rather than replacing it.
     */
    public List<VideoItem> historyItems;

    public RecyclerView recyclerView;
    public RiwayatAdapter adapter;

    public TextView titleText, subtitleText, clearHistoryText;

    /**
     * Reassigned by each of the three show dialog methods, so it always refers to the most
     * recently built dialog.
     */
    public BottomSheetDialog infoDialog;

    public View infoView;

    public BottomSheetBehavior sheetBehavior;

    /**
     * One callback instance shared by every dialog built here; it reads the infoDialog field at
     * call time, so it acts on the latest dialog.
     */
    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {}
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Dragging the sheet fully down hides it without closing the dialog window, so the
            // dialog is dismissed here to remove it too.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) infoDialog.dismiss();
        }
    };

    /**
     * Only tested for null before loading here; the load result goes to RiwayatAdLoadCallback,
     * which receives this activity.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_riwayat);

        // Get Session
        try {
            // The session reads are wrapped so a failure leaves the field defaults in place
            // instead of crashing onCreate.
            sessionManager = new SessionManager(this);
            HashMap<String, String> sessionDetail = sessionManager.getUserDetails();

            userCode = sessionDetail.get(StringCipher.decode(1020227611401246948L));

            adFlag = sessionDetail.get(StringCipher.decode(1020227572746541284L));

            HashMap<String, String> sessionSettings = sessionManager.getLanguageDetails();

            // The language code decides which of the two text sets every label and dialog in this
            // screen uses.
            language = sessionSettings.get(StringCipher.decode(1020227525501901028L));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Array List
        historyItems = new ArrayList<>();

        // Main Shimmer
        recyclerView = findViewById(R.id.recylerviewvideo);
        shimmerLayout = findViewById(R.id.shimmervideo);

        backButton = findViewById(R.id.btn_kembali);

        clearHistoryText = findViewById(R.id.txt_hapusriwayat);

        titleText = findViewById(R.id.t_riwayatjudul);
        subtitleText = findViewById(R.id.t_riwayatsubjudul);

        // Language
        if(language.equals(StringCipher.decode(1020227478257260772L))) {
            clearHistoryText.setText(StringCipher.decode(1020227465372358884L));
            titleText.setText(getString(R.string.id_riwayatjudul));
            subtitleText.setText(getString(R.string.id_riwayatsubjudul));
        } else {
            clearHistoryText.setText(StringCipher.decode(1020227405242816740L));
            titleText.setText(getString(R.string.en_riwayatjudul));
            subtitleText.setText(getString(R.string.en_riwayatsubjudul));
        }

        // Button Back
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Button Delete History
        clearHistoryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deleteHistory is static and takes the activity explicitly because it needs the
                // activity's userCode and requestQueue.
                deleteHistory(RiwayatActivity.this);
            }
        });

        // Load Interstitial Ad
        if(!adFlag.equals(StringCipher.decode(1020227340818307300L))) {
            if (interstitialAd == null) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, getString(R.string.interstitial), adRequest, new RiwayatAdLoadCallback(this));
            }
        }

    }

    // Delete All History
    public static void deleteHistory(RiwayatActivity activity) {
        try {
            String encryptedUserCode = encrypt(activity.userCode, StringCipher.decode(1020227233444124900L));

            RiwayatRequest historyRequest = new RiwayatRequest(activity, Request.Method.POST, deleteUrl, new RiwayatSuccessListener(activity), new RiwayatErrorListener(activity), encryptedUserCode);

            // Timeout of 500000 ms with one retry and backoff multiplier 1.0: Volley grows the
            // timeout by timeout times multiplier, so the retry waits 1000000 ms, about 1500 s in
            // the worst case overall.
            historyRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));

            // Lazily creating the queue here lets this static method run even if loadHistory has
            // not yet created it.
            if(activity.requestQueue == null) activity.requestQueue = Volley.newRequestQueue(activity);
            activity.requestQueue.add(historyRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown when the history response carries the second known status; the dialog cannot be
     * cancelled, and its only button dismisses it and closes the activity through onBackPressed.
     */
    public void showFinishDialog() {
        try {

            infoView = getLayoutInflater().inflate(R.layout.info_tombol_satu, null); // Get Layout
            infoDialog = new BottomSheetDialog(this, 0); // Set Object For Dialog
            infoDialog.setContentView(infoView); // Set Content For Dialog
            // The inflated view's parent only exists after setContentView, and
            // BottomSheetBehavior.from needs that container, so this step must follow
            // setContentView.
            sheetBehavior = BottomSheetBehavior.from((View)infoView.getParent()); // Set Object For Bottom Sheet
            sheetBehavior.setBottomSheetCallback(sheetCallback); // Set Callback Listener For Bottom Sheet

            // All three dialog methods inflate the same layout and differ only in their texts,
            // cancelability and button action.
            TextView title = infoView.findViewById(R.id.txt_infojudul); // View Info Title
            TextView detailInfo = infoView.findViewById(R.id.txt_infojuduldetail); // View Info Detail
            CardView okButton =  infoView.findViewById(R.id.btn_infokanan);
            TextView okText = infoView.findViewById(R.id.txt_infokanan);

            // Picks one of two text sets for title, detail and button from the same language code
            // onCreate used.
            if(language.equals(StringCipher.decode(1020227160429680868L))) {
                title.setText(StringCipher.decode(1020227147544778980L));
                detailInfo.setText(StringCipher.decode(1020227065940400356L));
                okText.setText(StringCipher.decode(1020226524774521060L));
            } else {
                title.setText(StringCipher.decode(1020226494709749988L));
                detailInfo.setText(StringCipher.decode(1020226425990273252L));
                okText.setText(StringCipher.decode(1020225906299230436L));
            }

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    infoDialog.dismiss(); // Set Dismiss For Dialog
                    onBackPressed(); // Close Activity
                }
            });

            // Not cancelable, so back or an outside tap cannot leave the user on a screen with
            // nothing to show; the button is the only way out.
            infoDialog.setCancelable(false); // Set Cancelable For Dialog
            infoDialog.show(); // Show Dialog

        } catch (Exception e){ e.printStackTrace(); }
    }

    /**
     * Same layout and closing behaviour as showFinishDialog, with its own texts: a non-cancelable
     * sheet whose button dismisses it and finishes the activity.
     */
    public void showErrorDialog() {
        try {
            infoView = getLayoutInflater().inflate(R.layout.info_tombol_satu, null); // Get Layout
            infoDialog = new BottomSheetDialog(this, 0); // Set Object For Dialog
            infoDialog.setContentView(infoView); // Set Content For Dialog
            sheetBehavior = BottomSheetBehavior.from((View)infoView.getParent()); // Set Object For Bottom Sheet
            sheetBehavior.setBottomSheetCallback(sheetCallback); // Set Callback Listener For Bottom Sheet

            TextView title = infoView.findViewById(R.id.txt_infojudul); // View Info Title
            TextView detailInfo = infoView.findViewById(R.id.txt_infojuduldetail); // View Info Detail
            CardView okButton =  infoView.findViewById(R.id.btn_infokanan);
            TextView okText = infoView.findViewById(R.id.txt_infokanan);

            if(language.equals(StringCipher.decode(1020225880529426660L))) {
                title.setText(StringCipher.decode(1020225867644524772L));
                detailInfo.setText(StringCipher.decode(1020225794630080740L));
                okText.setText(StringCipher.decode(1020225631421323492L));
            } else {
                title.setText(StringCipher.decode(1020225601356552420L));
                detailInfo.setText(StringCipher.decode(1020225528342108388L));
                okText.setText(StringCipher.decode(1020225369428318436L));
            }

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    infoDialog.dismiss(); // Set Dismiss For Dialog
                    onBackPressed(); // Close Activity
                }
            });

            infoDialog.setCancelable(false); // Set Cancelable For Dialog
            infoDialog.show(); // Show Dialog

        } catch (Exception e){ e.printStackTrace(); }
    }

    /**
     * Shown after a failed request or an unparsable response; unlike the other two dialogs it is
     * cancelable and its button only dismisses it, leaving the activity open.
     */
    public void showInfoDialog() {
        try {
            infoView = getLayoutInflater().inflate(R.layout.info_tombol_satu, null); // Get Layout
            infoDialog = new BottomSheetDialog(this, 0); // Set Object For Dialog
            infoDialog.setContentView(infoView); // Set Content For Dialog
            sheetBehavior = BottomSheetBehavior.from((View)infoView.getParent()); // Set Object For Bottom Sheet
            sheetBehavior.setBottomSheetCallback(sheetCallback); // Set Callback Listener For Bottom Sheet

            TextView title = infoView.findViewById(R.id.txt_infojudul); // View Info Title
            TextView detailInfo = infoView.findViewById(R.id.txt_infojuduldetail); // View Info Detail
            CardView okButton =  infoView.findViewById(R.id.btn_infokanan);
            TextView okText = infoView.findViewById(R.id.txt_infokanan);

            if(language.equals(StringCipher.decode(1020223492527610084L))) {
                title.setText(StringCipher.decode(1020223479642708196L));
                detailInfo.setText(StringCipher.decode(1020223419513166052L));
                okText.setText(StringCipher.decode(1020223144635259108L));
            } else {
                title.setText(StringCipher.decode(1020223118865455332L));
                detailInfo.setText(StringCipher.decode(1020223020081207524L));
                okText.setText(StringCipher.decode(1020222723728464100L));
            }

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    infoDialog.dismiss(); // Set Dismiss For Dialog
                }
            });

            infoDialog.setCancelable(true); // Set Cancelable For Dialog
            // Only this dialog sets its background color here; the other two keep whatever
            // background the layout gives.
            infoView.setBackgroundColor(Color.WHITE); // Set Background Dialog
            infoDialog.show(); // Show Dialog

        } catch (Exception e){ e.printStackTrace(); }
    }

    /**
     * Hides the list, starts the shimmer, then posts the encrypted user code; the response decides
     * whether the list, the finish dialog or the info dialog appears.
     */
    public final void loadHistory() {
        try {
            recyclerView.setVisibility(View.GONE);
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();

            // Encrypted once before the request is built; it is final because getParams in the
            // anonymous request reads it later on Volley's thread.
            final String encryptedUserCode = encrypt(userCode, StringCipher.decode(1020227306458568932L));

            Request historyRequest = new StringRequest(Request.Method.POST, historyUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // getString throws JSONException if the status key is absent,
                                // which lands in the catch below and shows the info dialog.
                                String status = jsonObject.getString(StringCipher.decode(1020228268531243236L));

                                if(status.equals(StringCipher.decode(1020228251351374052L))) {
                                    // Clearing before refilling keeps repeated onResume loads from
                                    // appending duplicate entries to the shared list.
                                    if (historyItems.size() > 0) historyItems.clear();

                                    JSONArray historyArray = jsonObject.getJSONArray(StringCipher.decode(1020228242761439460L));
                                    for(int i = 0; i < historyArray.length(); i++) {
                                        JSONObject historyObject = historyArray.getJSONObject(i);

                                        String videoCode = historyObject.getString(StringCipher.decode(1020228216991635684L));
                                        String categoryCode = historyObject.getString(StringCipher.decode(1020228174041962724L));
                                        // The values read at this line and the next lines are
                                        // discarded, yet getString still throws if any of these
                                        // keys is missing, so every entry must carry them for the
                                        // list to load.
                                        historyObject.getString(StringCipher.decode(1020228096732551396L));
                                        String videoTitle = historyObject.getString(StringCipher.decode(1020228053782878436L));
                                        String videoDescription = historyObject.getString(StringCipher.decode(1020228006538238180L));
                                        historyObject.getString(StringCipher.decode(1020227942113728740L));
                                        historyObject.getString(StringCipher.decode(1020227899164055780L));
                                        historyObject.getString(StringCipher.decode(1020227834739546340L));
                                        // Seek time is kept as the raw string from the response
                                        // and passed on unchanged in the VideoItem.
                                        String videoSeek = historyObject.getString(StringCipher.decode(1020227783199938788L));

                                        VideoItem videoItem = new VideoItem();
                                        videoItem.videoCode = videoCode;
                                        videoItem.categoryCode = categoryCode;
                                        videoItem.name = videoTitle;
                                        videoItem.description = videoDescription;
                                        videoItem.seekTime = videoSeek;

                                        historyItems.add(videoItem);

                                        // The adapter, layout manager and animator are rebuilt for
                                        // each entry; all share historyItems, so after the loop
                                        // the bound adapter sees every entry.
                                        adapter = new RiwayatAdapter(historyItems, RiwayatActivity.this);
                                        adapter.notifyDataSetChanged();
                                        recyclerView.setLayoutManager(new GridLayoutManager(RiwayatActivity.this, 1, RecyclerView.VERTICAL, false));
                                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                                        recyclerView.setAdapter(adapter);
                                    }

                                    // The list is revealed after the loop even when the array is
                                    // empty; statuses matching neither known value reach neither
                                    // branch, so the shimmer keeps running.
                                    recyclerView.setVisibility(View.VISIBLE);
                                    shimmerLayout.setVisibility(View.GONE);
                                    shimmerLayout.stopShimmer();
                                }

                                // A second known status hides both the list and the shimmer and
                                // ends the screen through showFinishDialog.
                                if(status.equals(StringCipher.decode(1020227740250265828L))) {
                                    recyclerView.setVisibility(View.GONE);
                                    shimmerLayout.setVisibility(View.GONE);
                                    shimmerLayout.stopShimmer();
                                    showFinishDialog();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                recyclerView.setVisibility(View.GONE);
                                // On a parse failure the shimmer is restarted rather than stopped,
                                // so the screen looks as if it is still loading behind the info
                                // dialog.
                                shimmerLayout.setVisibility(View.VISIBLE);
                                shimmerLayout.startShimmer();
                                showInfoDialog();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // Network failures and timeouts after the retry end here, with the same
                    // placeholder and info dialog as a parse failure.
                    recyclerView.setVisibility(View.GONE);
                    shimmerLayout.setVisibility(View.VISIBLE);
                    shimmerLayout.startShimmer();
                    showInfoDialog();
                }
            }
            ) {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(StringCipher.decode(1020227731660331236L), encryptedUserCode);
                    return params;
                }
            };

            // Same timeout and single retry as deleteHistory, so a stalled history request can
            // keep the shimmer up for about 1500 s before the error listener runs.
            historyRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
            if(requestQueue == null) requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(historyRequest);

        } catch (Exception e) {
            // Any exception while building or queueing the request also shows the info dialog, but
            // the shimmer started above keeps running.
            e.printStackTrace();
            showInfoDialog();
        }
    }

    /**
     * Encrypts value with a key made from the raw bytes of encryptKey, using the algorithm and
     * transformation names decoded below, and returns the ciphertext as Base64 text.
     */
    public static String encrypt(String value, String encryptKey) {
        byte[] cryptoText = null;
        try {
            // Both the key bytes and the value bytes use the platform default charset, so the
            // server must derive the same bytes to decrypt.
            SecretKeySpec keySpec = new SecretKeySpec(encryptKey.getBytes(), StringCipher.decode(1020222500390164708L));
            Cipher cipher = Cipher.getInstance(StringCipher.decode(1020222483210295524L));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            cryptoText = cipher.doFinal(value.getBytes());
        } catch (Exception e) {
            // Errors are only printed; cryptoText is null if any step before doFinal fails.
            System.out.println(e.toString());
        }

        // Base64.DEFAULT wraps lines and ends with a newline: a 16-byte ciphertext becomes 24
        // characters plus a trailing newline character.
        return new String(Base64.encode(cryptoText, Base64.DEFAULT));
    }

    /**
     * The dialog buttons call this to close the screen; it finishes the activity directly without
     * the default back handling.
     */
    @Override
    public void onBackPressed() { finish(); }

    @Override
    public void onResume() {
        super.onResume();

        try {
           // Runs on the first resume after onCreate and on every later return to the screen, so
           // history is refetched each time it becomes visible.
           loadHistory();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
