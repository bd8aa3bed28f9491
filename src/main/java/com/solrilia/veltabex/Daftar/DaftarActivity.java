/*
 * Shows a screen of three linked lists: a horizontal list of types fetched when the screen opens,
 * a list of groups loaded once a type is picked, and a paged three-column grid of categories
 * loaded once a group is picked. Picks arrive as local broadcasts. Two receivers encrypt the
 * picked value, store it in encJenis or encGrup, and post a delayed call to loadGrup or
 * loadKategori. Every request sends the encrypted user id and language along with the selection
 * through one Volley queue that is created on first use. The search button either opens search
 * directly or, depending on adFlag and whether an interstitial is set, first offers a bottom sheet
 * with pay and watch-ad choices.
 */
package com.solrilia.veltabex.Daftar;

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

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.solrilia.veltabex.Cari.CariActivity;
import com.solrilia.veltabex.R;
import com.solrilia.veltabex.Riwayat.RiwayatActivity;
import com.solrilia.veltabex.Saran.SaranActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.client.core.ApiRequest;
import app.SessionManager;
import app.daftar.AdClickListener;
import app.daftar.AdLoadListener;
import app.daftar.BayarClickListener;
import app.daftar.DaftarErrorListener;
import app.daftar.GrupRequest;
import app.daftar.DaftarResponseListener;
import app.daftar.DismissClickListener;
import app.daftar.ListErrorListener;
import app.daftar.ListPageRequest;
import app.daftar.ListResponseListener;
import app.categorylist.CategoryAdapter;
import app.categorylist.CategoryItem;
import app.grouplist.GroupAdapter;
import app.grouplist.GroupItem;
import app.typelist.TypeAdapter;
import app.typelist.TypeItem;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.RequestQueue;
import app.text.StringCipher;

