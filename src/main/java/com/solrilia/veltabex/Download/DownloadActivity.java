/*
 * Runs a download screen that fills three lists in turn: jenis, grup and kategori, each fetched by
 * a POST request on one shared Volley queue. onCreate reads the user and language from
 * SessionManager, binds the views, prepares the kategori grid, loads jenis and registers two local
 * broadcast receivers. Those receivers store the selected grup or kategori, encrypted, and start
 * LoadGrup or LoadKategori after a short delay. onResume connects billing, reports owned purchases
 * through checkLicense and shows a non-cancelable bottom sheet. Each dialog method replaces the
 * shared dialog, infoView and sheetBehavior fields, so only the latest sheet is reachable through
 * them.
 */
package com.solrilia.veltabex.Download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.shimmer.ShimmerFrameLayout;
import app.client.core.ApiRequest;
import app.download.adapter.GroupAdapter;
import app.download.adapter.GroupItem;
import app.jenis.adapter.TypeAdapter;
import app.jenis.adapter.TypeItem;
import app.download.model.CategoryAdapter;
import app.download.model.CategoryItem;
import app.download.DismissCancelClickListener;
import app.download.DismissLoadingRunnable;
import app.download.DownloadErrorListener;
import app.download.DownloadFormRequest;
import app.download.DownloadPageErrorListener;
import app.download.DownloadPageListener;
import app.download.DownloadPageRequest;
import app.download.DownloadResponseListener;
import com.solrilia.veltabex.R;
import com.solrilia.veltabex.Saran.SaranActivity;
import app.SessionManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import d.b.a.a.h_2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.text.StringCipher;

/**
 * Fields are public, and the grup and kategori loaders are static methods that take the activity.
 * This lets request and listener objects built with the activity reach its views, lists and
 * selection state.
 */
@SuppressWarnings("ALL")
public class DownloadActivity extends AppCompatActivity {
    /**
     * Endpoint addresses, decoded once when the class is initialised and shared by every instance;
     * each loader posts to one of them.
     */
    public static String urlJenis = StringCipher.decode(1020308296656869604L);
    public static String urlGrup = StringCipher.decode(1020308013189028068L);
    public static String urlKategori = StringCipher.decode(1020307734016153828L);
    public static String urlLicense = StringCipher.decode(1020307437663410404L);
    public static String urlParams = StringCipher.decode(1020307149900601572L);
    public BottomSheetDialog dialog;
    public BottomSheetBehavior sheetBehavior;
    public View infoView;
    public RequestQueue requestQueue;
    public CardView backButton;
    public TextView saranText;
    public TextView grupText;
    public RecyclerView recyclerJenis;
    public List<TypeItem> jenisList;
    public TypeAdapter jenisAdapter;
    public ShimmerFrameLayout shimmerJenis;
    public List<GroupItem> grupList;
    public GroupAdapter grupAdapter;
    public RecyclerView recyclerGrup;
    public ShimmerFrameLayout shimmerGrup;
    public List<CategoryItem> kategoriList;
    public CategoryAdapter kategoriAdapter;
    public RecyclerView recyclerKategori;
    public ShimmerFrameLayout shimmerKategori;
    public SessionManager session;
    public String language;
    public TextView titleText;
    public TextView subtitleText;
    public BillingClient billingClient;
    /**
     * Page number sent with the kategori request; the kategori receiver resets it to 1 before each
     * load it starts.
     */
    public int kategoriPage;
    /**
     * Holds the three-column grid manager set on the kategori list in onCreate, so other code
     * holding the activity can reach it.
     */
    public LinearLayoutManager layoutManager;
    public CardView paramCard;
    public ProgressBar loading;
    /**
     * Starting values only; onCreate replaces all three user fields with what SessionManager
     * returns, and fetchParams may replace them again.
     */
    public String userId = StringCipher.decode(1020318746312300772L);
    public String userName = StringCipher.decode(1020318737722366180L);
    public String userToken = StringCipher.decode(1020318729132431588L);
    /**
     * Load guards, 0 until the matching receiver first starts a load. Once one is 1, later
     * broadcasts only update the stored selection and do not start another load from this class.
     */
    public int grupReceived = 0;
    public int kategoriReceived = 0;
    /**
     * After the first broadcast these hold the encrypted form of the selection, not the plain
     * extra, and are passed on to the requests as they are.
     */
    public String selectedGrup = StringCipher.decode(1020318720542496996L);
    public String selectedKategori = StringCipher.decode(1020318711952562404L);
    public int pageSize = 60;

    /**
     * Receives the grup selection over LocalBroadcastManager, which delivers on the main thread,
     * so the view changes below run on the UI thread.
     */
    public BroadcastReceiver grupReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The extra is encrypted under a fixed key before it is stored. The selection is
                // saved even when the guard below returns, so a later load still sees the latest
                // choice.
                DownloadActivity.this.selectedGrup = DownloadActivity.encrypt(intent.getStringExtra(StringCipher.decode(1020319669730269412L)), StringCipher.decode(1020319609600727268L));
                if(DownloadActivity.this.grupReceived != 0) {
                    return;
                }

