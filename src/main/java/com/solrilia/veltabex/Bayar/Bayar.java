/*
 * Runs a screen for buying one of four subscription periods. onCreate loads the stored account and
 * language, labels the views, shows a waiting sheet, hands a purchase listener to the object in
 * billingClient and then calls initBilling. Once that object reports result code 0, initBilling
 * sends it the four product ids from string resources, and BayarCategoryCallback takes the reply.
 * Purchases that arrive through the listener, or are found again in onResume, go to
 * handlePurchase, which acknowledges them and shows a confirmation sheet. verifyPurchase posts the
 * encrypted account id and an order id to serverUrl; on a matching status it stores the returned
 * account values in SessionManager, sends a local broadcast and closes the screen. Every bottom
 * sheet overwrites the shared sheetView, sheetDialog and sheetBehavior fields, so a later dismiss
 * acts on whichever sheet was built last.
 */
package com.solrilia.veltabex.Bayar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.SessionManager;
import bayar.listener.BayarBackClickListener;
import bayar.listener.BayarCategoryCallback;
import bayar.listener.BayarDismissRunnable;

import d.b.a.a.d_2;
import d.b.a.a.f_2;
import d.b.a.a.g_2;
import d.b.a.a.h_2;
import d.b.a.a.i_2;
import d.b.a.a.j_2;
import d.b.a.a.k_2;
import d.b.a.a.l_2;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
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

public class Bayar extends AppCompatActivity {

    public SessionManager preferences;
    /**
     * accountToken and accountSecret start from decoded constants, but onCreate overwrites all
     * three account fields with the values read from SessionManager. languageCode stays null until
     * onCreate sets it, and every sheet compares it with equals.
     */
    public String accountId, accountToken = StringCipher.decode(1020344846828558564L), accountSecret = StringCipher.decode(1020344838238623972L), languageCode;
    public RequestQueue requestQueue;
    /**
     * Static endpoint that verifyPurchase posts to; it is the same for every instance.
     */
    public static String serverUrl = StringCipher.decode(1020337837441931492L);
    public CardView backButton;
    public CardView oneWeekButton, oneMonthButton, threeMonthButton, sixMonthButton;
    public TextView titleText, subtitleText;
    public TextView oneWeekLabel, oneWeekDescription, oneMonthLabel, oneMonthDescription, threeMonthLabel, threeMonthDescription, sixMonthLabel, sixMonthDescription;

    /**
     * Stays null until the second try block of onCreate builds it. The null check before
     * showLoadingSheet therefore sees null on each fresh onCreate.
     */
    public d.b.a.a.c_2 billingClient;
    public Activity activity;

