/*
 * Shows the signed-in user's favorite categories in a four-column grid, with title texts and
 * dialogs in one of two languages picked by the stored language setting. onCreate reads the
 * session, wires the back and search buttons, and may start loading an interstitial ad. Each
 * onResume calls loadFavorites, which shows a shimmer placeholder, posts an encrypted user key and
 * language, then fills the grid or opens a bottom-sheet error dialog. The search button either
 * opens CariActivity or, when an ad is held and dialogState is 0, first shows a sheet offering a
 * payment or an ad.
 */
package com.solrilia.veltabex.Favorite;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.solrilia.veltabex.Cari.CariActivity;
import com.solrilia.veltabex.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.RequestQueue;
import app.client.core.ApiRequest;
import app.SessionManager;
import app.kategori.FavoriteAdClick;
import app.kategori.FavoriteAdLoadCallback;
import app.kategori.FavoriteCloseClick;
import app.kategori.FavoriteDismissClick;
import app.kategori.FavoritePaymentClick;
import app.kategori.KategoriAdapter;
import app.kategori.KategoriItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.text.StringCipher;

/**
 * Fields are public, and the ad-load, close, payment, ad and dismiss handler objects are built
 * with this activity instance, so those handlers can reach its dialog, ad and state fields.
 */
public class FavoriteActivity extends AppCompatActivity {
    public SessionManager session;
    public BottomSheetBehavior sheetBehavior;
    public View infoView;
    public CardView searchButton;
    public CardView backButton;
    public RecyclerView recyclerView;
    public List<KategoriItem> favoriteItems;
    public KategoriAdapter favoriteAdapter;
    public ShimmerFrameLayout shimmerLayout;
    public String language;
    /**
     * The decoded defaults for userKey and adFlag only last until onCreate replaces them with the
     * values stored in the session.
     */
    public String userKey = StringCipher.decode(1020291898471733476L);
    public String adFlag = StringCipher.decode(1020291889881798884L);
    public BottomSheetDialog infoDialog;
    public InterstitialAd interstitialAd;
    public TextView titleView;
    public TextView subtitleView;
    /**
     * Gates the search-button offer sheet: it opens only while this is 0, and it is set to 1 when
     * that sheet is shown.
     */
    public int dialogState = 0;
    /**
     * Created lazily by the first loadFavorites call and reused by every later reload.
     */
    public RequestQueue requestQueue;
    public static String apiUrl = StringCipher.decode(1020287431705745636L);
    /**
     * Dismisses whichever dialog infoDialog holds at that moment once its sheet is dragged or
     * collapsed to the hidden state, so swiping a sheet away closes the dialog rather than leaving
     * an empty window.
     */
    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                infoDialog.dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };
    /**
     * Builds a key spec from strKey's bytes and a cipher from decoded algorithm names, encrypts
     * str, and returns the result as Base64 text; any failure while setting up or running the
     * cipher is caught and only printed.
     */
    public static String encryptAes(String str, String strKey) {
        byte[] encrypted_aes = null;
        try {
            // getBytes() uses the platform default charset, so the key length in bytes depends on
            // strKey's characters as well as their count.
            SecretKeySpec secretKeySpec = new SecretKeySpec(strKey.getBytes(), StringCipher.decode(1020287539079928036L));
            @SuppressLint("GetInstance") Cipher cipher = Cipher.getInstance(StringCipher.decode(1020287521900058852L));
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            encrypted_aes = cipher.doFinal(str.getBytes());
        } catch(Exception e) {
            System.out.println(e.toString());
        }
        // Base64.DEFAULT inserts line breaks in long output and ends it with a newline, and that
        // newline is sent with the request parameters.
        return new String(Base64.encode(encrypted_aes, Base64.DEFAULT));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        try {
            session = new SessionManager(this);
            // Both values come from the session's user map; adFlag decides every ad branch below,
            // and userKey is later encrypted into the favorites request.
            HashMap<String, String> user = session.getUserDetails();
            userKey = user.get(StringCipher.decode(1020291881291864292L));
            adFlag = user.get(StringCipher.decode(1020291842637158628L));
            HashMap<String, String> settings = session.getLanguageDetails();
            language = settings.get(StringCipher.decode(1020291795392518372L));
            searchButton = findViewById(R.id.btn_cari);
            backButton = findViewById(R.id.btn_kembali);
            recyclerView = findViewById(R.id.recylerviewfavorite);
            shimmerLayout = findViewById(R.id.shimmerfavorite);
            favoriteItems = new ArrayList<>();
            titleView = findViewById(R.id.t_favoritejudul);
            subtitleView = findViewById(R.id.t_favoritesubjudul);
            // Only an exact match with the decoded language code selects the id_ strings; any
            // other value, including an unexpected one, falls back to the en_ strings.
            if (language.equals(StringCipher.decode(1020291748147878116L))) {
                titleView.setText(this.getString(R.string.id_favoritejudul));
                subtitleView.setText(this.getString(R.string.id_favoritesubjudul));
            }
            else {
                titleView.setText(this.getString(R.string.en_favoritejudul));
                subtitleView.setText(this.getString(R.string.en_favoritesubjudul));
            }
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // When adFlag differs from the decoded value, an interstitial load is requested;
            // FavoriteAdLoadCallback receives this activity, so the result is handled there rather
            // than here.
            if (!adFlag.equals(StringCipher.decode(1020291735262976228L))) {
                if (interstitialAd == null) {
                    AdRequest adRequest =
                            new AdRequest.Builder().build();
                    InterstitialAd.load(this,getString(R.string.interstitial),adRequest,new FavoriteAdLoadCallback(FavoriteActivity.this));
                }
            }
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Three outcomes: adFlag equal to the decoded value opens search directly;
                    // otherwise, if an ad is held, the offer sheet may be shown; with no ad held,
                    // search opens directly.
                    if (!adFlag.equals(StringCipher.decode(1020292611436304612L))) {
                        if (interstitialAd != null) {
                            // When dialogState is already 1 while an ad is held, a tap does
                            // nothing here, which keeps repeated taps from stacking sheets.
                            if (dialogState == 0) {
                                try {
                                    infoView = getLayoutInflater().inflate(R.layout.info_tombol_lihatiklan, null);
                                    infoDialog = new BottomSheetDialog(FavoriteActivity.this, 0);
                                    infoDialog.setContentView(infoView);
                                    sheetBehavior = BottomSheetBehavior.from((View) infoView.getParent());
                                    sheetBehavior.addBottomSheetCallback(sheetCallback);
                                    sheetBehavior.removeBottomSheetCallback(sheetCallback);
                                    TextView titleView = infoView.findViewById(R.id.txt_infojudul);
                                    TextView subTitle = infoView.findViewById(R.id.txt_infojuduldetail);
                                    CardView buyButton = infoView.findViewById(R.id.btn_infokiri);
                                    TextView buyButtonText = infoView.findViewById(R.id.txt_infokiri);
                                    CardView adButton = infoView.findViewById(R.id.btn_infokanan);
                                    TextView adButtonText = infoView.findViewById(R.id.txt_infokanan);
                                    CardView closeButton = infoView.findViewById(R.id.btn_tutup);
                                    if (language.equals(StringCipher.decode(1020289587779328228L))) {
                                        titleView.setText(StringCipher.decode(1020289574894426340L));
                                        subTitle.setText(StringCipher.decode(1020289467520243940L));
                                        buyButtonText.setText(StringCipher.decode(1020288707311032548L));
                                        adButtonText.setText(StringCipher.decode(1020288651476457700L));
                                    }
                                    else {
                                        titleView.setText(StringCipher.decode(1020288595641882852L));
                                        subTitle.setText(StringCipher.decode(1020288522627438820L));
                                        buyButtonText.setText(StringCipher.decode(1020287831137704164L));
                                        adButtonText.setText(StringCipher.decode(1020287779598096612L));
                                    }
                                    closeButton.setOnClickListener(new FavoriteCloseClick(FavoriteActivity.this));
                                    buyButton.setOnClickListener(new FavoritePaymentClick(FavoriteActivity.this));
                                    adButton.setOnClickListener(new FavoriteAdClick(FavoriteActivity.this));
                                    // Back presses and outside taps cannot close the sheet, so
                                    // only the close, payment and ad handlers end it.
                                    infoDialog.setCancelable(false);
                                    // Set before show() so that a tap arriving while the sheet is
                                    // opening already finds the state at 1.
                                    dialogState = 1;
                                    infoDialog.show();
                                    sheetBehavior.removeBottomSheetCallback(sheetCallback);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        else {
                            try {
                                Intent searchAction = new Intent(FavoriteActivity.this, CariActivity.class);
                                // Both branches start CariActivity; only on Android 9 (P) and
                                // older is the exit animation overridden after starting it.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                    startActivity(searchAction);
                                }
                                else {
                                    startActivity(searchAction);
                                    overridePendingTransition(0, R.anim.play_panel_close_background);
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    else {
                        // Same navigation as the no-ad branch above, used when adFlag equals its
                        // decoded value.
                        try {
                            Intent searchAction = new Intent(FavoriteActivity.this, CariActivity.class);
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                startActivity(searchAction);
                            }
                            else {
                                startActivity(searchAction);
                                overridePendingTransition(0, R.anim.play_panel_close_background);
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        // Finishes without calling the superclass method, so the custom close animation is the
        // only back behavior; showErrorSheet also uses this to leave the screen.
        overridePendingTransition(0, R.anim.play_panel_close_background);
        finish();
    }
    /**
     * Shown when the server answers but the data cannot be used; it reuses the shared infoDialog,
     * infoView and sheetBehavior fields, so it replaces whatever dialog those fields held before.
     */
    public void showErrorSheet() {
        try {
            infoView = getLayoutInflater().inflate(R.layout.info_tombol_satu, null);
            infoDialog = new BottomSheetDialog(FavoriteActivity.this, 0);
            infoDialog.setContentView(infoView);
            sheetBehavior = BottomSheetBehavior.from((View) infoView.getParent());
            // setBottomSheetCallback replaces any earlier callback on this sheet, leaving
            // sheetCallback as its only listener.
            sheetBehavior.setBottomSheetCallback(sheetCallback);
            TextView titleView = infoView.findViewById(R.id.txt_infojudul);
            TextView subTitle = infoView.findViewById(R.id.txt_infojuduldetail);
            CardView rightButton = infoView.findViewById(R.id.btn_infokanan);
            TextView rightButtonText = infoView.findViewById(R.id.txt_infokanan);
            if (language.equals(StringCipher.decode(1020290760305400036L))) {
                titleView.setText(StringCipher.decode(1020290747420498148L));
                subTitle.setText(StringCipher.decode(1020290640046315748L));
                rightButtonText.setText(StringCipher.decode(1020290171894880484L));
            }
            else {
                titleView.setText(StringCipher.decode(1020290146125076708L));
                subTitle.setText(StringCipher.decode(1020290051635796196L));
                rightButtonText.setText(StringCipher.decode(1020289613549132004L));
            }
            // Dismisses the sheet and then leaves the screen, since a favorites list that cannot
            // be read has nothing else to show.
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    infoDialog.dismiss();
                    onBackPressed();
                }
            });
            infoDialog.setCancelable(false);
            infoView.setBackgroundColor(Color.WHITE);
            infoDialog.show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The shimmer is started first and the grid hidden, so every outcome below must decide what to
     * show; the request runs asynchronously and its listeners update the views later on the main
     * thread.
     */
    public final void loadFavorites() {
        recyclerView.setVisibility(View.GONE);
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
        // Each value is encrypted with its own decoded key before the request is built, so
        // getParams only returns values that are already prepared.
        String encryptedUserKey = encryptAes(userKey, StringCipher.decode(1020291700903237860L));
        String encryptedLanguage = encryptAes(language, StringCipher.decode(1020291627888793828L));
        Request<NetworkResponse> favoriteRequest = new ApiRequest(Request.Method.POST, apiUrl,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String responseString = "";
                        String errorCode;
                        String categoryCode;
                        String categoryName;
                        String categoryDescription;
                        String categoryImage;
                        String categoryImageId;
                        String categoryRate;
                        String categoryLock;
                        String categoryLockMessage;
                        try {
                            // Decodes the body with the charset from the Content-Type header,
                            // which Volley's parser takes as ISO-8859-1 when none is given.
                            responseString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                            JSONObject responseObject = new JSONObject(responseString);
                            try {
                                errorCode = responseObject.getString(StringCipher.decode(1020292577076566244L));
                                // Only this decoded status value counts as success; any other
                                // status shows the error sheet.
                                if (errorCode.equals(StringCipher.decode(1020292559896697060L))) {
                                    // Clearing first keeps a reload after each onResume from
                                    // appending the same favorites again.
                                    if (favoriteItems.size() > 0) {
                                        favoriteItems.clear();
                                    }
                                    JSONArray resultArray = responseObject.getJSONArray(StringCipher.decode(1020292551306762468L));
                                    for (int i = 0; i < resultArray.length(); i++) {
                                        JSONObject jObject = resultArray.getJSONObject(i);
                                        // getString throws JSONException if any of these eight
                                        // keys is absent, which sends the whole response to the
                                        // inner catch even when earlier items parsed fine.
                                        categoryCode = jObject.getString(StringCipher.decode(1020292512652056804L));
                                        categoryName = jObject.getString(StringCipher.decode(1020292456817481956L));
                                        categoryDescription = jObject.getString(StringCipher.decode(1020292400982907108L));
                                        categoryImage = jObject.getString(StringCipher.decode(1020292323673495780L));
                                        categoryImageId = jObject.getString(StringCipher.decode(1020292237774149860L));
                                        categoryRate = jObject.getString(StringCipher.decode(1020292160464738532L));
                                        categoryLock = jObject.getString(StringCipher.decode(1020292104630163684L));
                                        categoryLockMessage = jObject.getString(StringCipher.decode(1020292048795588836L));
                                        KategoriItem item = new KategoriItem();
                                        item.code = categoryCode;
                                        // Names longer than two characters become capitalized,
                                        // e.g. "sEMUA" gives "S" + "emua" = "Semua"; one- or
                                        // two-character names such as "tv" are kept exactly as
                                        // received.
                                        if (categoryName.length() > 2) {
                                            item.name = categoryName.substring(0, 1).toUpperCase() + categoryName.substring(1).toLowerCase();
                                        }
                                        else {
                                            item.name = categoryName;
                                        }
                                        item.image = categoryImage;
                                        item.locked = categoryLock;
                                        favoriteItems.add(item);
                                        // The adapter, layout manager and animator are rebuilt
                                        // after every added item with the list so far, so once the
                                        // loop ends the adapter holds the full list.
                                        favoriteAdapter = new KategoriAdapter(favoriteItems, FavoriteActivity.this);
                                        favoriteAdapter.notifyDataSetChanged();
                                        // Four columns scrolling vertically, so ten favorites fill
                                        // two full rows and two cells of a third.
                                        recyclerView.setLayoutManager(new GridLayoutManager(FavoriteActivity.this, 4, RecyclerView.VERTICAL, false));
                                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                                        recyclerView.setAdapter(favoriteAdapter);
                                    }
                                    // For an empty result array the loop never runs, so the grid
                                    // is shown without a new adapter being attached on this pass.
                                    recyclerView.setVisibility(View.VISIBLE);
                                    shimmerLayout.setVisibility(View.GONE);
                                    shimmerLayout.stopShimmer();
                                }
                                else {
                                    // The shimmer stays visible but stopped behind the error
                                    // sheet, and the grid stays hidden.
                                    recyclerView.setVisibility(View.GONE);
                                    shimmerLayout.setVisibility(View.VISIBLE);
                                    shimmerLayout.stopShimmer();
                                    showErrorSheet();
                                }
                            } catch (JSONException e) {
                                recyclerView.setVisibility(View.GONE);
                                shimmerLayout.setVisibility(View.VISIBLE);
                                shimmerLayout.stopShimmer();
                                e.printStackTrace();
                                showErrorSheet();
                            }
                        } catch (UnsupportedEncodingException | JSONException e) {
                            e.printStackTrace();
                            shimmerLayout.stopShimmer();
                            showErrorSheet();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                recyclerView.setVisibility(View.GONE);
                shimmerLayout.setVisibility(View.VISIBLE);
                shimmerLayout.stopShimmer();
                try {
                    infoView = getLayoutInflater().inflate(R.layout.info_tombol_satu, null);
                    infoDialog = new BottomSheetDialog(FavoriteActivity.this, 0);
                    infoDialog.setContentView(infoView);
                    sheetBehavior = BottomSheetBehavior.from((View) infoView.getParent());
                    sheetBehavior.setBottomSheetCallback(sheetCallback);
                    TextView titleView = infoView.findViewById(R.id.txt_infojudul);
                    TextView subTitle = infoView.findViewById(R.id.txt_infojuduldetail);
                    CardView rightButton = infoView.findViewById(R.id.btn_infokanan);
                    TextView rightButtonText = infoView.findViewById(R.id.txt_infokanan);
                    if (language.equals(StringCipher.decode(1020291554874349796L))) {
                        titleView.setText(StringCipher.decode(1020291541989447908L));
                        subTitle.setText(StringCipher.decode(1020291481859905764L));
                        rightButtonText.setText(StringCipher.decode(1020291206981998820L));
                    }
                    else {
                        titleView.setText(StringCipher.decode(1020291181212195044L));
                        subTitle.setText(StringCipher.decode(1020291082427947236L));
                        rightButtonText.setText(StringCipher.decode(1020290786075203812L));
                    }
                    // Unlike showErrorSheet, what this button does is left to
                    // FavoriteDismissClick, which receives this activity.
                    rightButton.setOnClickListener(new FavoriteDismissClick(FavoriteActivity.this));
                    infoDialog.setCancelable(false);
                    infoView.setBackgroundColor(Color.WHITE);
                    infoDialog.show();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })
        {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put(StringCipher.decode(1020291984371079396L), encryptedUserKey);
                params.put(StringCipher.decode(1020291945716373732L), encryptedLanguage);
                return params;
            }
        };
        // 15000 ms timeout, one retry, multiplier 1.0: Volley adds timeout × multiplier before the
        // retry, so it waits 15 s, then 30 s, about 45 s in total before onErrorResponse.
        favoriteRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                1.0f
        ));
        // One queue per activity instance, so reloads from later onResume calls do not create
        // extra worker threads.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(favoriteRequest);
    }
    @Override
    public void onResume() {
        super.onResume();
        try {
            loadFavorites();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
