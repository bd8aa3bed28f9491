/*
 * Gates a download feature behind a one-week purchase and keeps the session values that the
 * purchase flow returns. onCreate loads the stored token, signature, nonce and language, opens a
 * waiting sheet, builds billingClient with a listener that passes each purchase to handlePurchase,
 * and starts queryPurchases. handlePurchase hands the purchase token to billingClient and, the
 * first time the result code is 0, shows a confirmation sheet. sendVerification posts encrypted
 * values to verifyUrl, unwraps the two-layer encrypted reply, stores fresh session values through
 * SessionManager, sends a local broadcast and closes the screen. Every sheet method overwrites the
 * shared infoView, dialog and bottomSheetBehavior fields, so these always refer to the sheet built
 * most recently.
 */
package com.solrilia.veltabex.Download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solrilia.veltabex.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import d.b.a.a.d_2;
import d.b.a.a.g_2;
import d.b.a.a.h_2;
import d.b.a.a.i_2;
import d.b.a.a.j_2;
import d.b.a.a.l_2;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.SessionManager;
import app.download.BayarStatusListener;
import app.download.DismissBayarClickListener;
import app.download.DismissBayarRunnable;
import app.text.StringCipher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds per-screen state shared by onCreate, the sheet builders, sendVerification and the billing
 * callbacks; the public fields are written from several of these callbacks.
 */
public class DownloadBayarActivity extends AppCompatActivity {

    public SessionManager preferences;
    /**
     * Endpoint for every sendVerification POST, decoded once when the class loads.
     */
    public static String verifyUrl = StringCipher.decode(1020297889951111396L);
    /**
     * These defaults only last until onCreate replaces them with stored user details; a successful
     * verification reply replaces them again.
     */
    public String signature = StringCipher.decode(1020304830618261732L);
    public String token;
    public String nonce = StringCipher.decode(1020304822028327140L);

    public String language;

    public Activity activity;
    /**
     * Stays null until the second try block in onCreate assigns it; queryPurchases, onResume and
     * handlePurchase all call it.
     */
    public d.b.a.a.c_2 billingClient;

    public TextView titleText;
    public TextView subtitleText;
    public TextView oneWeekText;
    public TextView oneWeekSubText;
    public CardView backButton;
    public CardView oneWeekButton;

    public RequestQueue requestQueue;

    /**
     * 0 until the first successful handlePurchase callback runs on the UI thread, then 1, so later
     * callbacks do not open another confirmation sheet.
     */
    public int infoShown = 0;

    public View infoView;
    public BottomSheetDialog dialog;
    public BottomSheetBehavior bottomSheetBehavior;
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;

    /**
     * A single callback instance is created here so that each sheet adds and removes the same
     * object.
     */
    public DownloadBayarActivity() {
        bottomSheetCallback = new BottomSheetCallback();
    }

    /**
     * Replaces a substring of the input, Base64-decodes the result, then decrypts it with a key
     * made from key.getBytes() in the platform default charset; the algorithm and transformation
     * names are decoded at runtime.
     */
    public static String decrypt(String unEncryptedPassword, String key){
        unEncryptedPassword = unEncryptedPassword.replace(StringCipher.decode(1020298194893789412L),StringCipher.decode(1020298186303854820L));
        byte[] decodedBytes = null;
        try {
            SecretKeySpec decryptKey = new SecretKeySpec(key.getBytes(), StringCipher.decode(1020298177713920228L));
            Cipher cipher = Cipher.getInstance(StringCipher.decode(1020298160534051044L));
            cipher.init(Cipher.DECRYPT_MODE, decryptKey);
            decodedBytes = cipher.doFinal(Base64.decode(unEncryptedPassword, Base64.DEFAULT));
        } catch (Exception e) {
            System.out.println(StringCipher.decode(1020298070339737828L) + e.toString());
        }
        return new String(decodedBytes);
    }