    /**
     * The sheet fields are shared by all sheet builders, and each builder reassigns them.
     * sheetShown holds 0 until the first acknowledged purchase runs its UI block, and 1 after
     * that.
     */
    public View sheetView; public BottomSheetDialog sheetDialog; public BottomSheetBehavior sheetBehavior; public int sheetShown = 0;
    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Dismissing on STATE_HIDDEN closes the dialog once the sheet is dragged fully away,
            // instead of leaving an empty dialog on screen.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) sheetDialog.dismiss();
        }
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {}
    };

    /**
     * Reverses encrypt. The input first has one decoded substring replaced by another, then it is
     * Base64-decoded with flags 0 (Base64.DEFAULT) and run through a Cipher in decrypt mode. The
     * key is the secret's bytes in the platform default charset, so a secret must match, byte for
     * byte, the one used to encrypt.
     */
    public static String decrypt(String strToEncrypt, String secret){
        byte[] raw = null;
        strToEncrypt = strToEncrypt.replace(StringCipher.decode(1020338142384609508L), StringCipher.decode(1020338133794674916L));
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(secret.getBytes(), StringCipher.decode(1020338125204740324L));
            Cipher cipher = Cipher.getInstance(StringCipher.decode(1020338108024871140L));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // Any failure here (a bad key length, a bad Base64 input, bad padding) is only
            // printed, and raw keeps its null value.
            raw = cipher.doFinal(Base64.decode(strToEncrypt, 0));
        } catch (Exception e) {
            System.out.println(StringCipher.decode(1020338017830557924L) + e.toString());
        }
        return new String(raw);
    }

    /**
     * Encrypts the platform-default bytes of the text with a key made from the secret's bytes,
     * then Base64-encodes the result. With flags 0 (Base64.DEFAULT), the encoded text gets line
     * breaks, one after every 76 output characters.
     */
    public static String encrypt(String strToEncrypt, String secret) {
        byte[] raw = null;
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(secret.getBytes(), StringCipher.decode(1020337944816113892L));
            Cipher cipher = Cipher.getInstance(StringCipher.decode(1020337927636244708L));
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            raw = cipher.doFinal(strToEncrypt.getBytes());
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        // On a cipher failure, raw is still null when it reaches Base64.encode.
        return new String(Base64.encode(raw, 0));
    }

    @SuppressLint("HardwareIds")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bayar_iklan);
        activity = this;
        try {
            preferences = new SessionManager(this);
            HashMap<String, String> user = preferences.getUserDetails();
            accountId = user.get(StringCipher.decode(1020344829648689380L));
            accountToken = user.get(StringCipher.decode(1020344790993983716L));
            accountSecret = user.get(StringCipher.decode(1020344743749343460L));
            // languageCode must be set before showLoadingSheet is called on the next line, because
            // that sheet picks its texts with languageCode.equals.
            languageCode = preferences.getLanguageDetails().get(StringCipher.decode(1020344687914768612L));
            if (billingClient == null) showLoadingSheet();
            titleText = findViewById(R.id.t_bayarjudul);
            subtitleText = findViewById(R.id.t_bayarsubjudul);
            oneWeekLabel = findViewById(R.id.t_bayarsatuminggu);
            oneWeekDescription = findViewById(R.id.t_bayarsubsatuminggu);
            oneMonthLabel = findViewById(R.id.t_bayarsatubulan);
            oneMonthDescription = findViewById(R.id.t_bayarsubsatubulan);
            threeMonthLabel = findViewById(R.id.t_bayartigabulan);
            threeMonthDescription = findViewById(R.id.t_bayarsubtigabulan);
            sixMonthLabel = findViewById(R.id.t_bayarenambulan);
            sixMonthDescription = findViewById(R.id.t_bayarsubenambulan);
            // One decoded language code selects the id_ string resources; any other value falls
            // back to the en_ resources.
            if (languageCode.equals(StringCipher.decode(1020344640670128356L))) {
                titleText.setText(getString(R.string.id_bayarjudul));
                subtitleText.setText(getString(R.string.id_bayarsubjudul));
                oneWeekLabel.setText(getString(R.string.id_bayarsatuminggu));
                oneWeekDescription.setText(getString(R.string.id_bayarsubsatuminggu));
                oneMonthLabel.setText(getString(R.string.id_bayarsatubulan));
                oneMonthDescription.setText(getString(R.string.id_bayarsubsatubulan));
                threeMonthLabel.setText(getString(R.string.id_bayartigabulan));
                threeMonthDescription.setText(getString(R.string.id_bayarsubtigabulan));
                sixMonthLabel.setText(getString(R.string.id_bayarenambulan));
                sixMonthDescription.setText(getString(R.string.id_bayarsubenambulan));
            } else {
                titleText.setText(getString(R.string.en_bayarjudul));
                subtitleText.setText(getString(R.string.en_bayarsubjudul));
                oneWeekLabel.setText(getString(R.string.en_bayarsatuminggu));
                oneWeekDescription.setText(getString(R.string.en_bayarsubsatuminggu));
                oneMonthLabel.setText(getString(R.string.en_bayarsatubulan));
                oneMonthDescription.setText(getString(R.string.en_bayarsubsatubulan));
                threeMonthLabel.setText(getString(R.string.en_bayartigabulan));
                threeMonthDescription.setText(getString(R.string.en_bayarsubtigabulan));
                sixMonthLabel.setText(getString(R.string.en_bayarenambulan));
                sixMonthDescription.setText(getString(R.string.en_bayarsubenambulan));
            }
            backButton = findViewById(R.id.btn_kembali);
            oneWeekButton = findViewById(R.id.btn_satuminggu);
            oneMonthButton = findViewById(R.id.btn_satubulan);
            threeMonthButton = findViewById(R.id.btn_tigabulan);
            sixMonthButton = findViewById(R.id.btn_enambulan);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    // The back card goes through the overridden onBackPressed, so it uses the same
                    // close animation and finish as the system back key.
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            j_2 purchasesUpdatedListener = new j_2() {
                @Override
                public void a(g_2 billingResult, List<h_2> purchases) {
                    // Purchases are forwarded only when the result code is 0 and the list is not
                    // null; any other code is ignored without feedback.
                    if (billingResult.a == 0 && purchases != null) {
                        for (h_2 purchase : purchases) {
                            // handlePurchase throws IllegalArgumentException when a purchase has
                            // no token. This loop does not catch it, so it leaves this listener.
                            handlePurchase(purchase);
                        }
                    }
                }
            };
            // The purchase listener is passed in at construction, so purchases completed through
            // launchPurchaseFlow come back through it.
            billingClient = new d_2(null, true, this, purchasesUpdatedListener);
            // This first call may be answered before or after the repeat call that
            // showLoadingSheet schedules one second later, so the product query can be sent more
            // than once.
            initBilling();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a sheet that cannot be cancelled and has two actions. Both actions hide the buttons,
     * show the spinner and call verifyPurchase with different decoded order ids, so a second tap
     * cannot send a second request from this sheet.
     */
    public void showPremiumSheet() {
        try {
            sheetView = getLayoutInflater().inflate(R.layout.info_tombol_premium, null);
            sheetDialog = new BottomSheetDialog(this, 0);
            sheetDialog.setContentView(sheetView);
            sheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
            // The callback is attached and then detached at once, and detached again after show,
            // so at the moment of showing, sheetCallback is not registered on this sheet.
            sheetBehavior.addBottomSheetCallback(sheetCallback);
            sheetBehavior.removeBottomSheetCallback(sheetCallback);
            // The dialog is not showing yet at this point; it appears only at sheetDialog.show()
            // further down.
            sheetDialog.dismiss();
            final TextView sheetTitle = sheetView.findViewById(R.id.txt_infojudul);
            final TextView sheetMessage = sheetView.findViewById(R.id.txt_infojuduldetail);
            final CardView btnViewAd = sheetView.findViewById(R.id.btn_infokiri);
            final TextView btnViewAdText = sheetView.findViewById(R.id.txt_infokiri);
            final CardView btnPremiumButton = sheetView.findViewById(R.id.btn_infokanan);
            final TextView btnPremiumText = sheetView.findViewById(R.id.txt_infokanan);
            final ProgressBar loading = sheetView.findViewById(R.id.loading);
            final ExpandableLayout expandable = sheetView.findViewById(R.id.expandable);
            final TextView expandableButton = sheetView.findViewById(R.id.txt_baca), expandableText = sheetView.findViewById(R.id.txt_informasi);
            expandableButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the text section: collapse when it is open, otherwise expand with
                    // animation.
                    if (expandable.isExpanded()) {
                        expandable.collapse();
                    } else {
                        expandable.setExpanded(true, true);
                    }
                }
            });
            if (languageCode.equals(StringCipher.decode(1020344438806665444L))) {
                sheetTitle.setText(StringCipher.decode(1020344425921763556L));
                sheetMessage.setText(StringCipher.decode(1020344361497254116L));
                expandableButton.setText(StringCipher.decode(1020343644237715684L));
                expandableText.setText(StringCipher.decode(1020343519683664100L));
                btnViewAdText.setText(StringCipher.decode(1020342175358900452L));
                btnPremiumText.setText(StringCipher.decode(1020342128114260196L));
            } else {
                sheetTitle.setText(StringCipher.decode(1020342063689750756L));
                sheetMessage.setText(StringCipher.decode(1020341977790404836L));
                expandableButton.setText(StringCipher.decode(1020341303480539364L));
                expandableText.setText(StringCipher.decode(1020341204696291556L));
                btnViewAdText.setText(StringCipher.decode(1020339929091004644L));
                btnPremiumText.setText(StringCipher.decode(1020339907616168164L));
            }
            btnViewAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    btnViewAd.setVisibility(View.GONE);
                    btnPremiumButton.setVisibility(View.GONE);
                    loading.setVisibility(View.VISIBLE);
                    // The spinner stays visible until verifyPurchase's success path dismisses
                    // sheetDialog. Nothing here restores the buttons on a network error or on a
                    // non-matching status.
                    verifyPurchase(StringCipher.decode(1020346788153776356L));
                }
            });
            btnPremiumButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    btnViewAd.setVisibility(View.GONE);
                    btnPremiumButton.setVisibility(View.GONE);
                    loading.setVisibility(View.VISIBLE);
                    verifyPurchase(StringCipher.decode(1020346753794037988L));
                    // The verification request is queued first. Then an intent, built from a
                    // decoded action and the URI in the packagename resource, is started while the
                    // request is in flight.
                    startActivity(new Intent(StringCipher.decode(1020346719434299620L), Uri.parse(getString(R.string.packagename))));
                }
            });
            // The sheet cannot be cancelled, so the user can leave it only through its own
            // buttons.
            sheetDialog.setCancelable(false);
            sheetDialog.show();
            sheetBehavior.removeBottomSheetCallback(sheetCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the waiting sheet while billing starts. After one second it calls initBilling again.
     * After ten seconds it swaps in new texts and reveals the reload button, which was hidden at
     * first.
     */
    public void showLoadingSheet() {
        try {
            sheetView = getLayoutInflater().inflate(R.layout.info_tombol_tunggu, null);
            sheetDialog = new BottomSheetDialog(this, 0);
            sheetDialog.setContentView(sheetView);
            sheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
            sheetBehavior.addBottomSheetCallback(sheetCallback);
            sheetBehavior.removeBottomSheetCallback(sheetCallback);
            // As in the other builders, this dismiss comes before show, so it closes nothing that
            // is on screen.
            sheetDialog.dismiss();
            final TextView sheetTitle = sheetView.findViewById(R.id.txt_infojudul);
            final TextView sheetMessage = sheetView.findViewById(R.id.txt_infojuduldetail);
            final CardView postButton = sheetView.findViewById(R.id.btn_infokanan);
            final TextView postButtonText = sheetView.findViewById(R.id.txt_infokanan);
            postButton.setVisibility(View.GONE);
            if (languageCode.equals(StringCipher.decode(1020339336385517796L))) {
                sheetTitle.setText(StringCipher.decode(1020339323500615908L));
                sheetMessage.setText(StringCipher.decode(1020339263371073764L));
                postButtonText.setText(StringCipher.decode(1020339057212643556L));
            } else {
                sheetTitle.setText(StringCipher.decode(1020339014262970596L));
                sheetMessage.setText(StringCipher.decode(1020338945543493860L));
                postButtonText.setText(StringCipher.decode(1020338752269965540L));
            }
            try {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The Handler is created on the main thread during onCreate, so this
                            // runs after onCreate has finished and billingClient has been
                            // assigned, unless its construction threw.
                            initBilling();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // after a while, offer a reload button
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (languageCode.equals(StringCipher.decode(1020346603470182628L))) {
                                sheetTitle.setText(StringCipher.decode(1020346590585280740L));
                                sheetMessage.setText(StringCipher.decode(1020346534750705892L));
                            } else {
                                sheetTitle.setText(StringCipher.decode(1020346221218093284L));
                                sheetMessage.setText(StringCipher.decode(1020346139613714660L));
                            }
                            // The reload card becomes visible only here, ten seconds after the
                            // sheet opened. Until then the waiting sheet offers no way out.
                            postButton.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 10000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            postButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    // Restarts the screen with its own launching intent. finish comes before
                    // startActivity, so the old instance is torn down and a new one runs onCreate
                    // again, with a new waiting sheet and billing setup.
                    sheetDialog.dismiss();
                    Intent intent = getIntent();
                    finish();
                    startActivity(intent);
                }
            });
            sheetDialog.setCancelable(false);
            sheetDialog.show();
            sheetBehavior.removeBottomSheetCallback(sheetCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the waiting layout as an error notice. Its card is hidden and never made visible in
     * this method, so the click listener below acts only if something else makes the card visible.
     */
    public void showErrorSheet() {
        try {
            sheetView = getLayoutInflater().inflate(R.layout.info_tombol_tunggu, null);
            sheetDialog = new BottomSheetDialog(this, 0);
            sheetDialog.setContentView(sheetView);
            sheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
            sheetBehavior.addBottomSheetCallback(sheetCallback);
            sheetBehavior.removeBottomSheetCallback(sheetCallback);
            sheetDialog.dismiss();
            final TextView sheetTitle = sheetView.findViewById(R.id.txt_infojudul);
            final TextView sheetMessage = sheetView.findViewById(R.id.txt_infojuduldetail);
            final CardView postButton = sheetView.findViewById(R.id.btn_infokanan);
            final TextView postButtonText = sheetView.findViewById(R.id.txt_infokanan);
            postButton.setVisibility(View.GONE);
            postButton.setVisibility(View.GONE);
            if (languageCode.equals(StringCipher.decode(1020338705025325284L))) {
                sheetTitle.setText(StringCipher.decode(1020338692140423396L));
                sheetMessage.setText(StringCipher.decode(1020338623420946660L));
                postButtonText.setText(StringCipher.decode(1020338430147418340L));
            } else {
                sheetTitle.setText(StringCipher.decode(1020338404377614564L));
                sheetMessage.setText(StringCipher.decode(1020338339953105124L));
                postButtonText.setText(StringCipher.decode(1020338168154413284L));
            }
            postButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    sheetDialog.dismiss();
                    // Dismissing first, then leaving through onBackPressed, closes both the sheet
                    // and the activity.
                    onBackPressed();
                }
            });
            sheetDialog.setCancelable(false);
            sheetDialog.show();
            sheetBehavior.removeBottomSheetCallback(sheetCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the single product details object in a one-element list, puts it in the builder's b
     * field and builds the launch parameters. It passes this activity and those parameters to
     * billingClient, then dismisses whatever sheet is current, normally the waiting sheet.
     */
    public void launchPurchaseFlow(k_2 skuDetails) {
        try {
            f_2.a paramsBuilder = new f_2.a();
            ArrayList<k_2> skuDetailsList = new ArrayList<>();
            skuDetailsList.add(skuDetails);
            paramsBuilder.b = skuDetailsList;
            f_2 purchaseParams = paramsBuilder.a();
            billingClient.a(this, purchaseParams);
            // The dismiss comes after the launch call, so if building or launching throws, the
            // current sheet stays open.
            sheetDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the product query once billing reports result code 0 on its setup callback.
     */
    public void initBilling() {
        billingClient.a(new d.b.a.a.e_2() {
            @Override
            public void a(g_2 billingResult) {
                if (billingResult.a == 0) {
                    List<String> skuList = new ArrayList<>();
                    // The four product ids are read from string resources in this order: one week,
                    // one month, three months, six months.
                    skuList.add(getString(R.string.satuminggu));
                    skuList.add(getString(R.string.satubulan));
                    skuList.add(getString(R.string.tigabulan));
                    skuList.add(getString(R.string.enambulan));
                    l_2 params = new l_2();
                    params.a = StringCipher.decode(1020344627785226468L);
                    // params.b gets its own copy of the list, so skuList is not shared with the
                    // request object.
                    params.b = new ArrayList<>(skuList);
                    // The reply goes to BayarCategoryCallback, which receives this activity.
                    billingClient.a(params, new BayarCategoryCallback(Bayar.this));
                }
            }
            @Override
            public void a() {
                // This no-argument callback calls initBilling again right away, with no delay and
                // no limit on how many times it repeats.
                initBilling();
            }
        });
    }

    /**
     * Sends one POST request (method 1 in Volley) with the account id and the given order id, each
     * encrypted under its own decoded key. The request is queued on a RequestQueue that is created
     * on first use and then kept. Success is handled in onResponse, and errors are only printed.
     */
    public void verifyPurchase(String orderId) {
        // Both values are encrypted once, before the request is built, so getParams sends the same
        // values on a retry.
        final String accountId_ = encrypt(this.accountId, StringCipher.decode(1020344584835553508L));
        final String orderId_ = encrypt(orderId, StringCipher.decode(1020344511821109476L));
        Request jsonRequest1 = new StringRequest(1, serverUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject resObj = new JSONObject(response.toString());
                    // the payload key comes with the response, itself encrypted with a fixed key
                    final String enc = decrypt(resObj.getString(StringCipher.decode(1020345826081102052L)), StringCipher.decode(1020345787426396388L));
                    // Two steps: the first decrypted field becomes the key that decrypts the
                    // second field. The result is parsed as the real response object.
                    final String dec = decrypt(resObj.getString(StringCipher.decode(1020345714411952356L)), enc);
                    resObj = new JSONObject(dec);
                    // Only one decoded status value counts as success. Any other value leaves the
                    // sheet and the screen as they are.
                    if (resObj.getString(StringCipher.decode(1020345675757246692L)).equals(StringCipher.decode(1020345658577377508L))) {
                        JSONArray userArray = resObj.getJSONArray(StringCipher.decode(1020345649987442916L));
                        for (int i = 0; i < userArray.length(); i++) {
                            JSONObject user = userArray.getJSONObject(i);
                            // Each of the three account values comes from a trimmed field and is
                            // decrypted with its own decoded key, then it replaces the current
                            // field.
                            accountId = decrypt(user.getString(StringCipher.decode(1020345628512606436L)).trim(), StringCipher.decode(1020345589857900772L));
                            accountToken = decrypt(user.getString(StringCipher.decode(1020345516843456740L)).trim(), StringCipher.decode(1020345469598816484L));
                            accountSecret = decrypt(user.getString(StringCipher.decode(1020345396584372452L)).trim(), StringCipher.decode(1020345340749797604L));
                            // The session is written with the values encrypted again under three
                            // more decoded keys. A new SessionManager is then built and accountId
                            // and accountToken are read back from it, so those two fields hold
                            // what the session returns rather than the plain decrypted text.
                            preferences.createSession(encrypt(accountId, StringCipher.decode(1020345267735353572L)), encrypt(accountToken, StringCipher.decode(1020345194720909540L)), encrypt(accountSecret, StringCipher.decode(1020345121706465508L)));
                            preferences = new SessionManager(Bayar.this);
                            HashMap<String, String> user_ = preferences.getUserDetails();
                            accountId = user_.get(StringCipher.decode(1020345048692021476L));
                            accountToken = user_.get(StringCipher.decode(1020345010037315812L));
                            try {
                                // A local broadcast is sent with a decoded action for each entry
                                // in the user array, so an array of two entries sends two
                                // broadcasts.
                                Intent intent = new Intent(StringCipher.decode(1020344962792675556L));
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // This runs after the loop even when the user array is empty, so an empty
                        // array still closes the sheet and the screen.
                        sheetDialog.dismiss();
                        onBackPressed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put(StringCipher.decode(1020344932727904484L), accountId_);
                params.put(StringCipher.decode(1020344894073198820L), orderId_);
                return params;
            }
        };
        // The timeout is 500000 ms (500 s), with one retry and a backoff multiplier of 1, so the
        // retry also gets 500 s: the worst case is about 1000 s before the error listener runs.
        jsonRequest1.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1f));
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(jsonRequest1);
    }

    /**
     * Acknowledges one purchase by its token. On result code 0 it builds a one-time confirmation
     * sheet on the UI thread that closes itself after five seconds.
     */
    public void handlePurchase(h_2 purchase) {
        String purchaseToken = purchase.a();
        // A purchase without a token is rejected before any billing call is made; the exception is
        // not caught in this method.
        if (purchaseToken == null) { throw new IllegalArgumentException("Purchase token must be set"); }
        d.b.a.a.a acknowledgePurchaseParams = new d.b.a.a.a();
        acknowledgePurchaseParams.a = purchaseToken;
        billingClient.a(acknowledgePurchaseParams, new d.b.a.a.b_2() {
            @Override
            public void a(g_2 billingResult) {
                if (billingResult.a == 0) {
                    try {
                        // The sheet is built inside runOnUiThread, which runs the block at once
                        // when already on the UI thread and otherwise posts it there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // the confirmation sheet is shown only once
                                if (sheetShown == 0) {
                                    try {
                                        sheetView = getLayoutInflater().inflate(R.layout.info_tombol_tunggu, null);
                                        sheetDialog = new BottomSheetDialog(Bayar.this, 0);
                                        sheetDialog.setContentView(sheetView);
                                        sheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
                                        sheetBehavior.addBottomSheetCallback(sheetCallback);
                                        sheetBehavior.removeBottomSheetCallback(sheetCallback);
                                        // The dialog is not showing yet; show is called near the
                                        // end of this block.
                                        sheetDialog.dismiss();
                                        final TextView sheetTitle = sheetView.findViewById(R.id.txt_infojudul);
                                        final TextView sheetMessage = sheetView.findViewById(R.id.txt_infojuduldetail);
                                        final CardView postButton = sheetView.findViewById(R.id.btn_infokanan);
                                        final TextView postButtonText = sheetView.findViewById(R.id.txt_infokanan);
                                        // The card stays hidden on this sheet, so the
                                        // BayarBackClickListener attached to it below can act only
                                        // if something else makes the card visible.
                                        postButton.setVisibility(View.GONE);
                                        if (languageCode.equals(StringCipher.decode(1020339868961462500L))) {
                                            sheetTitle.setText(StringCipher.decode(1020339856076560612L));
                                            sheetMessage.setText(StringCipher.decode(1020339783062116580L));
                                            postButtonText.setText(StringCipher.decode(1020339606968457444L));
                                        } else {
                                            sheetTitle.setText(StringCipher.decode(1020339581198653668L));
                                            sheetMessage.setText(StringCipher.decode(1020339516774144228L));
                                            postButtonText.setText(StringCipher.decode(1020339362155321572L));
                                        }
                                        try {
                                            // Five seconds after the sheet is built,
                                            // BayarDismissRunnable runs with this activity.
                                            new Handler().postDelayed(new BayarDismissRunnable(Bayar.this), 5000);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        postButton.setOnClickListener(new BayarBackClickListener(Bayar.this));
                                        sheetDialog.setCancelable(false);
                                        sheetDialog.show();
                                        sheetBehavior.removeBottomSheetCallback(sheetCallback);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The flag is set after the block even when building the sheet
                                // threw. So a second acknowledged purchase, for example one found
                                // again in onResume, never builds another sheet.
                                sheetShown = 1;
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Leaves the screen only when runOnUiThread itself throws; a failure
                        // inside the posted block is caught there instead.
                        onBackPressed();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Sets the close animation and finishes directly without calling super, so every back path
        // in this class ends with the same animation.
        overridePendingTransition(0, R.anim.play_panel_close_background);
        finish();
    }

    @Override
    public void onResume() {
        // Runs on every return to the screen. It queries the purchases billingClient holds under
        // one decoded type and acknowledges any that are purchased but not yet acknowledged.
        super.onResume();
        final String detectedPurchase = StringCipher.decode(1020344606310389988L);
        i_2 responseChecker = new i_2() {
            @Override
            public void a(g_2 billingResult, List<h_2> purchases) {
                if (billingResult.a == 0) {
                    // The list is used without a null check; only the result code is tested here.
                    for (h_2 purchase : purchases) {
                        // a stored state of 4 means pending, anything else counts as purchased
                        int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
                        if (purchaseState == 1) {
                            // A missing acknowledged field defaults to true, so such a purchase
                            // counts as acknowledged and is not handled again.
                            if (!purchase.c.optBoolean("acknowledged", true)) {
                                handlePurchase(purchase);
                            }
                        }
                    }
                }
            }
        };
        // billingClient is used with no null check. It is null if its construction in onCreate
        // threw.
        billingClient.a(detectedPurchase, responseChecker);
    }
}