import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DaftarActivity extends AppCompatActivity
{
    public BottomSheetDialog infoDialog;
    /**
     * Endpoint for the type list, decoded once when the class loads and posted to by loadJenis.
     */
    public static String jenisUrl = StringCipher.decode(1020323702704560356L);
    /**
     * Endpoint posted to by loadGrup; static so the static loader can reach it without an
     * instance.
     */
    public static String grupUrl = StringCipher.decode(1020323436416588004L);
    /**
     * Endpoint posted to by loadKategori.
     */
    public static String kategoriUrl = StringCipher.decode(1020323174423582948L);
    /**
     * Stays 0 until the ad-offer sheet is first built on a search tap. Nothing here sets it back
     * to 0, so once it is 1 later taps with an ad set do nothing.
     */
    public int infoState = 0;
    public BottomSheetBehavior sheetBehavior;
    public View infoView;
    public TextView txtTitle;
    public TextView txtSubtitle;
    public TextView txtSuggestion;
    public TextView txtGroup;
    public SessionManager session;
    public RecyclerView recyclerJenis;
    /**
     * Holds a decoded default until onCreate replaces it with the value from the session's user
     * details.
     */
    public String userId = StringCipher.decode(1020328796535773412L);
    /**
     * Read from the session in onCreate and compared with a decoded constant to decide whether ads
     * are preloaded and whether search opens without the offer sheet.
     */
    public String adFlag = StringCipher.decode(1020328787945838820L);
    public String language;
    public RequestQueue requestQueue;
    public List<TypeItem> jenisList;
    public TypeAdapter jenisAdapter;
    public ShimmerFrameLayout shimmerJenis;
    public RecyclerView recyclerGrup;
    public List<GroupItem> grupList;
    public GroupAdapter grupAdapter;
    public ShimmerFrameLayout shimmerGrup;
    /**
     * Gate for group loading: the receiver only starts a load while this is 0 and sets it to 1
     * before the delayed call, so repeated broadcasts just update encJenis.
     */
    public int grupLoaded = 0;
    public RecyclerView recyclerKategori;
    public List<CategoryItem> kategoriList;
    public CategoryAdapter kategoriAdapter;
    public ShimmerFrameLayout shimmerKategori;
    /**
     * Same gate for category loading, driven by kategoriReceiver.
     */
    public int kategoriLoaded = 0;
    /**
     * Last selected type in encrypted form. kategoriReceiver also reads it, so a category load
     * uses the type picked most recently, or this decoded default if no type broadcast has arrived
     * yet.
     */
    public String encJenis = StringCipher.decode(1020328779355904228L);
    public String encGrup = StringCipher.decode(1020328770765969636L);
    /**
     * Reset to 1 each time a group is picked, so a new group always starts from the first page.
     */
    public int pageIndex;
    public int refreshInterval = 60;
    /**
     * Three-column vertical grid manager used for the category list.
     */
    public LinearLayoutManager layoutManager;
    public CardView btnBack;
    public CardView btnSearch;
    public CardView btnHistory;
    public CardView cardParam;
    /**
     * Checked by the search button: while it is null, search opens directly instead of showing the
     * ad-offer sheet.
     */
    public InterstitialAd interstitialAd;
    public ProgressBar progressBar;

    /**
     * Handles a type pick. It encrypts the chosen type into encJenis and, if no group load has
     * started yet, shows the group shimmer and schedules loadGrup.
     */
    public BroadcastReceiver grupReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            try
            {
                // The chosen type name comes from a string extra whose key is decoded here.
                String jenis = intent.getStringExtra(StringCipher.decode(1020329256097274084L));
                // encJenis is overwritten even when the load below is skipped, so later category
                // requests still use the newest type.
                encJenis = encrypt(jenis, StringCipher.decode(1020329195967731940L));

                if(grupLoaded == 0)
                {
                    recyclerGrup.setVisibility(View.GONE);
                    shimmerGrup.setVisibility(View.VISIBLE);
                    shimmerGrup.startShimmer();
                    // Set before the delayed post so a second broadcast within the 300 ms window
                    // cannot queue a second group request.
                    grupLoaded = 1;

                    try
                    {
                        // A Handler with no Looper argument binds to the current thread's looper.
                        // LocalBroadcastManager delivers to receivers on the main looper, so the
                        // posted work runs on the UI thread where the views can be touched.
                        Handler handler = new Handler();
                        // After 300 ms loadGrup runs with whatever encJenis holds at that moment,
                        // which may be a later pick than the one that started the timer.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try
                                {
                                    loadGrup(DaftarActivity.this, encJenis);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }, 300);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            catch (Exception e) { }
        }
    };

    /**
     * Handles a group pick. It encrypts the group into encGrup and, if no category load has
     * started, shows the category shimmer and schedules page 1 of the category list.
     */
    public BroadcastReceiver kategoriReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            try
            {
                String grup = intent.getStringExtra(StringCipher.decode(1020329122953287908L));
                // As with types, encGrup is updated on every broadcast, even when the gate below
                // skips the load.
                encGrup = encrypt(grup, StringCipher.decode(1020329067118713060L));

                if(kategoriLoaded == 0)
                {
                    // Here the flag is set before touching the views, which keeps the gate closed
                    // even if one of the view calls throws.
                    kategoriLoaded = 1;
                    recyclerKategori.setVisibility(View.GONE);
                    shimmerKategori.setVisibility(View.VISIBLE);
                    shimmerKategori.startShimmer();

                    try
                    {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try
                                {
                                    pageIndex = 1;
                                    // The delayed call reads encJenis and encGrup when it runs,
                                    // 100 ms later, not when the broadcast arrived.
                                    loadKategori(DaftarActivity.this, pageIndex, encJenis, encGrup);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }, 100);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            catch (Exception e) { }
        }
    };

    /**
     * Reads user and language settings, binds views, chooses texts by language, wires the buttons,
     * optionally preloads an interstitial, starts the type request, sets up the category grid and
     * finally registers both receivers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daftar);

        try
        {
            // The session supplies two maps: user details for the id and ad flag, and language
            // details for the language code.
            session = new SessionManager(this);
            HashMap<String, String> user = session.getUserDetails();
            // Map lookups return null for a missing key, and userId and adFlag take whatever the
            // session holds.
            userId = user.get(StringCipher.decode(1020328762176035044L));
            adFlag = user.get(StringCipher.decode(1020328723521329380L));

            HashMap<String, String> settings = session.getLanguageDetails();
            language = settings.get(StringCipher.decode(1020328676276689124L));

            btnSearch= findViewById(R.id.btn_cari);
            btnBack = findViewById(R.id.btn_kembali);
            txtSuggestion = findViewById(R.id.txt_saran);
            btnHistory = findViewById(R.id.btn_riwayat);
            txtGroup = findViewById(R.id.txt_grup);
            cardParam = findViewById(R.id.linearparam);
            progressBar = findViewById(R.id.loading);

            recyclerJenis = findViewById(R.id.recylerviewjenis);
            shimmerJenis = findViewById(R.id.shimmerjenis);
            jenisList = new ArrayList<>();

            recyclerGrup = findViewById(R.id.recylerviewgrup);
            shimmerGrup = findViewById(R.id.shimmergrup);
            grupList = new ArrayList<>();

            recyclerKategori = findViewById(R.id.recylerviewkategori);
            shimmerKategori = findViewById(R.id.shimmerkategori);
            kategoriList = new ArrayList<>();

            txtTitle = findViewById(R.id.t_daftarjudul);
            txtSubtitle = findViewById(R.id.t_daftarsubjudul);

            // Only an exact match with the decoded language code picks the first text set. Every
            // other value, including an unknown code, falls through to the second set.
            if(language.equals(StringCipher.decode(1020328629032048868L)))
            {
                txtGroup.setText(StringCipher.decode(1020328616147146980L));
                txtSuggestion.setText(StringCipher.decode(1020328577492441316L));
                txtTitle.setText(getString(R.string.id_daftarjudul));
                txtSubtitle.setText(getString(R.string.id_daftarsubjudul));
            }
            else
            {
                txtGroup.setText(StringCipher.decode(1020328525952833764L));
                txtSuggestion.setText(StringCipher.decode(1020328487298128100L));
                txtTitle.setText(getString(R.string.en_daftarjudul));
                txtSubtitle.setText(getString(R.string.en_daftarsubjudul));
            }

            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    onBackPressed();
                }
            });

            // The interstitial is preloaded only when adFlag differs from the decoded constant,
            // which is the same condition under which search may show the ad-offer sheet. The load
            // result goes to AdLoadListener.
            if(!adFlag.equals(StringCipher.decode(1020328409988716772L)))
            {
                // Skips a new load if an ad is already held by this instance.
                if(interstitialAd == null)
                {
                    AdRequest adRequest = new AdRequest.Builder().build();

                    InterstitialAd.load(this, getString(R.string.interstitial), adRequest,
                            new AdLoadListener(this));
                }
            }

            txtSuggestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        Intent i = new Intent(DaftarActivity.this, SaranActivity.class);

                        // Both branches start the activity. On API 28 (P) and lower the
                        // close-panel animation is also applied: for example SDK 29 gets no
                        // override, while SDK 28 gets the custom transition.
                        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                        {
                            startActivity(i);
                        }
                        else
                        {
                            startActivity(i);
                            overridePendingTransition(0, R.anim.play_panel_close_background);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            btnHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        Intent i = new Intent(DaftarActivity.this, RiwayatActivity.class);

                        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                        {
                            startActivity(i);
                        }
                        else
                        {
                            startActivity(i);
                            overridePendingTransition(0, R.anim.play_panel_close_background);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // When adFlag equals the decoded constant, search opens immediately with no ad
                    // logic.
                    if(adFlag.equals(StringCipher.decode(1020329290457012452L)))
                    {
                        try
                        {
                            Intent i = new Intent(DaftarActivity.this, CariActivity.class);

                            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                            {
                                startActivity(i);
                            }
                            else
                            {
                                startActivity(i);
                                overridePendingTransition(0, R.anim.play_panel_close_background);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        // The offer sheet is shown only when an interstitial is set. Otherwise the
                        // code falls through to the else branch and opens search as if no ad were
                        // involved.
                        if(interstitialAd != null)
                        {
                            if(infoState == 0)
                            {
                                // Marked before building the sheet so that a failure partway
                                // through still blocks further attempts.
                                infoState = 1;

                                try
                                {
                                    infoView = getLayoutInflater().inflate(R.layout.info_tombol_lihatiklan, null);

                                    infoDialog = new BottomSheetDialog(DaftarActivity.this, 0);
                                    infoDialog.setContentView(infoView);
                                    // The behavior is taken from the parent of infoView, which is
                                    // the container the dialog places content into. It exists only
                                    // after setContentView, so this order is required.
                                    sheetBehavior = BottomSheetBehavior.from((View) infoView.getParent());
                                    sheetBehavior.addBottomSheetCallback(sheetCallback);
                                    // Adding and then immediately removing the callback leaves
                                    // sheetCallback unattached to this sheet, so closing goes
                                    // through the buttons below.
                                    sheetBehavior.removeBottomSheetCallback(sheetCallback);

                                    TextView title = infoView.findViewById(R.id.txt_infojudul);
                                    TextView content = infoView.findViewById(R.id.txt_infojuduldetail);
                                    CardView btnLeft = infoView.findViewById(R.id.btn_infokiri);
                                    TextView txtLeft = infoView.findViewById(R.id.txt_infokiri);
                                    CardView btnRight = infoView.findViewById(R.id.btn_infokanan);
                                    TextView txtRight = infoView.findViewById(R.id.txt_infokanan);
                                    CardView btnClose = infoView.findViewById(R.id.btn_tutup);

                                    if(language.equals(StringCipher.decode(1020325858778142948L)))
                                    {
                                        title.setText(StringCipher.decode(1020325845893241060L));
                                        content.setText(StringCipher.decode(1020325738519058660L));
                                        txtLeft.setText(StringCipher.decode(1020324978309847268L));
                                        txtRight.setText(StringCipher.decode(1020324922475272420L));
                                    }
                                    else
                                    {
                                        title.setText(StringCipher.decode(1020324866640697572L));
                                        content.setText(StringCipher.decode(1020324793626253540L));
                                        txtLeft.setText(StringCipher.decode(1020324102136518884L));
                                        txtRight.setText(StringCipher.decode(1020324050596911332L));
                                    }

                                    // The close, pay and watch-ad buttons each get a listener
                                    // class that holds this activity so it can act on the dialog
                                    // and the ad state.
                                    btnClose.setOnClickListener(new DismissClickListener(DaftarActivity.this));
                                    btnLeft.setOnClickListener(new BayarClickListener(DaftarActivity.this));
                                    btnRight.setOnClickListener(new AdClickListener(DaftarActivity.this));

                                    // Not cancelable, so back presses and outside touches do not
                                    // close the sheet; only the buttons do.
                                    infoDialog.setCancelable(false);

                                    infoState = 1;
                                    infoDialog.show();
                                    sheetBehavior.removeBottomSheetCallback(sheetCallback);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                        else
                        {
                            try
                            {
                                Intent i = new Intent(DaftarActivity.this, CariActivity.class);

                                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                                {
                                    startActivity(i);
                                }
                                else
                                {
                                    startActivity(i);
                                    overridePendingTransition(0, R.anim.play_panel_close_background);
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });

            // A synchronous failure while building the type request stops the shimmer and shows
            // the error sheet. Network and parse failures are handled inside loadJenis instead.
            try
            {
                loadJenis();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                shimmerJenis.stopShimmer();
                showInfoDialog();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Runs even if the block above failed. The adapter wraps the kategoriList object itself,
        // reachable through this public field, so entries added to that list appear after the
        // adapter is notified.
        try
        {
            kategoriAdapter = new CategoryAdapter(kategoriList, this);
            // Three columns, vertical scrolling, not reversed.
            layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
            recyclerKategori.setLayoutManager(layoutManager);
            recyclerKategori.setItemAnimator(new DefaultItemAnimator());
            recyclerKategori.setAdapter(kategoriAdapter);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        try
        {
            // Receivers are registered last in onCreate, so broadcasts sent before this point are
            // not received. Their action names are decoded constants.
            IntentFilter grupFilter = new IntentFilter(StringCipher.decode(1020328375628978404L));
            LocalBroadcastManager.getInstance(this).registerReceiver(grupReceiver, grupFilter);

            IntentFilter kategoriFilter = new IntentFilter(StringCipher.decode(1020328349859174628L));
            LocalBroadcastManager.getInstance(this).registerReceiver(kategoriReceiver, kategoriFilter);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses whichever dialog infoDialog currently points to once its sheet reaches
     * STATE_HIDDEN, for example when dragged fully down. It is attached by the two single-button
     * sheets below.
     */
    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState)
        {
            if(newState == BottomSheetBehavior.STATE_HIDDEN)
                infoDialog.dismiss();
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset)
        {

        }
    };

    /**
     * Replaces default back handling: it applies the close-panel transition and finishes without
     * calling super. The back button and showInfoAndClose reuse it.
     */
    @Override
    public void onBackPressed()
    {
        overridePendingTransition(0, R.anim.play_panel_close_background);
        finish();
    }

    /**
     * Unregisters both receivers registered in onCreate, so no broadcast reaches views of a
     * destroyed activity.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(grupReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(kategoriReceiver);
    }

    /**
     * Builds a one-button bottom sheet with localized texts. Its button dismisses the sheet and
     * then leaves the screen through onBackPressed.
     */
    public void showInfoAndClose()
    {
        try
        {
            infoView = getLayoutInflater().inflate(R.layout.info_tombol_satu, null);

            infoDialog = new BottomSheetDialog(this, 0);
            infoDialog.setContentView(infoView);
            sheetBehavior = BottomSheetBehavior.from((View) infoView.getParent());
            // setBottomSheetCallback replaces any earlier callback, so only sheetCallback reacts
            // here and a drag to hidden dismisses infoDialog.
            sheetBehavior.setBottomSheetCallback(sheetCallback);

            TextView title = infoView.findViewById(R.id.txt_infojudul);
            TextView content = infoView.findViewById(R.id.txt_infojuduldetail);
            CardView btnRight = infoView.findViewById(R.id.btn_infokanan);
            TextView txtRight = infoView.findViewById(R.id.txt_infokanan);

            // Same language rule as onCreate: an exact match picks the first texts, anything else
            // picks the second.
            if(language.equals(StringCipher.decode(1020326949699836132L)))
            {
                title.setText(StringCipher.decode(1020326936814934244L));
                content.setText(StringCipher.decode(1020326868095457508L));
                txtRight.setText(StringCipher.decode(1020326399944022244L));
            }
            else
            {
                title.setText(StringCipher.decode(1020326374174218468L));
                content.setText(StringCipher.decode(1020326322634610916L));
                txtRight.setText(StringCipher.decode(1020325884547946724L));
            }

            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    infoDialog.dismiss();
                    onBackPressed();
                }
            });

            // Not cancelable, so the only exits are the button or a drag to hidden through
            // sheetCallback.
            infoDialog.setCancelable(false);

            infoView.setBackgroundColor(Color.WHITE);

            infoDialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same one-button sheet as showInfoAndClose, but its button only dismisses the sheet and the
     * user stays on this screen. It is the error notice for failed type loading.
     */
    public void showInfoDialog()
    {
        try
        {
            infoView = getLayoutInflater().inflate(R.layout.info_tombol_satu, null);

            infoDialog = new BottomSheetDialog(this, 0);
            infoDialog.setContentView(infoView);
            sheetBehavior = BottomSheetBehavior.from((View) infoView.getParent());
            // Gives drag-to-hide the same dismissal as the button.
            sheetBehavior.setBottomSheetCallback(sheetCallback);

            TextView title = infoView.findViewById(R.id.txt_infojudul);
            TextView content = infoView.findViewById(R.id.txt_infojuduldetail);
            CardView btnRight = infoView.findViewById(R.id.btn_infokanan);
            TextView txtRight = infoView.findViewById(R.id.txt_infokanan);

            if(language.equals(StringCipher.decode(1020327744268785892L)))
            {
                title.setText(StringCipher.decode(1020327731383884004L));
                content.setText(StringCipher.decode(1020327671254341860L));
                txtRight.setText(StringCipher.decode(1020327396376434916L));
            }
            else
            {
                title.setText(StringCipher.decode(1020327370606631140L));
                content.setText(StringCipher.decode(1020327271822383332L));
                txtRight.setText(StringCipher.decode(1020326975469639908L));
            }

            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    infoDialog.dismiss();
                }
            });

            infoDialog.setCancelable(false);

            infoView.setBackgroundColor(Color.WHITE);

            infoDialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Starts the type shimmer and posts the encrypted user id and language to jenisUrl. On a
     * matching status it rebuilds jenisList from the returned array and shows it; on failure it
     * shows the error sheet.
     */
    private void loadJenis()
    {
        recyclerJenis.setVisibility(View.GONE);
        shimmerJenis.setVisibility(View.VISIBLE);
        shimmerJenis.startShimmer();

        // Both values are encrypted with a decoded key before the request is built. They are
        // captured as finals for getParams.
        final String encUser = encrypt(userId, StringCipher.decode(1020328328384338148L));
        final String encLanguage = encrypt(language, StringCipher.decode(1020328255369894116L));

        Request<NetworkResponse> objectRequest = new ApiRequest(Request.Method.POST, jenisUrl, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response)
            {
                JSONObject obj= null;
                try
                {
                    // The body is decoded with the charset from the response headers. Volley's
                    // parseCharset falls back to ISO-8859-1 when none is given.
                    String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    obj = new JSONObject(json);

                    try
                    {
                        String status = obj.getString(StringCipher.decode(1020328994104269028L));
                        // Any other status leaves the shimmer running and the list hidden, with no
                        // message.
                        if(status.equals(StringCipher.decode(1020328976924399844L)))
                        {
                            // Old entries are cleared so a repeated load replaces the list instead
                            // of appending to it.
                            if(jenisList.size() > 0)
                            {
                                jenisList.clear();
                            }

                            JSONArray jsonArray = obj.getJSONArray(StringCipher.decode(1020328968334465252L));
                            for (int i = 0; i < jsonArray.length(); i++)
                            {
                                JSONObject jsonObj = jsonArray.getJSONObject(i);
                                // Each array element must hold a string under the decoded key. A
                                // missing key throws JSONException into the inner catch below.
                                String typeName = jsonObj.getString(StringCipher.decode(1020328942564661476L));

                                TypeItem typeItem = new TypeItem();
                                typeItem.name = typeName;
                                jenisList.add(typeItem);

                                // Adapter, layout manager and animator are rebuilt on every
                                // iteration, so the adapter from the last item is the one shown.
                                // With an empty array no adapter is set, yet the list is still
                                // made visible below.
                                jenisAdapter = new TypeAdapter(jenisList, DaftarActivity.this);
                                jenisAdapter.notifyDataSetChanged();

                                recyclerJenis.setLayoutManager(new LinearLayoutManager(DaftarActivity.this,
                                        LinearLayoutManager.HORIZONTAL, false));
                                recyclerJenis.setItemAnimator(new DefaultItemAnimator());
                                recyclerJenis.setAdapter(jenisAdapter);
                            }

                            recyclerJenis.setVisibility(View.VISIBLE);
                            shimmerJenis.setVisibility(View.GONE);
                            shimmerJenis.stopShimmer();
                        }
                    }
                    catch (JSONException e)
                    {
                        recyclerJenis.setVisibility(View.GONE);
                        shimmerJenis.setVisibility(View.VISIBLE);
                        shimmerJenis.stopShimmer();
                        e.printStackTrace();
                    }
                }
                catch (UnsupportedEncodingException | JSONException e)
                {
                    e.printStackTrace();
                    shimmerJenis.stopShimmer();
                    showInfoDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                error.printStackTrace();
                recyclerJenis.setVisibility(View.GONE);
                shimmerJenis.setVisibility(View.VISIBLE);
                shimmerJenis.stopShimmer();
                showInfoDialog();
            }
        }) {
            @Override
            public Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put(StringCipher.decode(1020328882435119332L), encUser);
                params.put(StringCipher.decode(1020328843780413668L), encLanguage);
                return params;
            }
        };

        // A 15000 ms timeout with 1 retry and backoff 1.0. Volley grows the timeout by timeout
        // times backoff, so the retry waits 30000 ms, and the worst case is about 45000 ms before
        // the error listener runs.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));

        // The queue is created on first use and shared by the type, group and category loads.
        if(requestQueue == null)
        {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(objectRequest);
    }

    /**
     * Static and given the activity explicitly, so the receivers and the listener classes can
     * start a group load. It shows the group shimmer and posts the encrypted user, language and
     * type; DaftarResponseListener and DaftarErrorListener handle the reply.
     */
    public static void loadGrup(DaftarActivity parent, final String encJenis)
    {
        try
        {
            parent.recyclerGrup.setVisibility(View.GONE);
            parent.shimmerGrup.setVisibility(View.VISIBLE);
            parent.shimmerGrup.startShimmer();

            // Each loader uses its own decoded key for user and language. The encrypted forms
            // differ between endpoints even for the same input.
            final String encUser = encrypt(parent.userId, StringCipher.decode(1020328182355450084L));
            final String encLanguage = encrypt(parent.language, StringCipher.decode(1020328109341006052L));

            GrupRequest grupRequest = new GrupRequest(parent,
                    Request.Method.POST, grupUrl, new DaftarResponseListener(parent),
                    new DaftarErrorListener(parent), encUser, encLanguage, encJenis);

            // A 500000 ms timeout with 1 retry and backoff 1.0, so the retry waits 1000000 ms.
            grupRequest.setRetryPolicy(new DefaultRetryPolicy(500000,
                    1,1.0f));

            if(parent.requestQueue == null)
            {
                parent.requestQueue = Volley.newRequestQueue(parent);
            }
            parent.requestQueue.add(grupRequest);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Posts one page of categories for the given type and group. ListResponseListener receives the
     * same encrypted type and group, so it has the values this page was requested with.
     */
    public static void loadKategori(DaftarActivity parent, final int page, final String encJenis,
                             final String encGrup)
    {
        try
        {
            parent.recyclerKategori.setVisibility(View.GONE);
            parent.shimmerKategori.setVisibility(View.VISIBLE);
            parent.shimmerKategori.startShimmer();

            final String encUser = encrypt(parent.userId, StringCipher.decode(1020328036326562020L));
            final String encLanguage = encrypt(parent.language, StringCipher.decode(1020327963312117988L));

            ListPageRequest kategoriRequest = new ListPageRequest(parent,
                    Request.Method.POST, kategoriUrl, new ListResponseListener(parent, encJenis, encGrup),
                    new ListErrorListener(parent), encUser, encLanguage, encJenis, encGrup, page);

            // Same long timeout and single retry as the group request.
            kategoriRequest.setRetryPolicy(new DefaultRetryPolicy(500000,
                    1,1.0f));

            if(parent.requestQueue == null)
            {
                parent.requestQueue = Volley.newRequestQueue(parent);
            }
            parent.requestQueue.add(kategoriRequest);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Encrypts data with a key built from the bytes of securityKey and returns the result as
     * Base64 text. The algorithm and transformation names are decoded at run time.
     */
    public static String encrypt(String data, String securityKey)
    {
        Key key;
        Cipher cipher;
        byte[] encVal;
        try
        {
            //Create key and cipher
            key = new SecretKeySpec(securityKey.getBytes(), StringCipher.decode(1020323810078742756L));
            cipher = Cipher.getInstance(StringCipher.decode(1020323792898873572L));
            cipher.init(Cipher.ENCRYPT_MODE, key);

            // encrypt the message
            encVal = cipher.doFinal(data.getBytes());
        }
        catch (Exception e)
        {
            encVal = null;
            System.out.println(e.toString());
        }

        // Base64.DEFAULT wraps lines at 76 characters and ends with a newline, so the returned
        // string carries that trailing newline into the request fields.
        return new String(Base64.encode(encVal, Base64.DEFAULT));
    }
}
