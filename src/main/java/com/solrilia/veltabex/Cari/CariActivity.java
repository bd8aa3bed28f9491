/*
 * Drives a video search screen: onCreate reads the stored user name, token and language from
 * SessionManager, fills the labels in one of two languages and wires the back and search buttons.
 * For users whose token differs from a decoded value, an interstitial ad is requested at start.
 * While interstitialAd is set, the first search tap opens a bottom-sheet info dialog instead of
 * searching. search() hides the results list, starts the shimmer placeholder, encrypts the name
 * and language with encrypt(), and queues a Volley POST whose outcome goes to
 * CariSearchResponseListener or CariErrorDialogListener. onResume sends a local broadcast after a
 * short timer.
 */
package com.solrilia.veltabex.Cari;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.solrilia.veltabex.R;
import com.solrilia.veltabex.Saran.SaranActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import app.SessionManager;
import cari.ui.CariAdLoadListener;
import cari.ui.CariBayarOpenListener;
import cari.ui.CariDismissResetListener;
import cari.ui.CariCloseDialogListener;
import cari.ui.CariErrorDialogListener;
import cari.ui.CariPostRequest;
import cari.ui.CariWatchAdListener;
import cari.ui.CariSearchResponseListener;

import app.video.list.VideoAdapter;
import app.video.list.VideoItem;