    /**
     * Encodes the input in the default charset, encrypts it, and returns Base64 text; with
     * Base64.DEFAULT the output is wrapped every 76 characters and ends in a newline.
     */
    public static String encrypt(String encryptedPassword, String key) {
        byte[] encodedBytes = null;
        try {
            SecretKeySpec encryptKey = new SecretKeySpec(key.getBytes(), StringCipher.decode(1020297997325293796L));
            Cipher cipher = Cipher.getInstance(StringCipher.decode(1020297980145424612L));
            cipher.init(Cipher.ENCRYPT_MODE, encryptKey);
            encodedBytes = cipher.doFinal(encryptedPassword.getBytes());
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return new String(Base64.encode(encodedBytes, Base64.DEFAULT));
    }

    @SuppressLint("HardwareIds")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_download_bayar);
        activity = this;

        // A failure in this block leaves later fields unset, but the billing setup in the next
        // block still runs because it has its own try.
        try {
            preferences = new SessionManager(this);
            HashMap<String, String> user = preferences.getUserDetails();
            // The user-details keys are decoded at runtime; the same three keys are read again in
            // sendVerification after the session is rewritten.
            this.token = user.get(StringCipher.decode(1020304813438392548L));
            this.signature = user.get(StringCipher.decode(1020304774783686884L));
            this.nonce = user.get(StringCipher.decode(1020304727539046628L));
            this.language = preferences.getLanguageDetails().get(StringCipher.decode(1020304671704471780L));
            // billingClient is only assigned further down, so this test is true on each fresh
            // creation and the waiting sheet always opens first.
            if(billingClient == null) {
                showWaitInfo();
            }

            titleText = findViewById(R.id.t_bayarjudul);
            subtitleText = findViewById(R.id.t_bayarsubjudul);
            oneWeekText = findViewById(R.id.t_bayarsatuminggu);
            oneWeekSubText = findViewById(R.id.t_bayarsubsatuminggu);

            // Only an exact match on the stored language selects the id_ resources; any other
            // value falls back to the en_ strings.
            if(language.equals(StringCipher.decode(1020304624459831524L))) {
                titleText.setText(getString(R.string.id_bayardownloadjudul));
                subtitleText.setText(getString(R.string.id_bayardownloadsubjudul));
                oneWeekText.setText(getString(R.string.id_bayardownloadsatuminggu));
                oneWeekSubText.setText(getString(R.string.id_bayardownloadsubsatuminggu));
            }
            else {
                titleText.setText(getString(R.string.en_bayardownloadjudul));
                subtitleText.setText(getString(R.string.en_bayardownloadsubjudul));
                oneWeekText.setText(getString(R.string.en_bayardownloadsatuminggu));
                oneWeekSubText.setText(getString(R.string.en_bayardownloadsubsatuminggu));
            }

            backButton = findViewById(R.id.btn_kembali);
            oneWeekButton = findViewById(R.id.btn_satuminggu);

            // Routes through the overridden onBackPressed, so the screen finishes with the custom
            // exit animation.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        catch (Exception e){e.printStackTrace();}

        try{
            // Forwards purchases only when result code a is 0 and the list is non-null; any other
            // result is dropped without feedback.
            j_2 purchaseListener =
                    new j_2() {
                        @Override
                        public void a(g_2 billingResult, List<d.b.a.a.h_2> purchases) {
                            if (billingResult.a == 0 &&
                                    purchases != null) {
                                for (h_2 purchase : purchases) {
                                    handlePurchase(purchase);
                                }
                            }
                        }
                    };

            // The activity and the purchase listener are handed over here, and queryPurchases is
            // started straight away; showWaitInfo posts a second query 1000 ms later.
            billingClient = new d_2(null, true, this, purchaseListener);

            queryPurchases();
        }
        catch (Exception e){e.printStackTrace();}

    }

