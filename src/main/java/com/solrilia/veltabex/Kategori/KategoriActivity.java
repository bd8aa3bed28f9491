/*
 * Shows one category's video list and lets the user mark the category as a favourite. The category
 * id comes from the launching intent; the user token and language come from the session. Videos
 * are requested through CategoryListRequest one second after creation, on pull-to-refresh and
 * whenever the sort order is toggled, and each of these calls starts at page 1. The listeners are
 * handed this activity to fill in the results. On every resume the favourite state is fetched and
 * decrypted in two stages to show either the favourite or the unfavourite icon, and tapping an
 * icon posts an add or remove request. All requests share one lazily created Volley queue with the
 * same long timeout and a single retry.
 */
package com.solrilia.veltabex.Kategori;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.toolbox.Volley;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.solrilia.veltabex.Cari.CariActivity;
import com.solrilia.veltabex.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.SessionManager;
import app.category.AddFavoriteErrorListener;
import app.category.AddFavoriteListener;
import app.category.AddFavoriteRequest;
import app.category.CategoryListRequest;
import app.category.CategoryLoadErrorListener;
import app.category.CategoryLoadListener;
import app.category.RemoveFavoriteErrorListener;
import app.category.RemoveFavoriteListener;
import app.category.RemoveFavoriteRequest;
import kategori.video.VideoAdapter;
import kategori.video.VideoItem;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;
import app.text.StringCipher;

public class KategoriActivity extends AppCompatActivity {
    /**
     * Static addresses shared by all instances: video pages, favourite status, add favourite and
     * remove favourite.
     */
    public static String episodesUrl = StringCipher.decode(1020277961302857956L);
    public static String statusUrl = StringCipher.decode(1020277664950114532L);
    public static String addFavoriteUrl = StringCipher.decode(1020277059359725796L);
    public static String removeFavoriteUrl = StringCipher.decode(1020277355712469220L);
    public SessionManager session;
    public String language;
    /**
     * Starts from a fixed decoded default and is replaced in onCreate only when the session read
     * succeeds.
     */
    public String userToken = StringCipher.decode(1020280929125259492L);
    public String categoryId;
    /**
     * Holds the current sort value; it is passed to both the list request and
     * CategoryLoadListener.
     */
    public String sortOrder = StringCipher.decode(1020280946305128676L);
    public BottomSheetBehavior bottomSheet;
    public View sheetView;
    public BottomSheetDialog infoDialog;
    public VideoAdapter adapter;
    public List<VideoItem> items;
    public LinearLayoutManager layoutManager;
    public RequestQueue requestQueue;
    public int pageSize = 50;
    public int pageNumber;
    public TextView nameView;
    public TextView descriptionView;
    public TextView episodeView;
    public TextView sortView;
    public TextView subtitleView;
    public CardView paramCard;
    public RecyclerView videoList;
    public ImageView categoryImage;
    public ImageView favoriteIcon;
    public ImageView unfavoriteIcon;
    public ShimmerFrameLayout shimmerVideo;
    public ProgressBar progressBar;
    public LinearLayout favoriteLayout;
    public CardView backButton;
    public CardView searchButton;
    public SwipeRefreshLayout refreshLayout;

    public KategoriActivity() {
        StringCipher.decode(1020280920535324900L);
    }