import app.text.StringCipher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CariActivity extends AppCompatActivity {

    /**
     * Endpoint for the search POST, decoded once when the class loads and shared by every instance
     * through search().
     */
    public static String requestUrl = StringCipher.decode(1020331515250071780L);

    public TextView titleText, subtitleText, buttonText;
    public EditText searchInput;
    public CardView searchButton, backButton;
    public RecyclerView resultsRecycler;
    public ShimmerFrameLayout shimmerLayout;

    public VideoAdapter adapter;
    public List<VideoItem> videoList;
    public InterstitialAd interstitialAd;
    /**
     * Flag that keeps showInfoDialog from being reopened by the search button: 0 means not yet
     * shown, 1 means shown. Both the click handler and showInfoDialog set it to 1.
     */
    public int infoShown = 0;
    /**
     * Created lazily by search() on first use and reused for later searches from the same
     * activity.
     */
    public RequestQueue requestQueue;

    //    Info
    public View infoView;
    /**
     * Both dialog methods overwrite these fields, so bottomSheetCallback only reaches the sheet
     * built most recently.
     */
    public BottomSheetDialog bottomSheetDialog;
    public BottomSheetBehavior bottomSheetBehavior;

    public SessionManager preferenceHelper;
    /**
     * These defaults stay in place if the SessionManager lookup in onCreate throws before reaching
     * them.
     */
    public String userName = StringCipher.decode(1020336201059391716L);
    public String userToken = StringCipher.decode(1020336192469457124L);
    public String language;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cari);

        // All session reads share one try, so a failure part way leaves the later fields at their
        // previous values and the screen still loads.
        try {
            preferenceHelper = new SessionManager(this);
            HashMap<String, String> user = preferenceHelper.getUserDetails();
            userName = user.get(StringCipher.decode(1020336183879522532L));
            userToken = user.get(StringCipher.decode(1020336145224816868L));

            HashMap<String, String> bahasa = preferenceHelper.getLanguageDetails();
            language = bahasa.get(StringCipher.decode(1020336097980176612L));

        } catch (Exception e) {
            e.printStackTrace();
        }

        videoList = new ArrayList<>();
        searchInput = findViewById(R.id.txt_videocari);
        searchButton = findViewById(R.id.btn_cari);
        resultsRecycler = findViewById(R.id.recylerviewvideo);
        shimmerLayout = findViewById(R.id.shimmervideo);

        backButton = findViewById(R.id.btn_kembali);
        titleText = findViewById(R.id.t_carijudul);
        subtitleText = findViewById(R.id.t_carisubjudul);
        buttonText = findViewById(R.id.t_caritombol);

        // Only an exact match with the decoded language code selects the first set of string
        // resources; any other value uses the second set.
        if (language.equals(StringCipher.decode(1020336050735536356L))) {
            titleText.setText(getString(R.string.id_carijudul));
            subtitleText.setText(getString(R.string.id_carisubjudul));
            searchInput.setHint(getString(R.string.id_carihint));
            buttonText.setText(getString(R.string.id_caritombol));
        } else {
            titleText.setText(getString(R.string.en_carijudul));
            subtitleText.setText(getString(R.string.en_carisubjudul));
            searchInput.setHint(getString(R.string.en_carihint));
            buttonText.setText(getString(R.string.en_caritombol));
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Ads are requested only when the token differs from the decoded value. CariAdLoadListener
        // receives the load result together with this activity.
        if (!userToken.equals(StringCipher.decode(1020336037850634468L))) {
            if (interstitialAd == null) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, getString(R.string.interstitial), adRequest, new CariAdLoadListener(this));
            }
        }

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For tokens that differ from the decoded value, a loaded ad takes priority: the
                // info sheet appears on the first tap only, and later taps do nothing while
                // interstitialAd stays set. With no ad, or for the matching token, an empty field
                // shows a localized toast and any non-empty text runs search().
                if (!userToken.equals(StringCipher.decode(1020337425125071076L))) {
                    if(interstitialAd != null){
                        if(infoShown == 0) {
                            infoShown = 1;
                            showInfoDialog();
                        }
                    }else{
                        // length() counts raw characters, so input made only of spaces passes this
                        // check and is trimmed to an empty query inside search().
                        if (searchInput.length() < 1) {
                            if (language.equals(StringCipher.decode(1020337390765332708L))) {
                                Toast.makeText(CariActivity.this, StringCipher.decode(1020337377880430820L), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(CariActivity.this, StringCipher.decode(1020337279096183012L), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            search(CariActivity.this);
                        }
                    }
                } else {
                    if (searchInput.length() < 1) {
                        if (language.equals(StringCipher.decode(1020337171722000612L))) {
                            Toast.makeText(CariActivity.this, StringCipher.decode(1020337158837098724L), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(CariActivity.this, StringCipher.decode(1020337060052850916L), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        search(CariActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Static, so it takes the activity explicitly and does all UI work on that instance. Nothing
     * in this method stops the shimmer or shows the list again.
     */
    public static void search(CariActivity activity) {
        try {
            activity.resultsRecycler.setVisibility(View.GONE);
            activity.shimmerLayout.setVisibility(View.VISIBLE);
            activity.shimmerLayout.startShimmer();
            // The name and the language are each encrypted with their own decoded key and sent as
            // Base64 text alongside the trimmed query.
            String loginValue = encrypt(activity.userName, StringCipher.decode(1020336003490896100L));
            String languageValue = encrypt(activity.language, StringCipher.decode(1020335930476452068L));
            String dataSearch = activity.searchInput.getText().toString().trim();
            CariPostRequest searchRequest = new CariPostRequest(activity, Request.Method.POST, requestUrl, new CariSearchResponseListener(activity), new CariErrorDialogListener(activity), dataSearch, loginValue, languageValue);
            // First attempt times out after 500000 ms. Volley then allows one retry, and its
            // timeout grows by 500000 × 1.0 to 1000000 ms.
            searchRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
            if (activity.requestQueue == null) {
                activity.requestQueue = Volley.newRequestQueue(activity);
            }
            activity.requestQueue.add(searchRequest);
        } catch (Exception e) {
            // A failure while building or queuing the request is only logged, and the shimmer
            // started above keeps running.
            e.printStackTrace();
        }
    }

    /**
     * Shared by both bottom sheets: dragging a sheet until it is hidden dismisses whichever dialog
     * bottomSheetDialog holds at that moment.
     */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                bottomSheetDialog.dismiss();
            }
        }
    };

    private void showInfoDialog() {
        try {
            infoView = getLayoutInflater().inflate(R.layout.info_tombol_lihatiklan, null);
            // A theme id of 0 makes BottomSheetDialog use the default bottom sheet theme of the
            // current context.
            bottomSheetDialog = new BottomSheetDialog(this, 0);
            bottomSheetDialog.setContentView(infoView);
            // The behavior belongs to the sheet container, which is the parent of the inflated
            // view and exists only after setContentView.
            bottomSheetBehavior = BottomSheetBehavior.from((View) infoView.getParent());
            bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
            // Detach the callback right after attaching it
            bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);

            TextView judulInfo = infoView.findViewById(R.id.txt_infojudul);
            TextView subInfo = infoView.findViewById(R.id.txt_infojuduldetail);

            CardView leftBtn = infoView.findViewById(R.id.btn_infokiri);
            TextView leftBtnText = infoView.findViewById(R.id.txt_infokiri);

            CardView rightBtn = infoView.findViewById(R.id.btn_infokanan);
            TextView rightBtnText = infoView.findViewById(R.id.txt_infokanan);

            CardView closeBtn = infoView.findViewById(R.id.btn_tutup);

            // Title, detail and button labels are chosen by the same language rule as the screen
            // labels, using decoded texts.
            if (language.equals(StringCipher.decode(1020334465892604132L))) {
                judulInfo.setText(StringCipher.decode(1020334453007702244L));
                subInfo.setText(StringCipher.decode(1020334345633519844L));
                leftBtnText.setText(StringCipher.decode(1020333585424308452L));
                rightBtnText.setText(StringCipher.decode(1020333529589733604L));
            } else {
                judulInfo.setText(StringCipher.decode(1020333473755158756L));
                subInfo.setText(StringCipher.decode(1020333400740714724L));
                leftBtnText.setText(StringCipher.decode(1020332709250980068L));
                rightBtnText.setText(StringCipher.decode(1020332657711372516L));
            }

            // Each of the three actions is handled by a separate listener class that receives this
            // activity.
            closeBtn.setOnClickListener(new CariCloseDialogListener(CariActivity.this));

            leftBtn.setOnClickListener(new CariBayarOpenListener(CariActivity.this));

            rightBtn.setOnClickListener(new CariWatchAdListener(CariActivity.this));

            // Unlike the suggestion sheet, this one is cancelable, so back or a tap outside closes
            // it. infoShown is set again here, so later taps do not rebuild the sheet even when
            // the method is reached by another path.
            bottomSheetDialog.setCancelable(true);
            infoShown = 1;
            bottomSheetDialog.show();
            bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a two-button sheet. setCancelable(false) below means it closes only through its
     * buttons or by being dragged hidden, and setBottomSheetCallback replaces any callback set
     * earlier.
     */
    public void showSuggestionDialog() {
        try {
            infoView = getLayoutInflater().inflate(R.layout.info_tombol_dua, null);
            bottomSheetDialog = new BottomSheetDialog(this, 0);
            bottomSheetDialog.setContentView(infoView);
            bottomSheetBehavior = BottomSheetBehavior.from((View) infoView.getParent());
            bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);

            TextView judulInfo = infoView.findViewById(R.id.txt_infojudul);
            TextView subInfo = infoView.findViewById(R.id.txt_infojuduldetail);

            CardView leftBtn = infoView.findViewById(R.id.btn_infokiri);
            TextView leftBtnText = infoView.findViewById(R.id.txt_infokiri);

            CardView rightBtn = infoView.findViewById(R.id.btn_infokanan);
            TextView rightBtnText = infoView.findViewById(R.id.txt_infokanan);

            if (language.equals(StringCipher.decode(1020335857462008036L))) {
                judulInfo.setText(StringCipher.decode(1020335844577106148L));
                subInfo.setText(StringCipher.decode(1020335732907956452L));
                leftBtnText.setText(StringCipher.decode(1020335350655867108L));
                rightBtnText.setText(StringCipher.decode(1020335303411226852L));
            } else {
                judulInfo.setText(StringCipher.decode(1020335230396782820L));
                subInfo.setText(StringCipher.decode(1020335127317567716L));
                leftBtnText.setText(StringCipher.decode(1020334607626524900L));
                rightBtnText.setText(StringCipher.decode(1020334551791950052L));
            }

            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The sheet is dismissed before navigating, so it is already gone when the
                    // user returns to this screen.
                    bottomSheetDialog.dismiss();
                    try {
                        Intent intent = new Intent(CariActivity.this, SaranActivity.class);
                        // Both branches start SaranActivity. Only API 28 and below also override
                        // the transition, with no enter animation and a close animation for the
                        // exit.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            startActivity(intent);
                        } else {
                            startActivity(intent);
                            overridePendingTransition(0, R.anim.play_panel_close_background);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses the sheet, focuses the field and fills it with a decoded preset
                    // text. No search starts until the search button is pressed.
                    bottomSheetDialog.dismiss();
                    searchInput.requestFocus();
                    searchInput.setText(StringCipher.decode(1020336205354359012L));
                }
            });

            bottomSheetDialog.setCancelable(false);
            bottomSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the platform-default bytes of key as the secret key, with decoded algorithm and
     * transformation names, and returns the ciphertext as Base64.DEFAULT text, which wraps long
     * output and ends with a newline.
     */
    public static String encrypt(String value, String key) {
        byte[] cryptoText = null;
        try {
            SecretKeySpec sKeySpec = new SecretKeySpec(key.getBytes(), StringCipher.decode(1020331622624254180L));
            Cipher cipher = Cipher.getInstance(StringCipher.decode(1020331605444384996L));
            cipher.init(Cipher.ENCRYPT_MODE, sKeySpec);
            // getBytes() without a charset also uses the platform default, so the encrypted bytes
            // depend on the device charset.
            cryptoText = cipher.doFinal(value.getBytes());
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return new String(Base64.encode(cryptoText, Base64.DEFAULT));
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity directly instead of using the default back handling.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A one-shot 100 ms timer delays the broadcast; onTick does nothing. onFinish sends an
            // intent with a decoded action through LocalBroadcastManager, so only receivers
            // registered in this app process receive it.
            new CountDownTimer(100, 100) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    Intent intent = new Intent(StringCipher.decode(1020336952678668516L));
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