    /**
     * Builds a non-cancelable sheet with two choices; each choice hides both buttons, shows the
     * progress bar, and calls sendVerification with its own code before leaving.
     */
    public void showPremiumInfo(){
        try {

            // setContentView must come before BottomSheetBehavior.from, because the inflated view
            // only gains the sheet container as its parent once it is attached to the dialog.
            infoView = getLayoutInflater().inflate(R.layout.info_tombol_premium, null);
            dialog = new BottomSheetDialog(this, 0);
            dialog.setContentView(infoView);
            bottomSheetBehavior = BottomSheetBehavior.from((View) infoView.getParent());
            // The callback is added and then removed straight away, so no callback stays
            // registered on this behavior.
            bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
            bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
            dialog.dismiss();

            TextView titleText = infoView.findViewById(R.id.txt_infojudul);
            TextView subTitleText = infoView.findViewById(R.id.txt_infojuduldetail);
            CardView buttonLeft = infoView.findViewById(R.id.btn_infokiri);
            TextView buttonLeftText = infoView.findViewById(R.id.txt_infokiri);
            CardView buttonRight = infoView.findViewById(R.id.btn_infokanan);
            TextView buttonRightText = infoView.findViewById(R.id.txt_infokanan);

            ProgressBar progressBar = infoView.findViewById(R.id.loading);

            ExpandableLayout expandable = (ExpandableLayout) infoView.findViewById(R.id.expandable);
            TextView expandableLayoutButton = infoView.findViewById(R.id.txt_baca);
            TextView expandableLayoutHeader = infoView.findViewById(R.id.txt_informasi);

            // Toggles the explanation panel; setExpanded(true, true) opens it with animation.
            expandableLayoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (expandable.isExpanded())
                    {
                        expandable.collapse();
                    }
                    else
                    {
                        expandable.setExpanded(true, true);
                    }
                }
            });

            // Uses the same language test as onCreate, but the sheet texts are decoded strings
            // rather than resources.
            if(language.equals(StringCipher.decode(1020304422596368612L))) {
                titleText.setText(StringCipher.decode(1020304409711466724L));
                subTitleText.setText(StringCipher.decode(1020304345286957284L));
                expandableLayoutButton.setText(StringCipher.decode(1020303606552582372L));
                expandableLayoutHeader.setText(StringCipher.decode(1020303481998530788L));

                buttonLeftText.setText(StringCipher.decode(1020302245047949540L));
                buttonRightText.setText(StringCipher.decode(1020302184918407396L));
            }
            else{
                titleText.setText(StringCipher.decode(1020302120493897956L));
                subTitleText.setText(StringCipher.decode(1020302034594552036L));
                expandableLayoutButton.setText(StringCipher.decode(1020301282975275236L));
                expandableLayoutHeader.setText(StringCipher.decode(1020301184191027428L));

                buttonLeftText.setText(StringCipher.decode(1020300033139792100L));
                buttonRightText.setText(StringCipher.decode(1020300011664955620L));
            }

            buttonLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hiding both buttons before the request stops a second choice from sending
                    // another verification while the first is in flight.
                    buttonLeft.setVisibility(View.GONE);
                    buttonRight.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    // sendVerification is asynchronous, so DownloadActivity is started without
                    // waiting for the server reply.
                    sendVerification(StringCipher.decode(1020306836367988964L));

                    try {
                        Intent myIntent = new Intent(DownloadBayarActivity.this, DownloadActivity.class);
                        // Both branches start the same intent; only API 28 and below also override
                        // the transition, for example API 29 skips overridePendingTransition.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            startActivity(myIntent);
                        }
                        else {
                            startActivity(myIntent);
                            overridePendingTransition(0, R.anim.play_panel_close_background);
                        }
                    }catch (Exception e){e.printStackTrace();}
                }
            });
            buttonRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buttonLeft.setVisibility(View.GONE);
                    buttonRight.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    sendVerification(StringCipher.decode(1020306802008250596L));
                    // The intent action is decoded at runtime and its data URI comes from the
                    // packagename string resource.
                    startActivity(new Intent(StringCipher.decode(1020306767648512228L), Uri.parse(getString(R.string.packagename))));
                }
            });

            // Being non-cancelable means back presses and outside taps leave the sheet open, so
            // only the two buttons move the flow on.
            dialog.setCancelable(false);
            dialog.show();

            bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);

        }
        catch (Exception e){e.printStackTrace();}
    }

    /**
     * Shows a non-cancelable waiting sheet, queries purchases again after 1 s, and after 10 s
     * swaps in a second text pair and reveals a button that restarts the activity.
     */
    public void showWaitInfo(){
        try {

            infoView = getLayoutInflater().inflate(R.layout.info_tombol_tunggu, null);
            dialog = new BottomSheetDialog(this, 0);
            dialog.setContentView(infoView);
            bottomSheetBehavior = BottomSheetBehavior.from((View) infoView.getParent());
            bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
            bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
            dialog.dismiss();

            TextView titleText = infoView.findViewById(R.id.txt_infojudul);
            TextView subTitleText = infoView.findViewById(R.id.txt_infojuduldetail);
            CardView buttonRight = infoView.findViewById(R.id.btn_infokanan);
            TextView buttonRightText = infoView.findViewById(R.id.txt_infokanan);

            // The restart button stays hidden until the 10000 ms runnable makes it visible.
            buttonRight.setVisibility(View.GONE);

            if(language.equals(StringCipher.decode(1020299466204109028L))) {
                titleText.setText(StringCipher.decode(1020299453319207140L));
                subTitleText.setText(StringCipher.decode(1020299393189664996L));
                buttonRightText.setText(StringCipher.decode(1020299148376529124L));
            }
            else{
                titleText.setText(StringCipher.decode(1020299105426856164L));
                subTitleText.setText(StringCipher.decode(1020299036707379428L));
                buttonRightText.setText(StringCipher.decode(1020298804779145444L));
            }

            try {
                // Handler() binds to the calling thread's looper, which is the main thread when
                // this is called from onCreate, so the repeat query runs there 1000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            queryPurchases();
                        }
                        catch (Exception e){e.printStackTrace();}

                    }
                }, 1000);
            }catch (Exception e){e.printStackTrace();}

            try {
                // Runs 10000 ms after the sheet opens and uses the local view references captured
                // from this sheet, not the shared fields.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            if(language.equals(StringCipher.decode(1020306651684395236L))) {
                                titleText.setText(StringCipher.decode(1020306638799493348L));
                                subTitleText.setText(StringCipher.decode(1020306582964918500L));
                            }
                            else{
                                titleText.setText(StringCipher.decode(1020306269432305892L));
                                subTitleText.setText(StringCipher.decode(1020306187827927268L));
                            }

                            buttonRight.setVisibility(View.VISIBLE);
                        }
                        catch (Exception e){e.printStackTrace();}
                    }
                }, 10000);
            }catch (Exception e){e.printStackTrace();}

            buttonRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restarts by reusing the launching intent: finish then startActivity produces
                    // a new instance, which builds a new billingClient and a new waiting sheet.
                    dialog.dismiss();
                    Intent intent = getIntent();
                    finish();
                    startActivity(intent);
                }
            });

            dialog.setCancelable(false);
            dialog.show();

            bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);

        }
        catch (Exception e){e.printStackTrace();}
    }

    /**
     * Encrypts the stored token and the verification code with separate keys, then POSTs both and
     * processes the encrypted reply on Volley's response callback.
     */
    public void sendVerification(String verificationToken){
        String stoken = encrypt(this.token,StringCipher.decode(1020304611574929636L));
        String sverificationToken = encrypt(verificationToken,StringCipher.decode(1020304538560485604L));

        // Method 1 is Volley's Request.Method.POST, so the map from getParams is sent as a form
        // body.
        Request serverVerification = new StringRequest(1, verifyUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject result = new JSONObject(response);
                            // The reply is layered: one field holds a session key encrypted with a
                            // fixed key, and a second field holds the payload encrypted with that
                            // session key.
                            String preToken = result.getString(StringCipher.decode(1020305874295314660L));
                            String sessionKey = decrypt(preToken, StringCipher.decode(1020305835640608996L));
                            String pre = result.getString(StringCipher.decode(1020305762626164964L));
                            String received = decrypt(pre,sessionKey);
                            JSONObject json = new JSONObject(received);
                            String status = json.getString(StringCipher.decode(1020305723971459300L));
                            // Only a matching status goes on; any other status leaves the sheet
                            // showing its progress bar with no exit.
                            if(status.equals(StringCipher.decode(1020305706791590116L))) {
                                JSONArray arrJson = json.getJSONArray(StringCipher.decode(1020305698201655524L));
                                // Every entry overwrites the same token, signature and nonce, so
                                // with several entries the last one wins; an empty array skips
                                // straight to dismiss and exit.
                                for (int i = 0; i < arrJson.length(); i++) {
                                    try {
                                        JSONObject oneObject = arrJson.getJSONObject(i);
                                        String surl = oneObject.getString(StringCipher.decode(1020305676726819044L));
                                        // Each value is trimmed before decrypt so that surrounding
                                        // whitespace does not reach the Base64 decoding step.
                                        surl = surl.trim();
                                        token = decrypt(surl, StringCipher.decode(1020305638072113380L));
                                        String ssignature = oneObject.getString(StringCipher.decode(1020305565057669348L));
                                        ssignature = ssignature.trim();
                                        signature = decrypt(ssignature, StringCipher.decode(1020305517813029092L));
                                        String snonce = oneObject.getString(StringCipher.decode(1020305444798585060L));
                                        snonce = snonce.trim();
                                        String final_nonce = decrypt(snonce, StringCipher.decode(1020305388964010212L));
                                        nonce = final_nonce;
                                        // The new values are re-encrypted with storage keys before
                                        // createSession, then a new SessionManager is built and
                                        // the fields are reloaded from it, so they hold whatever
                                        // the store returns.
                                        String token_enc = encrypt(token,StringCipher.decode(1020305315949566180L));
                                        String signature_enc = encrypt(signature,StringCipher.decode(1020305242935122148L));
                                        String nonce_enc = encrypt(nonce,StringCipher.decode(1020305169920678116L));
                                        preferences.createSession(token_enc,signature_enc,nonce_enc);
                                        preferences = new SessionManager(DownloadBayarActivity.this);
                                        HashMap<String, String> user = preferences.getUserDetails();
                                        token = user.get(StringCipher.decode(1020305096906234084L));
                                        signature = user.get(StringCipher.decode(1020305058251528420L));
                                        nonce = user.get(StringCipher.decode(1020305011006888164L));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        return;
                                    }

                                    try {
                                        // One local broadcast with a decoded action is sent per
                                        // stored entry and stays within this app's process.
                                        Intent broadcastIntent = new Intent(StringCipher.decode(1020304955172313316L));
                                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
                                    }
                                    catch (Exception e){e.printStackTrace();}
                                }

                                // Dismisses whichever sheet the dialog field holds at this point,
                                // then finishes through onBackPressed.
                                dialog.dismiss();
                                onBackPressed();
                            }

                        } catch (JSONException e){e.printStackTrace();}
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {
            @Override
            public Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String, String>();
                params.put(StringCipher.decode(1020304925107542244L), stoken);
                params.put(StringCipher.decode(1020304886452836580L), sverificationToken);
                return params;
            }
        };

        // Timeout 500000 ms with 1 retry and backoff 1.0: the first attempt waits 500000 ms, and
        // the retry waits 500000 + 500000 × 1.0 = 1000000 ms.
        serverVerification.setRetryPolicy(new DefaultRetryPolicy(500000,1,1.0f));
        // The queue is created lazily on the first verification and reused for later ones from the
        // same activity.
        if(requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(serverVerification);
    }

    /**
     * Hands the purchase token, set as field a of a params object, to billingClient together with
     * a listener; a null token throws IllegalArgumentException into whichever callback called
     * this.
     */
    public void handlePurchase(h_2 purchase) {
        String purchaseToken = purchase.a();
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        d.b.a.a.a consumeParams = new d.b.a.a.a();
        consumeParams.a = purchaseToken;
        d.b.a.a.b_2 listener = new d.b.a.a.b_2() {

            @Override
            public void a(g_2 billingResult) {
                // Only result code 0 shows the confirmation; other codes are ignored.
                if(billingResult.a == 0){

                    try {
                        // runOnUiThread keeps the view work on the main thread whichever thread
                        // delivers this callback, and it runs at once if already on it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // infoShown is set to 1 even when building the sheet throws, so at
                                // most one attempt is made per activity instance.
                                if(infoShown == 0) {
                                    try {

                                        // Reuses the waiting layout with its right button hidden
                                        // and fills it with a third pair of decoded texts.
                                        infoView = getLayoutInflater().inflate(R.layout.info_tombol_tunggu, null);
                                        dialog = new BottomSheetDialog(activity, 0);
                                        dialog.setContentView(infoView);
                                        bottomSheetBehavior = BottomSheetBehavior.from((View) infoView.getParent());
                                        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
                                        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
                                        dialog.dismiss();

                                        TextView titleText = infoView.findViewById(R.id.txt_infojudul);
                                        TextView subTitleText = infoView.findViewById(R.id.txt_infojuduldetail);
                                        CardView buttonRight = infoView.findViewById(R.id.btn_infokanan);
                                        TextView buttonRightText = infoView.findViewById(R.id.txt_infokanan);

                                        buttonRight.setVisibility(View.GONE);

                                        if(language.equals(StringCipher.decode(1020299973010249956L))) {
                                            titleText.setText(StringCipher.decode(1020299960125348068L));
                                            subTitleText.setText(StringCipher.decode(1020299887110904036L));
                                            buttonRightText.setText(StringCipher.decode(1020299723902146788L));
                                        }
                                        else{
                                            titleText.setText(StringCipher.decode(1020299698132343012L));
                                            subTitleText.setText(StringCipher.decode(1020299633707833572L));
                                            buttonRightText.setText(StringCipher.decode(1020299491973912804L));
                                        }

                                        try {
                                            // Posts a DismissBayarRunnable built with this
                                            // activity to run 5000 ms after the sheet is built.
                                            new Handler().postDelayed(new DismissBayarRunnable(DownloadBayarActivity.this), 5000);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        buttonRight.setOnClickListener(new DismissBayarClickListener(DownloadBayarActivity.this));

                                        dialog.setCancelable(false);
                                        dialog.show();

                                        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                infoShown = 1;
                            }
                        });
                    } catch (Exception e){
                        // If posting to the UI thread itself throws, the screen is closed rather
                        // than left without a sheet.
                        e.printStackTrace();
                        onBackPressed();
                    }

                }
            }
        };

        billingClient.a(consumeParams, listener);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.play_panel_close_background);
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs after onCreate, so billingClient is assigned here unless its setup threw;
        // the query type string is decoded at runtime.
        billingClient.a(StringCipher.decode(1020304444071205092L),
                new i_2() {
                    @Override
                    public void a(g_2 billingResult, List<d.b.a.a.h_2> purchasesList) {
                        if (billingResult.a == 0) {
                            for (h_2 purchase : purchasesList) {
                                // a raw state of 4 counts as pending (2), anything else as purchased (1)
                                int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
                                if (purchaseState == 1) {

                                    // A missing acknowledged field defaults to true and is
                                    // skipped, so for example purchaseState 0 with acknowledged
                                    // false maps to 1 and goes to handlePurchase, while raw state
                                    // 4 maps to 2 and is skipped.
                                    boolean isAcknowledged = purchase.c.optBoolean("acknowledged", true);
                                    if (!isAcknowledged) {
                                        handlePurchase(purchase);
                                        }
                                    }
                            }
                        }
                    }
                });
    }

    /**
     * Dismisses the dialog field when its sheet is hidden; the callback is removed right after
     * each add, so it only acts while it is attached.
     */
    private class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dialog.dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    }

    /**
     * Passes billingClient a listener; on result code 0 it requests details for the single product
     * id held in the satuminggudownload resource and reports them to a BayarStatusListener built
     * with this activity.
     */
    public void queryPurchases() {
        billingClient.a(new d.b.a.a.e_2() {
            @Override
            public void a(g_2 billingResult) {
                if(billingResult.a == 0){
                    List<String> skuList = new ArrayList<> ();
                    skuList.add(getString(R.string.satuminggudownload));
                    // The list is copied into an ArrayList before being assigned to params.b.
                    ArrayList<String> finalskuList = new ArrayList<>(skuList);

                    // The product type string is decoded at runtime and assigned to params.a
                    // alongside the list.
                    String skuType = StringCipher.decode(1020304465546041572L);

                    // This local shadows the field but refers to the same object.
                    d.b.a.a.c_2 billingClient = DownloadBayarActivity.this.billingClient;
                    l_2 params = new l_2();
                    params.a = skuType;
                    params.b = finalskuList;
                    billingClient.a(params, new BayarStatusListener(DownloadBayarActivity.this));}
            }

            @Override
            public void a() {
                // Each call to this callback starts queryPurchases again straight away, with no
                // delay and no limit on the number of repeats.
                queryPurchases();
            }
        });
    }
}