    // Encrypts the text with the given key and returns it Base64-encoded
    public static String encrypt(String toEncrypt, String securityKey) {
        // Stays null if any step throws; the key bytes come from the platform default charset.
        byte[] result = null;
        try {
            SecretKeySpec key = new SecretKeySpec(securityKey.getBytes(), StringCipher.decode(1020278068677040356L));
            Cipher cipher = Cipher.getInstance(StringCipher.decode(1020278051497171172L));
            cipher.init(Cipher.ENCRYPT_MODE, key);
            result = cipher.doFinal(toEncrypt.getBytes());
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        // Base64.DEFAULT wraps lines every 76 characters and appends a newline.
        return new String(Base64.encode(result, Base64.DEFAULT));
    }

    // Decodes the Base64 text and decrypts it with the given key; text that fails to decrypt
    // gives empty text
    public static String decrypt(String toDecrypt, String securityKey) {
        // One fixed substring is replaced by another throughout the input before Base64 decoding.
        String param = toDecrypt.replace(StringCipher.decode(1020278266245535972L), StringCipher.decode(1020278257655601380L));
        byte[] result = new byte[0];
        try {
            SecretKeySpec key = new SecretKeySpec(securityKey.getBytes(), StringCipher.decode(1020278249065666788L));
            Cipher cipher = Cipher.getInstance(StringCipher.decode(1020278231885797604L));
            cipher.init(Cipher.DECRYPT_MODE, key);
            result = cipher.doFinal(Base64.decode(param, Base64.DEFAULT));
        } catch (Exception e) {
            System.out.println(StringCipher.decode(1020278141691484388L) + e.toString());
        }
        // Decoded with the platform default charset.
        return new String(result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kategori);

        // If any session read throws, userToken keeps its default and language stays null.
        try {
            session = new SessionManager(this);
            HashMap<String, String> details = session.getUserDetails();
            userToken = details.get(StringCipher.decode(1020280911945390308L));
            String detail = details.get(StringCipher.decode(1020280873290684644L));
            HashMap<String, String> languageDetails = session.getLanguageDetails();
            language = languageDetails.get(StringCipher.decode(1020280826046044388L));
        } catch (Exception e) {
            e.printStackTrace();
        }

        backButton = findViewById(R.id.btn_kembali);
        searchButton = findViewById(R.id.btn_cari);
        refreshLayout = findViewById(R.id.swipe);
        categoryImage = findViewById(R.id.img_kategorifotobulat);
        nameView = findViewById(R.id.txt_kategorinama);
        descriptionView = findViewById(R.id.txt_kategorideskripsi);
        episodeView = findViewById(R.id.txt_episode);
        sortView = findViewById(R.id.txt_urutkan);
        paramCard = findViewById(R.id.linearparam);
        videoList = findViewById(R.id.recylerviewvideo);
        shimmerVideo = findViewById(R.id.shimmervideo);
        progressBar = findViewById(R.id.loading);
        // The shimmer starts here, before any request exists, so a placeholder shows during the
        // one-second delay before the first load.
        shimmerVideo.setVisibility(View.VISIBLE);
        shimmerVideo.startShimmer();
        subtitleView = findViewById(R.id.t_kategorisubjudul);
        favoriteLayout = findViewById(R.id.linear_favorite);
        favoriteIcon = findViewById(R.id.ic_kategori_favorite);
        unfavoriteIcon = findViewById(R.id.ic_kategori_unfavorite);

        // One decoded language code selects the id_ resources; anything else falls back to the en_
        // ones.
        if (language.equals(StringCipher.decode(1020280778801404132L))) {
            subtitleView.setText(getString(R.string.id_kategorisubjudul));
            sortView.setText(getString(R.string.id_kategoriurutkan));
        } else {
            subtitleView.setText(getString(R.string.en_kategorisubjudul));
            sortView.setText(getString(R.string.en_kategoriurutkan));
        }

        // Read from the launching intent and sent with every request this screen makes.
        categoryId = this.getIntent().getStringExtra(StringCipher.decode(1020280765916502244L));

        items = new ArrayList<>();
        try {
            // The adapter is given the same items list the listeners work with. A
            // GridLayoutManager with a span count of 1 lays the videos out as a single vertical
            // column.
            adapter = new VideoAdapter(items, this);
            layoutManager = new GridLayoutManager(this, 1, LinearLayoutManager.VERTICAL, false);
            videoList.setLayoutManager(layoutManager);
            videoList.setItemAnimator(new DefaultItemAnimator());
            videoList.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Kept hidden until a status reply has been parsed in checkFavoriteStatus.
        favoriteLayout.setVisibility(View.GONE);

        // The favourite icon posts an add request and the unfavourite icon a remove request. Which
        // icon is visible is decided by the last status reply.
        favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFavorite(KategoriActivity.this);
            }
        });

        unfavoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestUnfavorite(KategoriActivity.this);
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent searchAction = new Intent(KategoriActivity.this, CariActivity.class);
                    // Both branches open the search screen. Only on API 28 and below is the
                    // transition overridden after starting it.
                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        startActivity(searchAction);
                    } else {
                        startActivity(searchAction);
                        overridePendingTransition(0, R.anim.play_panel_close_background);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        sortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the current value equals the first decoded value it becomes the second; any
                // other value becomes the third.
                sortOrder = sortOrder.equals(StringCipher.decode(1020281259837741284L))?
                        StringCipher.decode(1020281242657872100L):
                        StringCipher.decode(1020281221183035620L);
                // A new order restarts at page 1, so results are not appended under the old
                // ordering.
                pageNumber = 1;
                loadVideos(KategoriActivity.this, pageNumber, sortOrder);
            }
        });

        try {
            // The first load runs 1000 ms after creation on the current thread's looper, which is
            // the main thread in onCreate.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        pageNumber = 1;
                        loadVideos(KategoriActivity.this, pageNumber, sortOrder);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A refresh always reloads from page 1 with the current sort order.
                    pageNumber = 1;
                    loadVideos(KategoriActivity.this, pageNumber, sortOrder);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed(){
        overridePendingTransition(0, R.anim.play_panel_close_background);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the adapter's receiver from the local broadcast manager. The adapter is the
        // one created in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(adapter.receiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // The favourite state is fetched again on every resume, so a change made elsewhere is
            // shown when the user returns.
            checkFavoriteStatus();

            try {
                // Used as a one-shot 100 ms delay. After it, a local broadcast with a fixed action
                // reaches receivers registered for that action in this process.
                new CountDownTimer(100, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        Intent intent = new Intent(StringCipher.decode(1020281204003166436L));
                        LocalBroadcastManager.getInstance(KategoriActivity.this.getApplicationContext()).sendBroadcast(intent);
                    }
                }.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the favourite controls, then posts the encrypted token and category id. The reply is a
     * JSON object with two fields. The first holds a key, encrypted with a fixed key; the second
     * holds the result, encrypted with that recovered key. Once the decrypted result parses, the
     * controls reappear. A status matching neither compared value leaves both icons as they were
     * before.
     */
    public final void checkFavoriteStatus() {
        try {
            // Hidden first, so icons from an earlier status are not shown while the new reply is
            // pending.
            favoriteLayout.setVisibility(View.GONE);
            final String encryptedToken = encrypt(userToken, StringCipher.decode(1020280710081927396L));
            final String encryptedCategory = encrypt(categoryId, StringCipher.decode(1020280637067483364L));
            StringRequest statusRequest = new StringRequest(Request.Method.POST, statusUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject responseObject = new JSONObject(response);
                        final String encryptedKey = responseObject.getString(StringCipher.decode(1020281130988722404L));
                        final String decryptedKey = decrypt(encryptedKey, StringCipher.decode(1020281092334016740L));
                        final String encryptedResult = responseObject.getString(StringCipher.decode(1020281019319572708L));
                        // If either decrypt fails it returns empty text. new JSONObject("") then
                        // throws JSONException, so the catch below hides the controls.
                        final String result = decrypt(encryptedResult, decryptedKey);

                        JSONObject resultObject = new JSONObject(result);
                        final String status = resultObject.getString(StringCipher.decode(1020280980664867044L));
                        favoriteLayout.setVisibility(View.VISIBLE);

                        if(status.equals(StringCipher.decode(1020280963484997860L))) {
                            favoriteIcon.setVisibility(View.VISIBLE);
                            unfavoriteIcon.setVisibility(View.GONE);
                        }

                        if(status.equals(StringCipher.decode(1020280954895063268L))) {
                            favoriteIcon.setVisibility(View.GONE);
                            unfavoriteIcon.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        favoriteLayout.setVisibility(View.GONE);
                    }
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network errors are only logged; the controls stay hidden from the start of
                    // this method.
                    error.printStackTrace();
                }
            }) {
                @Override
                public Map<String,String> getParams(){
                    Map<String,String> params = new HashMap<String, String>();
                    params.put(StringCipher.decode(1020284317854456036L), encryptedToken);
                    params.put(StringCipher.decode(1020284279199750372L), encryptedCategory);
                    return params;
                }
            };

            // 500000 ms timeout, one retry, backoff 1.0, so the retry may wait up to 1000000 ms.
            statusRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));

            // Created once and shared with the list and favourite requests.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }

            requestQueue.add(statusRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static and takes the activity explicitly, so the activity's fields are reached through that
     * parameter. It hides the list and parameter card and restarts the shimmer, then posts the
     * category id, sort value and page number. The reply is handled by CategoryLoadListener, which
     * also receives the sort value, or by CategoryLoadErrorListener.
     */
    public static void loadVideos(KategoriActivity activity, int pageNumber, final String sortBy) {
        try {
            activity.videoList.setVisibility(View.GONE);
            activity.paramCard.setVisibility(View.GONE);
            activity.shimmerVideo.setVisibility(View.VISIBLE);
            activity.shimmerVideo.startShimmer();
            CategoryListRequest postCategoryList = new CategoryListRequest(
                activity,
                Request.Method.POST,
                episodesUrl,
                new CategoryLoadListener(activity, sortBy),
                new CategoryLoadErrorListener(activity),
                activity.categoryId, sortBy, pageNumber);

            // Uses the same retry policy as every other request on this screen.
            postCategoryList.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));

            if (activity.requestQueue == null) {
                activity.requestQueue = Volley.newRequestQueue(activity);
            }

            activity.requestQueue.add(postCategoryList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Encrypts the token and category id with their own fixed keys and posts them through
     * AddFavoriteRequest. The reply is handled by AddFavoriteListener, or by
     * AddFavoriteErrorListener on failure.
     */
    public static void requestFavorite(KategoriActivity activity) {
        try {
            final String encryptedToken = encrypt(activity.userToken, StringCipher.decode(1020280418024151268L));
            final String encryptedCategory = encrypt(activity.categoryId, StringCipher.decode(1020280345009707236L));
            AddFavoriteRequest postRequest = new AddFavoriteRequest(
                    activity,
                    Request.Method.POST,
                    addFavoriteUrl,
                    new AddFavoriteListener(activity),
                    new AddFavoriteErrorListener(activity),
                    encryptedToken, encryptedCategory);

            postRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));

            if (activity.requestQueue == null) {
                activity.requestQueue = Volley.newRequestQueue(activity);
            }

            activity.requestQueue.add(postRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors requestFavorite with its own keys, address, request type and listeners, for removing
     * the favourite.
     */
    public static void requestUnfavorite(KategoriActivity activity) {
        try {
            final String encryptedToken = encrypt(activity.userToken, StringCipher.decode(1020280564053039332L));
            final String encryptedCategory = encrypt(activity.categoryId, StringCipher.decode(1020280491038595300L));
            RemoveFavoriteRequest postRequest = new RemoveFavoriteRequest(
                    activity,
                    Request.Method.POST,
                    removeFavoriteUrl,
                    new RemoveFavoriteListener(activity),
                    new RemoveFavoriteErrorListener(activity),
                    encryptedToken, encryptedCategory);

            postRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));

            if (activity.requestQueue == null) {
                activity.requestQueue = Volley.newRequestQueue(activity);
            }

            activity.requestQueue.add(postRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a one-button bottom sheet from info_tombol_satu with texts in the current language.
     * Because it is cancelable, back presses or outside taps close only the sheet. The button
     * closes the sheet and also leaves the screen.
     */
    public void showInfoSheet() {
        try {
            sheetView = getLayoutInflater().inflate(R.layout.info_tombol_satu, null);
            infoDialog = new BottomSheetDialog(this, 0);
            infoDialog.setContentView(sheetView);
            // The parent exists only after setContentView, so this must follow it.
            bottomSheet = BottomSheetBehavior.from((View) sheetView.getParent());
            bottomSheet.setBottomSheetCallback(sheetCallback);
            TextView uptitle = sheetView.findViewById(R.id.txt_infojudul);
            TextView subtitle = sheetView.findViewById(R.id.txt_infojuduldetail);
            CardView btnRight = sheetView.findViewById(R.id.btn_infokanan);
            TextView txtRight = sheetView.findViewById(R.id.txt_infokanan);
            if(language.equals(StringCipher.decode(1020279477426313444L))) {
                uptitle.setText(StringCipher.decode(1020279464541411556L));
                subtitle.setText(StringCipher.decode(1020279365757163748L));
                txtRight.setText(StringCipher.decode(1020278910490630372L));
            } else {
                uptitle.setText(StringCipher.decode(1020278884720826596L));
                subtitle.setText(StringCipher.decode(1020278768756709604L));
                txtRight.setText(StringCipher.decode(1020278292015339748L));
            }
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    infoDialog.dismiss();
                    onBackPressed();
                }
            });
            infoDialog.setCancelable(true);
            infoDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the sheet is dragged fully down, this also dismisses the dialog so it does not linger
     * without its sheet.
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
}