                DownloadActivity.this.recyclerGrup.setVisibility(View.GONE);
                DownloadActivity.this.shimmerGrup.setVisibility(View.VISIBLE);
                DownloadActivity.this.shimmerGrup.startShimmer();
                // The flag is set before the delayed load is posted, so a second broadcast within
                // the 300 ms delay stores its value but schedules nothing more.
                DownloadActivity.this.grupReceived = 1;
                try {
                    // A Handler created without a Looper binds to the current thread's looper,
                    // here the main thread, so the load starts on the UI thread after 300 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // selectedGrup is read when the runnable fires, not when it was
                                // posted, so a selection that arrives during the delay is the one
                                // loaded.
                                DownloadActivity.LoadGrup(DownloadActivity.this, DownloadActivity.this.selectedGrup);
                            } catch(Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 300);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            } catch(Exception ignored) {
                // a broadcast that cannot be read is ignored
            }
        }
    };

    /**
     * Receives the kategori selection the same way. The load it starts combines the stored grup
     * with the new kategori, so the grup should already be chosen.
     */
    public BroadcastReceiver kategoriReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                DownloadActivity.this.selectedKategori = DownloadActivity.encrypt(intent.getStringExtra(StringCipher.decode(1020319536586283236L)), StringCipher.decode(1020319480751708388L));
                if(DownloadActivity.this.kategoriReceived != 0) {
                    return;
                }

                // Here the guard is set before the shimmer is shown, with the same effect as in
                // the grup receiver: only the first broadcast posts a load.
                DownloadActivity.this.kategoriReceived = 1;
                DownloadActivity.this.recyclerKategori.setVisibility(View.GONE);
                DownloadActivity.this.shimmerKategori.setVisibility(View.VISIBLE);
                DownloadActivity.this.shimmerKategori.startShimmer();
                try {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Each new kategori selection restarts at page 1 rather than
                                // continuing from the page reached earlier.
                                DownloadActivity.this.kategoriPage = 1;
                                DownloadActivity.LoadKategori(DownloadActivity.this, DownloadActivity.this.kategoriPage, DownloadActivity.this.selectedGrup, DownloadActivity.this.selectedKategori);
                            } catch(Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 100);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            } catch(Exception ignored) {
                // a broadcast that cannot be read is ignored
            }
        }
    };

    /**
     * Shared callback that closes the current dialog when its sheet is dragged fully down to the
     * hidden state; slide progress is ignored.
     */
    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if(newState == BottomSheetBehavior.STATE_HIDDEN) {
                DownloadActivity.this.dialog.dismiss();
            }
        }
    };

    /**
     * Starts the grup request for the given activity. The grup argument is sent as received; the
     * receiver has already encrypted it. The response and error listeners hold the activity, so
     * they can update its views when the reply comes back.
     */
    public static void LoadGrup(DownloadActivity activity, String grup) {
        try {
            // setup layout before load grup
            activity.recyclerGrup.setVisibility(View.GONE);
            activity.shimmerGrup.setVisibility(View.VISIBLE);
            activity.shimmerGrup.startShimmer();
            // setup encrypted parameters
            String encryptedUserId = encrypt(activity.userId, StringCipher.decode(1020317883023874276L));
            String encryptedLanguage = encrypt(activity.language, StringCipher.decode(1020317810009430244L));
            // Volley calls DownloadResponseListener or DownloadErrorListener on the main thread,
            // depending on how the request ends.
            Request volleyRequest = new DownloadFormRequest(
                    activity,
                    Request.Method.POST,
                    urlGrup,
                    new DownloadResponseListener(activity),
                    new DownloadErrorListener(activity),
                    encryptedUserId,
                    encryptedLanguage,
                    grup);

            // set volley timeout
            volleyRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Add the volley post request to the request queue
            if(activity.requestQueue == null) {
                // The queue is created on first use and then shared by every loader in this class,
                // so all requests go through one Volley dispatcher.
                activity.requestQueue = Volley.newRequestQueue(activity);
            }
            activity.requestQueue.add(volleyRequest);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the key from the string's bytes in the platform default charset. The algorithm and
     * transformation names come from StringCipher. The cipher output is Base64-encoded with
     * DEFAULT flags, which can add line breaks to longer results.
     */
    public static String encrypt(String message,String encryptionKey) {
        byte[] tempKey;
        String key = encryptionKey;
        try{
            // The key length must suit the decoded algorithm, or init throws and the catch below
            // runs.
            SecretKeySpec yourKey = new SecretKeySpec(key.getBytes(), StringCipher.decode(1020308404031052004L));
            Cipher cipher = Cipher.getInstance(StringCipher.decode(1020308386851182820L));
            cipher.init(Cipher.ENCRYPT_MODE,yourKey);
            tempKey = cipher.doFinal(message.getBytes());
        }catch(Exception ex){
            System.out.println(ex.toString());
            tempKey = null;

        }
        return new String(Base64.encode(tempKey, Base64.DEFAULT));
    }

    /**
     * Runs on every return to the screen, not just the first. Each time it builds a new billing
     * client and a new waiting sheet, replacing the dialog fields set by any earlier sheet.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Billing setup comes first, so purchases can be queried and licenses reported while the
        // sheet is shown.
        this.setupBilling();
        try {
            this.infoView = this.getLayoutInflater().inflate(R.layout.info_tombol_tunggu, null);
            this.dialog = new BottomSheetDialog(this, 0);
            this.dialog.setContentView(this.infoView);

            // The sheet's parent only exists after setContentView, so this lookup must stay after
            // that call.
            this.sheetBehavior = BottomSheetBehavior.from((View) this.infoView.getParent());
            this.sheetBehavior.addBottomSheetCallback(this.sheetCallback);
            this.sheetBehavior.removeBottomSheetCallback(this.sheetCallback);
            this.dialog.dismiss();

            TextView txt_judul = this.infoView.findViewById(R.id.txt_infojudul);
            TextView txt_detail = this.infoView.findViewById(R.id.txt_infojuduldetail);
            CardView btn_kanan = this.infoView.findViewById(R.id.btn_infokanan);
            TextView txt_kanan = this.infoView.findViewById(R.id.txt_infokanan);
            // The right-hand button is hidden, so the user cannot close this sheet with it. Its
            // label is still set below for both languages.
            btn_kanan.setVisibility(View.GONE);

            // One language code selects the first set of texts; any other value, including an
            // unknown code, gets the second set. A null language throws here, and the outer catch
            // then skips showing the sheet.
            if(this.language.equals(StringCipher.decode(1020309284499347684L))) {
                txt_judul.setText(StringCipher.decode(1020309271614445796L));
                txt_detail.setText(StringCipher.decode(1020309198600001764L));
                txt_kanan.setText(StringCipher.decode(1020308932312029412L));
            } else {
                txt_judul.setText(StringCipher.decode(1020308906542225636L));
                txt_detail.setText(StringCipher.decode(1020308842117716196L));
                txt_kanan.setText(StringCipher.decode(1020308627369351396L));
            }

            try {
                android.os.Handler handler = new Handler();
                // DismissLoadingRunnable is given this activity and runs on the main thread 5000
                // ms after the sheet is shown.
                handler.postDelayed(new DismissLoadingRunnable(this), 5000);
            } catch(Exception e) {
                e.printStackTrace();
            }
            btn_kanan.setOnClickListener(new DismissCancelClickListener(this));

            // Not cancelable, so the back key and touches outside the sheet leave it open.
            this.dialog.setCancelable(false);
            this.dialog.show();

            this.sheetBehavior.removeBottomSheetCallback(this.sheetCallback);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the encrypted user id and reads back a two-stage encrypted reply. The first field is
     * decrypted under a fixed key to give a key, which then decrypts the second field into a JSON
     * object. If its status matches, each array element supplies a new user id, name and token.
     */
    public void fetchParams() {
        String newParam = encrypt(this.userId, StringCipher.decode(1020318102067206372L));
        Request<String> submissionBridge = new StringRequest(
                Request.Method.POST,
                urlParams,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {

                        try {
                            // init the JSONObject with the result
                            JSONObject jsonResult = new JSONObject(result);

                            // get KEY and VALUE from JSONObject
                            // and decrypt KEY with default KEY
                            String key = decrypt(jsonResult.getString(StringCipher.decode(1020322895250708708L)), StringCipher.decode(1020322856596003044L));

                            // decrypt VALUE with KEY that was
                            // decrypted before
                            String value = decrypt(jsonResult.getString(StringCipher.decode(1020322783581559012L)), key);

                            // extract decrypted VALUE string
                            JSONObject decrypted = new JSONObject(value);

                            // When the status does not match, the reply is ignored and the user
                            // fields stay unchanged.
                            if(decrypted.getString(StringCipher.decode(1020322744926853348L)).equals(StringCipher.decode(1020322727746984164L))) {
                                JSONArray jsonArray = decrypted.getJSONArray(StringCipher.decode(1020322719157049572L));

                                // iterate through the JSONArray
                                for(int index = 0; index < jsonArray.length(); index++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(index);
                                    // decrypt result to extracted string
                                    userId = decrypt(jsonObject.getString(StringCipher.decode(1020322697682213092L)).trim(), StringCipher.decode(1020322659027507428L));
                                    userName = decrypt(jsonObject.getString(StringCipher.decode(1020322586013063396L)).trim(), StringCipher.decode(1020322538768423140L));
                                    userToken = decrypt(jsonObject.getString(StringCipher.decode(1020322465753979108L)).trim(), StringCipher.decode(1020322409919404260L));
                                    // The decrypted values are stored in the session encrypted
                                    // again, each under its own key, and then read back through a
                                    // new SessionManager. The fields therefore end up holding
                                    // whatever getUserDetails returns, not the plain values
                                    // decrypted above.
                                    session.createSession(encrypt(userId, StringCipher.decode(1020322336904960228L)), encrypt(userName, StringCipher.decode(1020322263890516196L)),
                                            encrypt(userToken, StringCipher.decode(1020322190876072164L)));

                                    // create new sessionManager
                                    session = new SessionManager(DownloadActivity.this);

                                    // get user data from session
                                    HashMap<String, String> user = session.getUserDetails();

                                    // With several array elements, each pass overwrites the
                                    // fields, so the last element wins. The premium sheet can be
                                    // shown once for every element that matches.
                                    userId = user.get(StringCipher.decode(1020322117861628132L));
                                    userName = user.get(StringCipher.decode(1020322079206922468L));
                                    userToken = user.get(StringCipher.decode(1020322031962282212L));

                                    // A null token from the session would throw here. That is not
                                    // a JSONException, so the catch below does not handle it.
                                    if(userToken.equals(StringCipher.decode(1020321976127707364L))) {
                                        showPremiumInfo();
                                    }
                                }
                            }
                        } catch(JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        volleyError.printStackTrace();
                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                // getParams supplies the form fields of the POST body, here a single entry holding
                // the encrypted user id.
                HashMap<String, String> headers = new HashMap<>();
                headers.put(StringCipher.decode(1020321950357903588L), newParam);
                return headers;
            }
        };

        // set volley timeout
        submissionBridge.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Add the volley post request to the request queue
        if(this.requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(this);
        }
        this.requestQueue.add(submissionBridge);
    }

    /**
     * Connects a billing client whose purchase-update listener ignores updates. Only the purchase
     * query made after a successful connection reports licenses.
     */
    public void setupBilling() {
        PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, list) -> {
        };
        if(purchasesUpdatedListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        // Pending purchases must be enabled before build on this billing client, or build throws.
        BillingClient client = BillingClient.newBuilder(this).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        this.billingClient = client;
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Response code 0 is the OK code of BillingResponseCode; any other result skips
                // the query, so no license is reported on that resume.
                if(billingResult.getResponseCode() == 0) {
                    // check the owned purchases and report the license
                    client.queryPurchasesAsync(StringCipher.decode(1020319407737264356L), (purchasesResult, purchases) -> {
                        if(purchasesResult.getResponseCode() == 0 && purchases != null) {
                            if(purchases.size() > 0) {
                                int count = 0;
                                // The iterator only counts steps, while count indexes the same
                                // list. Both advance once per pass, so purchases.get(count) is
                                // always the current purchase.
                                for(Iterator iterator = purchases.iterator(); iterator.hasNext(); ) {
                                    iterator.next();
                                    // The first entry of b() on each purchase is compared with
                                    // fixed values. A match with the first value reports one
                                    // license. Otherwise the compound condition below decides
                                    // whether a second license value is reported.
                                    if(((h_2) purchases.get(count)).b().get(0).equals(StringCipher.decode(1020319386262427876L))) {
                                        DownloadActivity.this.checkLicense(StringCipher.decode(1020319313247983844L));
                                    } else if(!((h_2) purchases.get(count)).b().get(0).equals(StringCipher.decode(1020319278888245476L))
                                            && !((h_2) purchases.get(count)).b().get(0).equals(StringCipher.decode(1020319244528507108L))
                                            && !((h_2) purchases.get(count)).b().get(0).equals(StringCipher.decode(1020319210168768740L))
                                            && (!((h_2) purchases.get(count)).b().get(0).equals(StringCipher.decode(1020319175809030372L))
                                            || !((h_2) purchases.get(count)).b().get(0).equals(StringCipher.decode(1020319141449292004L)))) {
                                        DownloadActivity.this.checkLicense(StringCipher.decode(1020319068434847972L));
                                    }
                                    count++;
                                }
                            } else {
                                // An empty purchase list reports a third license value, so a user
                                // with no purchases is still reported to the server.
                                DownloadActivity.this.checkLicense(StringCipher.decode(1020319042665044196L));
                            }
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Shows a one-button sheet whose button closes the sheet and leaves the screen through
     * onBackPressed.
     */
    public void showSingleButtonInfo() {
        try {
            this.infoView = this.getLayoutInflater().inflate(R.layout.info_tombol_satu, null);
            this.dialog = new BottomSheetDialog(this, 0);
            this.dialog.setContentView(this.infoView);
            this.sheetBehavior = BottomSheetBehavior.from((View) this.infoView.getParent());
            // setBottomSheetCallback replaces any earlier callback, so dragging this sheet down to
            // hidden also dismisses the dialog.
            this.sheetBehavior.setBottomSheetCallback(this.sheetCallback);
            // info layout
            TextView txt_judul = this.infoView.findViewById(R.id.txt_infojudul);
            TextView txt_detail = this.infoView.findViewById(R.id.txt_infojuduldetail);
            CardView btn_kanan = this.infoView.findViewById(R.id.btn_infokanan);
            TextView txt_kanan = this.infoView.findViewById(R.id.txt_infokanan);
            if(this.language.equals(StringCipher.decode(1020316650368260324L))) {
                txt_judul.setText(StringCipher.decode(1020316637483358436L));
                txt_detail.setText(StringCipher.decode(1020316568763881700L));
                txt_kanan.setText(StringCipher.decode(1020316100612446436L));
            } else {
                txt_judul.setText(StringCipher.decode(1020316074842642660L));
                txt_detail.setText(StringCipher.decode(1020316023303035108L));
                txt_kanan.setText(StringCipher.decode(1020315585216370916L));
            }
            btn_kanan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadActivity.this.dialog.dismiss();
                    DownloadActivity.this.onBackPressed();
                }
            });
            // setup info dialog
            this.dialog.setCancelable(false);
            // The background is set after inflation and before show, so the sheet is drawn white
            // from its first frame.
            this.infoView.setBackgroundColor(Color.WHITE);
            this.dialog.show();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the premium offer sheet with two buttons and a collapsible text section. The left
     * button leads to DownloadBayarActivity, and both buttons end this activity.
     */
    public void showPremiumInfo() {

        try {
            // show premium info dialog
            this.infoView = this.getLayoutInflater().inflate(R.layout.info_tombol_premium, null);
            this.dialog = new BottomSheetDialog(this, 0);
            this.dialog.setContentView(this.infoView);
            this.sheetBehavior = BottomSheetBehavior.from((View) this.infoView.getParent());
            this.sheetBehavior.addBottomSheetCallback(this.sheetCallback);
            this.sheetBehavior.removeBottomSheetCallback(this.sheetCallback);

            this.dialog.dismiss();

            // info layout
            TextView txt_judul = this.infoView.findViewById(R.id.txt_infojudul);
            TextView txt_detail = this.infoView.findViewById(R.id.txt_infojuduldetail);
            CardView btn_kiri = this.infoView.findViewById(R.id.btn_infokiri);
            TextView txt_kiri = this.infoView.findViewById(R.id.txt_infokiri);
            CardView btn_kanan = this.infoView.findViewById(R.id.btn_infokanan);
            TextView txt_kanan = this.infoView.findViewById(R.id.txt_infokanan);
            // info expand layout
            final ProgressBar loading = this.infoView.findViewById(R.id.loading);
            final ExpandableLayout expandable = this.infoView.findViewById(R.id.expandable);
            TextView txt_baca = this.infoView.findViewById(R.id.txt_baca);
            TextView txt_created = this.infoView.findViewById(R.id.txt_informasi);
            // Toggles the expandable text, collapsing it when open and expanding it with animation
            // when closed.
            txt_baca.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(expandable.isExpanded()) {
                        expandable.collapse();

                    } else {
                        expandable.setExpanded(true, true);
                    }
                }
            });

            if(this.language.equals(StringCipher.decode(1020314447050037476L))) {
                txt_judul.setText(StringCipher.decode(1020314434165135588L));
                txt_detail.setText(StringCipher.decode(1020314296726182116L));
                txt_baca.setText(StringCipher.decode(1020313347538409700L));
                txt_created.setText(StringCipher.decode(1020313222984358116L));
                txt_kiri.setText(StringCipher.decode(1020311986033776868L));
                txt_kanan.setText(StringCipher.decode(1020311930199202020L));
            } else {
                txt_judul.setText(StringCipher.decode(1020311900134430948L));
                txt_detail.setText(StringCipher.decode(1020311745515608292L));
                txt_baca.setText(StringCipher.decode(1020310620234176740L));
                txt_created.setText(StringCipher.decode(1020310521449928932L));
                txt_kiri.setText(StringCipher.decode(1020309366103726308L));
                txt_kanan.setText(StringCipher.decode(1020309314564118756L));
            }

            // Both buttons are hidden and the progress bar shown before navigating, so the offer
            // cannot be tapped twice while the next screen starts.
            btn_kiri.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btn_kiri.setVisibility(View.GONE);
                    btn_kanan.setVisibility(View.GONE);
                    loading.setVisibility(View.VISIBLE);

                    // open DownloadBayarActivity
                    try {
                        Intent bayarIntent = new Intent(DownloadActivity.this, DownloadBayarActivity.class);
                        // Above API 28 the default transition is used. On API 28 and below, the
                        // close animation is applied right after startActivity so it takes effect.
                        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            startActivity(bayarIntent);
                        } else {
                            startActivity(bayarIntent);
                            overridePendingTransition(0, R.anim.play_panel_close_background);
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                    // finish runs even when starting the payment screen fails, so a failed start
                    // still closes this screen.
                    finish();
                }
            });

            btn_kanan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadActivity.this.finish();
                }
            });

            // Non-cancelable, so one of the two buttons is the only way out of the sheet.
            this.dialog.setCancelable(false);
            this.dialog.show();

            this.sheetBehavior.removeBottomSheetCallback(this.sheetCallback);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the same one-button layout as showSingleButtonInfo, but here the button only dismisses
     * the sheet and the user stays on this screen. loadJenis calls it when its request fails.
     */
    public void showInfoDialog() {
        try {
            this.infoView = this.getLayoutInflater().inflate(R.layout.info_tombol_satu, null);
            this.dialog = new BottomSheetDialog(this, 0);
            this.dialog.setContentView(this.infoView);
            this.sheetBehavior = BottomSheetBehavior.from((View) this.infoView.getParent());
            this.sheetBehavior.setBottomSheetCallback(this.sheetCallback);
            // info layout
            TextView txt_judul = this.infoView.findViewById(R.id.txt_infojudul);
            TextView txt_detail = this.infoView.findViewById(R.id.txt_infojuduldetail);
            CardView btn_kanan = this.infoView.findViewById(R.id.btn_infokanan);
            TextView txt_kanan = this.infoView.findViewById(R.id.txt_infokanan);
            if(this.language.equals(StringCipher.decode(1020317444937210084L))) {
                txt_judul.setText(StringCipher.decode(1020317432052308196L));
                txt_detail.setText(StringCipher.decode(1020317371922766052L));
                txt_kanan.setText(StringCipher.decode(1020317097044859108L));
            } else {
                txt_judul.setText(StringCipher.decode(1020317071275055332L));
                txt_detail.setText(StringCipher.decode(1020316972490807524L));
                txt_kanan.setText(StringCipher.decode(1020316676138064100L));
            }

            btn_kanan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadActivity.this.dialog.dismiss();
                }
            });
            // setup info dialog
            this.dialog.setCancelable(false);
            this.infoView.setBackgroundColor(Color.WHITE);
            this.dialog.show();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the jenis list. On a matching status it replaces jenisList with one TypeItem per
     * array element, builds the adapter and horizontal layout, then shows the list and stops the
     * shimmer. The views and the userId and language fields must be set first, as onCreate does.
     */
    public final void loadJenis() {
        // setup layout before load jenis
        this.recyclerJenis.setVisibility(View.GONE);
        this.shimmerJenis.setVisibility(View.VISIBLE);
        this.shimmerJenis.startShimmer();
        // setup encrypted parameters
        String encryptedUserId = encrypt(this.userId, StringCipher.decode(1020318029052762340L));
        String encryptedLanguage = encrypt(this.language, StringCipher.decode(1020317956038318308L));

        // local client api request
        ApiRequest volleyRequest = new ApiRequest(
                Request.Method.POST,
                urlJenis,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        try {

                            // The charset comes from the response headers, with HttpHeaderParser's
                            // default charset used when none is given.
                            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

                            JSONObject jsonResult = new JSONObject(jsonString);

                            try {
                                // A status that does not match changes nothing, so the shimmer
                                // keeps running in that case.
                                if(jsonResult.getString(StringCipher.decode(1020321911703197924L)).equals(StringCipher.decode(1020321894523328740L))) {
                                    // clear current jenis
                                    DownloadActivity.this.jenisList.clear();

                                    JSONArray jsonArray = jsonResult.getJSONArray(StringCipher.decode(1020321885933394148L));
                                    for(int index = 0; index < jsonArray.length(); index++) {
                                        String name = jsonArray.getJSONObject(index).getString(StringCipher.decode(1020321860163590372L));
                                        TypeItem jenis = new TypeItem();

                                        jenis.name = name;

                                        DownloadActivity.this.jenisList.add(jenis);

                                        // initialize jenis adapter
                                        DownloadActivity.this.jenisAdapter = new TypeAdapter(DownloadActivity.this.jenisList, DownloadActivity.this);
                                        DownloadActivity.this.jenisAdapter.notifyDataSetChanged();

                                        DownloadActivity.this.recyclerJenis.setLayoutManager(new LinearLayoutManager(DownloadActivity.this, LinearLayoutManager.HORIZONTAL, false));
                                        DownloadActivity.this.recyclerJenis.setItemAnimator(new DefaultItemAnimator());
                                        DownloadActivity.this.recyclerJenis.setAdapter(DownloadActivity.this.jenisAdapter);
                                    }
                                    DownloadActivity.this.recyclerJenis.setVisibility(View.VISIBLE);
                                    DownloadActivity.this.shimmerJenis.setVisibility(View.GONE);
                                    DownloadActivity.this.shimmerJenis.stopShimmer();
                                }
                            } catch(JSONException e) {
                                // On a malformed array the list stays hidden and the shimmer stays
                                // visible but still, as a static placeholder.
                                DownloadActivity.this.recyclerJenis.setVisibility(View.GONE);
                                DownloadActivity.this.shimmerJenis.setVisibility(View.VISIBLE);
                                DownloadActivity.this.shimmerJenis.stopShimmer();
                                e.printStackTrace();
                            }
                        } catch(UnsupportedEncodingException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A network failure stops the shimmer the same way and then shows the
                        // one-button info sheet, which leaves the user on this screen.
                        volleyError.printStackTrace();

                        // stop the load animation
                        DownloadActivity.this.recyclerJenis.setVisibility(View.GONE);
                        DownloadActivity.this.shimmerJenis.setVisibility(View.VISIBLE);
                        DownloadActivity.this.shimmerJenis.stopShimmer();

                        // show info dialog
                        DownloadActivity.this.showInfoDialog();
                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Both form fields carry values encrypted before the request was built, so
                // getParams does no encryption work when Volley calls it.
                params.put(StringCipher.decode(1020321800034048228L), encryptedUserId);
                params.put(StringCipher.decode(1020321761379342564L), encryptedLanguage);
                return params;
            }
        };

        // set volley timeout
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Add the volley post request to the request queue
        if(this.requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(this);
        }
        this.requestQueue.add(volleyRequest);
    }

    /**
     * Starts the kategori request for one page. It passes the encrypted user id, the language, and
     * the grup and kategori as received. The grup and kategori also go to DownloadPageListener,
     * which gets them along with the reply.
     */
    public static void LoadKategori(DownloadActivity activity, int page, String grup, String kategori) {
        try {
            // setup layout before load kategori
            activity.recyclerKategori.setVisibility(View.GONE);
            activity.shimmerKategori.setVisibility(View.VISIBLE);
            activity.shimmerKategori.startShimmer();
            String encryptedUserId = encrypt(activity.userId, StringCipher.decode(1020317736994986212L));
            String encryptedLanguage = encrypt(activity.language, StringCipher.decode(1020317663980542180L));

            // request kategori list
            Request volleyRequest = new DownloadPageRequest(
                    activity,
                    Request.Method.POST,
                    urlKategori,
                    new DownloadPageListener(activity, grup, kategori),
                    new DownloadPageErrorListener(activity),
                    encryptedUserId,
                    encryptedLanguage,
                    grup,
                    kategori,
                    page);

            // 500000 ms per attempt, about 8.3 minutes, with Volley's default retries and backoff,
            // so a stalled request holds the shimmer for a long time.
            volleyRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Add the volley post request to the request queue
            if(activity.requestQueue == null) {
                activity.requestQueue = Volley.newRequestQueue(activity);
            }
            activity.requestQueue.add(volleyRequest);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses encrypt. It first swaps one decoded substring for another in the message, then
     * Base64-decodes it with DEFAULT flags and decrypts it under the key's default-charset bytes.
     * The plain bytes become a String in the default charset.
     */
    public static String decrypt(String message,String encryptionKey) {
        message = message.replace(StringCipher.decode(1020308601599547620L), StringCipher.decode(1020308593009613028L));
        byte[] tempKey = null;
        String key = encryptionKey;
        try{
            SecretKeySpec yourKey = new SecretKeySpec(key.getBytes(), StringCipher.decode(1020308584419678436L));
            Cipher cipher = Cipher.getInstance(StringCipher.decode(1020308567239809252L));
            cipher.init(Cipher.DECRYPT_MODE,yourKey);
            byte[] encryptedData = Base64.decode(message, Base64.DEFAULT);
            tempKey = cipher.doFinal(encryptedData);
        }catch(Exception ex){
            // Errors are printed with a decoded prefix and not rethrown. fetchParams and
            // checkLicense call this inside their JSONException handlers.
            System.out.println(StringCipher.decode(1020308477045496036L)+ex.toString());
        }
        return new String(tempKey);
    }

    /**
     * Posts the encrypted user id and the encrypted license value; the reply is decrypted in the
     * same two stages as in fetchParams.
     */
    public void checkLicense(String license) {
        String newParam = encrypt(this.userId, StringCipher.decode(1020318248096094436L));
        String newParam2 = encrypt(license, StringCipher.decode(1020318175081650404L));
        Request<String> licenseRequest = new StringRequest(
                Request.Method.POST,
                urlLicense,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        try {
                            JSONObject jsonResult = new JSONObject(result);

                            // decrypt KEY with default KEY, then VALUE with KEY
                            String key = decrypt(jsonResult.getString(StringCipher.decode(1020319016895240420L)), StringCipher.decode(1020318978240534756L));
                            String value = decrypt(jsonResult.getString(StringCipher.decode(1020318905226090724L)), key);

                            // the result of this check is not used
                            new JSONObject(value).getString(StringCipher.decode(1020318866571385060L))
                                    .equals(StringCipher.decode(1020318849391515876L));
                        } catch(JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        volleyError.printStackTrace();
                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                // The two form fields are built from values encrypted before the request was
                // created, each under its own fixed key.
                params.put(StringCipher.decode(1020318840801581284L), newParam);
                params.put(StringCipher.decode(1020318802146875620L), newParam2);
                return params;
            }
        };

        // set volley timeout
        licenseRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Add the volley post request to the request queue
        if(this.requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(this);
        }
        this.requestQueue.add(licenseRequest);
    }

    /**
     * The close animation is applied right after finish, the point where a pending transition
     * override takes effect.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.play_panel_close_background);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        this.setContentView(R.layout.activity_download);

        try {
            // The ads SDK is initialised with a completion listener that does nothing; the rest of
            // setup does not wait for it.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            // get user data from session
            this.session = new SessionManager(this);
            // User fields come from the stored session. The language is read from a separate map,
            // and several methods branch on it, so a null value there breaks the dialogs and the
            // texts below.
            HashMap<String, String> user = this.session.getUserDetails();
            this.userId = user.get(StringCipher.decode(1020318703362627812L));
            this.userName = user.get(StringCipher.decode(1020318664707922148L));
            this.userToken = user.get(StringCipher.decode(1020318617463281892L));
            this.language = this.session.getLanguageDetails().get(StringCipher.decode(1020318561628707044L));

            this.backButton = findViewById(R.id.btn_kembali);
            this.saranText = findViewById(R.id.txt_saran);
            this.grupText = findViewById(R.id.txt_grup);
            this.paramCard = findViewById(R.id.linearparam);
            this.loading = findViewById(R.id.loading);
            this.recyclerJenis = findViewById(R.id.recylerviewjenis);
            this.shimmerJenis = findViewById(R.id.shimmerjenis);
            this.jenisList = new ArrayList<>();
            this.recyclerGrup = findViewById(R.id.recylerviewgrup);
            this.shimmerGrup = findViewById(R.id.shimmergrup);
            this.grupList = new ArrayList<>();
            this.recyclerKategori = findViewById(R.id.recylerviewkategori);
            this.shimmerKategori = findViewById(R.id.shimmerkategori);
            this.kategoriList = new ArrayList<>();
            this.titleText = findViewById(R.id.t_downloadjudul);
            this.subtitleText = findViewById(R.id.t_downloadsubjudul);

            // Same two-way language choice as the dialogs: one code picks the first texts and
            // resource strings, and everything else gets the second.
            if(language.equals(StringCipher.decode(1020318514384066788L))) {
                this.grupText.setText(StringCipher.decode(1020318501499164900L));
                this.saranText.setText(StringCipher.decode(1020318462844459236L));
                this.titleText.setText(getString(R.string.id_downloadjudul));
                this.subtitleText.setText(getString(R.string.id_downloadsubjudul));
            } else {
                this.grupText.setText(StringCipher.decode(1020318411304851684L));
                this.saranText.setText(StringCipher.decode(1020318372650146020L));
                this.titleText.setText(getString(R.string.en_downloadjudul));
                this.subtitleText.setText(getString(R.string.en_downloadsubjudul));
            }
            // button back
            this.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // Opens SaranActivity, using the same API-level rule for the close animation as the
            // payment button, but without finishing this screen.
            this.saranText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent saranActivity = new Intent(DownloadActivity.this, SaranActivity.class);
                        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            startActivity(saranActivity);
                        } else {
                            startActivity(saranActivity);
                            overridePendingTransition(0, R.anim.play_panel_close_background);
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            try {
                // initialize kategori adapter
                this.kategoriAdapter = new CategoryAdapter(this.kategoriList, DownloadActivity.this);
                // setup grid layout
                GridLayoutManager gridLayoutManager = new GridLayoutManager(DownloadActivity.this, 3, GridLayoutManager.VERTICAL, false);
                this.layoutManager = gridLayoutManager;

                // setup recycler view adapter
                this.recyclerKategori.setLayoutManager(gridLayoutManager);
                this.recyclerKategori.setItemAnimator(new DefaultItemAnimator());
                this.recyclerKategori.setAdapter(this.kategoriAdapter);
            } catch(Exception e) {
                e.printStackTrace();
            }
            try {
                // fetch jenis on create
                this.loadJenis();
            } catch(Exception e) {
                e.printStackTrace();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        try {
            // Broadcast receivers
            LocalBroadcastManager.getInstance(this).registerReceiver(this.grupReceiver, new IntentFilter(StringCipher.decode(1020318295340734692L)));
            LocalBroadcastManager.getInstance(this).registerReceiver(this.kategoriReceiver, new IntentFilter(StringCipher.decode(1020318269570930916L)));
        }catch(Exception e){e.printStackTrace();}
    }

    @Override
    public void onDestroy() {
        // Unregistering the two receivers registered in onCreate stops them from holding the
        // destroyed activity and touching its views.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.grupReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.kategoriReceiver);
        super.onDestroy();
    }
}
