/*
 * Plays one video through ExoPlayer and lists the other videos of its category below it, using one
 * shared Volley queue for every server call. onCreate reads the session and the intent extras,
 * builds the player with initPlayer, then requests the video's details (loadVideoDetail) and the
 * first page of the list (loadVideoList). A successful detail reply passes the link to
 * initVideoPlayer and schedules a next-video lookup two seconds later. List picks arrive as local
 * broadcasts on the "video" action and, like the next button, pass an isLoading guard and, for
 * non-Premium users with a loaded interstitial, an ad prompt. Static helpers take the activity
 * instance and post favorite, history and report requests with AES-encrypted codes.
 */
package com.solrilia.veltabex.Play;

import android.app.ActivityOptions;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearSmoothScroller;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.solrilia.veltabex.Bayar.Bayar;
import com.solrilia.veltabex.Cari.CariActivity;
import com.solrilia.veltabex.ServerAddress;
import com.solrilia.veltabex.Splash;
import com.solrilia.veltabex.R;
import com.solrilia.veltabex.Riwayat.RiwayatActivity;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import app.veltabex.player.DuaHistoryErrorListener;
import app.veltabex.player.DuaHistoryRequest;
import app.veltabex.player.DuaAdCallback;
import app.veltabex.player.DuaNextVideoErrorListener;
import app.veltabex.player.DuaNextVideoRequest;
import app.veltabex.player.DuaNextVideoListener;
import app.veltabex.player.DuaPlayerListener;
import app.veltabex.player.DuaFullscreenClickListener;
import app.veltabex.player.DuaRewindClickListener;
import app.veltabex.player.DuaForwardClickListener;
import app.veltabex.player.DuaResizeClickListener;
import app.veltabex.player.DuaCloseClickListener;
import app.veltabex.player.DuaNextVideoLookup;
import app.veltabex.player.DuaPaginationListener;
import app.veltabex.player.DuaFavoriteCheckListener;
import app.veltabex.player.DuaFavoriteCheckErrorListener;
import app.veltabex.player.DuaFavoriteCheckRequest;
import app.veltabex.player.DuaFavoriteListener;
import app.veltabex.player.DuaFavoriteErrorListener;
import app.veltabex.player.DuaFavoriteRequest;
import app.veltabex.player.DuaUnfavoriteListener;
import app.veltabex.player.DuaUnfavoriteErrorListener;
import app.veltabex.player.DuaUnfavoriteRequest;
import app.veltabex.player.DuaReportListener;
import app.veltabex.player.DuaReportErrorListener;
import app.veltabex.player.DuaReportRequest;
import app.veltabex.player.DuaHistoryListener;
import app.SessionManager;
import app.veltabex.player.videolist.VideoAdapter;
import app.veltabex.player.videolist.VideoItem;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayActivityDua extends AppCompatActivity {
    public CardView backButton, searchButton, historyButton;
    public TextView brokenVideoText;
    public LinearLayout toolbarLayout, titleLayout, recyclerLayout;
    public FrameLayout playerContainer;
    public RelativeLayout zoomLayout;
    public SessionManager session;
    /**
     * These hold "-" until onCreate copies the session values over them, and they keep "-" if
     * reading the session throws. userStatus is compared with "Premium" to decide whether a new
     * video is gated by the ad prompt. userLanguage is compared with "id" to choose between the
     * Indonesian and the English texts.
     */
    public String userCode = "-";
    public String userLanguage = "-";
    public String userStatus = "-";
    public TextView videoTitleText, videoDateText, videoDescriptionText;
    public PlayerView playerView;
    public ProgressBar progressBar;
    public FrameLayout fullscreenButton;
    public FrameLayout ratioButton;
    public ImageView fullscreenIcon, fastForwardButton, rewindButton;
    public MediaSource mediaSource;
    /**
     * Built by initPlayer, which releases any previous instance first. Released in onDestroy.
     * initVideoPlayer gives it a new media source for each video, so every video reuses this one
     * instance unless reloadPlayer rebuilds it.
     */
    public SimpleExoPlayer player;
    /**
     * Kept in a field so initVideoPlayer can remove the previous video's listener before adding a
     * new one.
     */
    public DuaPlayerListener playerListener;
    public Toast toast;

    //SWIPE
    public SwipeRefreshLayout swipeRefresh;

    //VIDEOSELANJUTNYA
    public TextView nextText;
    /**
     * The current video. It starts from the "videokode" intent extra, is overwritten by each
     * broadcast pick, and is overwritten again by the "videokode" of each successful detail reply.
     * The next button requests details for whatever it holds at tap time.
     */
    public String videoCode = "-";
    public String videoLink = "-";
    /**
     * Starts from the "kategorikode" intent extra and is replaced by the "videokategorikode" of
     * each successful detail reply. The favorite check, favorite and unfavorite requests send this
     * code, so favorites are kept per category, not per video.
     */
    public String categoryCode = "-";
    public String videoType;
    public String videoTitle;
    public String videoDescription;
    /**
     * The picked item's index in the list, kept as a string and parsed only to set the scroll
     * target. In onReceive the parse runs after loadVideoDetail has already queued its request. A
     * non-numeric value therefore throws into that method's catch, and only the scroll is skipped.
     */
    public String videoPosition;
    public boolean fitMode = false;

    //SHIMMER
    public ShimmerFrameLayout shimmerLayout;

    //RECYCLERVIEW
    public CardView listCard;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    /**
     * Backs the adapter, which receives this same list in onCreate. loadVideoList clears and
     * refills it in place, so notifyDataSetChanged alone makes the adapter show the new items.
     */
    public List<VideoItem> videos;
    public VideoAdapter adapter;
    public ProgressBar loadingBar;

    //REQUESTQUEUE
    public RequestQueue requestQueue;

    //PAGINATION
    public int itemCount = 50;
    /**
     * Set to 1 before the first list load and before each swipe refresh. loadVideoList takes the
     * page as a parameter and does not read this field.
     */
    public int currentPage;

    //BOTTOMSHEET
    public View dialogView;
    public View toastView;
    /**
     * One field shared by every dialog method. Each call replaces it with a new sheet, so
     * sheetCallback and the buttons' dismiss calls act on the most recently created dialog.
     */
    public BottomSheetDialog dialog;
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Dismisses the current dialog once its sheet is dragged fully hidden. It stays attached only
     * for the sheets of showInterruptDialog and showPlayFailedDialog, which use
     * setBottomSheetCallback. The other dialog methods remove it again.
     */
    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {

        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dialog.dismiss();
            }
        }
    };

    //INTERSTITIAL GOOGLEADS
    public InterstitialAd interstitialAd;
    /**
     * A 0/1 flag set before the ad prompt opens, so repeated picks or taps cannot stack prompts.
     * The close, buy and watch buttons of the prompt set it back to 0.
     */
    public int adShown = 0;

    public LayoutInflater layoutInflater;

    //TITLELAYOUT
    public TextView titleText, subtitleText;

    public LinearLayout favoriteLayout;
    public ImageView favoriteIcon, unfavoriteIcon;

    //REPORT
    public int isLoading = 0;
    /**
     * Copied from each successful detail reply. addHistory and sendReport send it encrypted. It
     * holds "-" until the first reply succeeds.
     */
    public String reportVideoCode = "-";

    //SEEKTO
    public long seekPosition = 0L;

    //LOAD ADS
    public void loadInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(PlayActivityDua.this, getString(R.string.interstitial), adRequest, new AdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // On failure the field stays null, so picks and next taps load directly without a
                // prompt.
                PlayActivityDua.this.interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                PlayActivityDua.this.interstitialAd = loadedAd;
                // Here "this" is the anonymous AdLoadCallback, not the activity. DuaAdCallback
                // reaches the activity through that callback's public activity field.
                loadedAd.setFullScreenContentCallback(new DuaAdCallback(this));
            }
        });
    }

    /**
     * These abstract inner classes expose the outer activity as a public final field. Any code
     * that is handed the callback or listener object, such as DuaAdCallback or
     * DuaPaginationListener, can then reach the activity.
     */
    public abstract class AdLoadCallback extends InterstitialAdLoadCallback {
        public final PlayActivityDua activity = PlayActivityDua.this;
    }

    public abstract class PlaylistLoader implements Response.Listener<String> {
        public final PlayActivityDua activity = PlayActivityDua.this;
    }

    /**
     * Carries the video and category codes the detail request was made with. The reply handler
     * passes itself to DuaNextVideoLookup, so the lookup gets these codes together with the
     * activity.
     */
    public abstract class VideoDetailListener implements Response.Listener<String> {
        public final PlayActivityDua activity = PlayActivityDua.this;
        public final String video, category;

        public VideoDetailListener(String video, String category) {
            this.video = video;
            this.category = category;
        }
    }

    @Override
    public void onResume() {
        // Runs after onCreate and on every return to the screen, sending a new favorite check for
        // categoryCode each time. On the first resume that is the intent's category; later it is
        // the category of the latest successful detail reply.
        super.onResume();
        try {
            // The favorite controls are hidden while the check request is pending.
            favoriteLayout.setVisibility(View.GONE);

            String encryptUserCode = encrypt(userCode, "YOUR_16_BYTE_KEY");
            String encryptCategoryCode = encrypt(categoryCode, "YOUR_16_BYTE_KEY");

            Request favoriteRequest = new DuaFavoriteCheckRequest(PlayActivityDua.this, Request.Method.POST,
                    ServerAddress.base + "/playactivity/api_playactivity_cekfavorite", new DuaFavoriteCheckListener(PlayActivityDua.this), new DuaFavoriteCheckErrorListener(PlayActivityDua.this),
                    encryptUserCode, encryptCategoryCode);
            // 5000 * 100 = 500000 ms timeout with one retry. With a 1.0 backoff, Volley doubles
            // the timeout for the retry, to 1000000 ms.
            favoriteRequest.setRetryPolicy(new DefaultRetryPolicy(5000 * 100, 1, 1.0F));
            // The queue is created lazily by whichever request is sent first. Every sender in this
            // class repeats the null check, so they all share one queue.
            if (requestQueue == null){
                requestQueue = Volley.newRequestQueue(PlayActivityDua.this);
            }
            requestQueue.add(favoriteRequest);
        } catch (Exception exception){
            exception.printStackTrace();
        }
    }

    //BROADCAST
    public BroadcastReceiver videoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Picks that arrive while a load is pending (isLoading 1) are dropped. The fields
                // below are only overwritten once the gate is open.
                if (isLoading == 0){
                    isLoading = 1;
                    videoCode = intent.getStringExtra("videokode");
                    videoLink = intent.getStringExtra("videolink");
                    videoType = intent.getStringExtra("videotipe");
                    videoTitle = intent.getStringExtra("videojudul");
                    videoDescription = intent.getStringExtra("videodeskripsi");
                    videoPosition = intent.getStringExtra("videoposition");

                    // Premium users load the picked video at once and scroll the list so the
                    // picked row sits at the top.
                    if (userStatus.equals("Premium")){
                        nextText.setVisibility(View.GONE);
                        loadVideoDetail(videoCode, categoryCode);

                        // SNAP_TO_START ends the smooth scroll with the target row aligned to the
                        // top edge instead of just brought into view.
                        LinearSmoothScroller positioner = new LinearSmoothScroller(PlayActivityDua.this){
                            // snap to start
                            @Override
                            protected int getVerticalSnapPreference() {
                                return LinearSmoothScroller.SNAP_TO_START;
                            }
                        };
                        positioner.setTargetPosition(Integer.parseInt(videoPosition));
                        layoutManager.startSmoothScroll(positioner);
                    } else {
                        // With an ad loaded, the picked video's fields are stored but no details
                        // are requested here. Loading is left to what follows the prompt, with the
                        // pick already kept in videoCode.
                        if (interstitialAd != null){
                            // adShown blocks a second prompt while one is open. isLoading, already
                            // set to 1, also blocks further picks.
                            if (adShown == 0){
                                adShown = 1;
                                showWatchAdDialog();
                            }
                        } else {
                            // Without a loaded ad, non-Premium users follow the same path as
                            // Premium users.
                            nextText.setVisibility(View.GONE);
                            loadVideoDetail(videoCode, categoryCode);

                            LinearSmoothScroller positioner = new LinearSmoothScroller(PlayActivityDua.this){
                                // snap to start
                                @Override
                                protected int getVerticalSnapPreference() {
                                    return LinearSmoothScroller.SNAP_TO_START;
                                }
                            };
                            positioner.setTargetPosition(Integer.parseInt(videoPosition));
                            layoutManager.startSmoothScroll(positioner);
                        }
                    }
                }
            } catch (Exception exception){
                exception.printStackTrace();
            }
        }
    };

    /**
     * Static entry point that rebuilds the player through initPlayer. initPlayer releases the old
     * instance first; the new one is attached to playerView only when initVideoPlayer runs again.
     */
    public static void reloadPlayer(PlayActivityDua instance) {
        instance.initPlayer();
    }

    @Override
    public void onBackPressed() {
        // Landscape is treated as fullscreen mode. Back restores the toolbar, title and list, the
        // fullscreen icon, the system UI and portrait orientation, and leaves the activity only
        // when already in portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            toolbarLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.VISIBLE);

            ratioButton.setVisibility(View.GONE);
            fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(PlayActivityDua.this, R.drawable.ic_full));
            playerView.setShutterBackgroundColor(Color.TRANSPARENT);
            playerView.setKeepContentOnPlayerReset(true);

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            if (getSupportActionBar() != null){
                getSupportActionBar().show();
            }

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerContainer.getLayoutParams();
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            // 220 dp converted to pixels by screen density. For example, density 3.0 gives 660 px.
            params.height = (int) (220 * getApplicationContext().getResources().getDisplayMetrics().density);
            zoomLayout.setLayoutParams(params);

            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            // Forcing portrait here makes the next back press reach the finish branch.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_dua);

        //SESSION
        try {
            // Reads the user code, status and language from the session. If this throws, the "-"
            // defaults set on the fields remain.
            session = new SessionManager(PlayActivityDua.this);
            HashMap<String, String> user = session.getUserDetails();
            userCode = user.get("USERKODE");
            userStatus = user.get("USERSTATUS");
            userLanguage = session.getLanguageDetails().get("USERBAHASA");
            // Keeps the screen awake while this activity is shown.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e){
            e.printStackTrace();
        }

        //INISIALISASI
        backButton = findViewById(R.id.btn_kembali);
        searchButton = findViewById(R.id.btn_cari);
        historyButton = findViewById(R.id.btn_riwayat);
        brokenVideoText = findViewById(R.id.txt_videorusak);
        toolbarLayout = findViewById(R.id.linear_toolbar);
        titleLayout = findViewById(R.id.linear_judul);
        recyclerLayout = findViewById(R.id.linear_recyclerview);
        playerContainer = findViewById(R.id.linear_playerview);
        zoomLayout = findViewById(R.id.zoom_layout);

        videoTitleText = findViewById(R.id.txt_videojudul);
        videoDateText = findViewById(R.id.txt_videotanggal);
        videoDescriptionText = findViewById(R.id.txt_videodeskripsi);

        playerView = findViewById(R.id.playerView);
        progressBar = findViewById(R.id.progressBar);
        fullscreenButton = findViewById(R.id.exo_fullscreen_button);
        ratioButton = findViewById(R.id.exo_ratio_button);
        fullscreenIcon = findViewById(R.id.exo_fullscreen_icon);
        fastForwardButton = findViewById(R.id.exo_ffwd);
        rewindButton = findViewById(R.id.exo_rew);

        //CODE
        categoryCode = getIntent().getStringExtra("kategorikode");
        videoCode = getIntent().getStringExtra("videokode");
        // A missing or empty "videoseek" leaves seekPosition at 0, so playback starts from the
        // beginning.
        if (getIntent().getStringExtra("videoseek") != null && getIntent().getStringExtra("videoseek").length() > 0){
            seekPosition = Long.parseLong(getIntent().getStringExtra("videoseek"));
        }

        swipeRefresh = findViewById(R.id.swipe);

        nextText = findViewById(R.id.txt_selanjutnya);

        shimmerLayout = findViewById(R.id.shimmervideo);
        listCard = findViewById(R.id.linearparam);
        recyclerView = findViewById(R.id.recylerviewvideo);
        loadingBar = findViewById(R.id.loading);

        //TITLELAYOUT
        titleText = findViewById(R.id.t_playjudul);
        subtitleText = findViewById(R.id.t_playsubjudul);

        favoriteLayout = findViewById(R.id.linear_favorite);
        favoriteIcon = findViewById(R.id.ic_kategori_favorite);
        unfavoriteIcon = findViewById(R.id.ic_kategori_unfavorite);

        // Only "id" selects Indonesian; any other value, including the "-" default, gets English.
        if (userLanguage.equals("id")){
            brokenVideoText.setText("Video Rusak ?");
            titleText.setText(getString(R.string.id_playjudul));
            subtitleText.setText(getString(R.string.id_playsubjudul));
            nextText.setText(getString(R.string.id_playlselanjutnya));
        } else {
            brokenVideoText.setText("Broken Videos?");
            titleText.setText(getString(R.string.en_playjudul));
            subtitleText.setText(getString(R.string.en_playsubjudul));
            nextText.setText(getString(R.string.en_playlselanjutnya));
        }

        videos = new ArrayList<>();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Always visible; tapping it opens the report dialog for reportVideoCode.
        brokenVideoText.setVisibility(View.VISIBLE);
        brokenVideoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReportDialog();
            }
        });

        favoriteLayout.setVisibility(View.GONE);
        // favoriteIcon stands for the favorited state, so tapping it sends the unfavorite request.
        // unfavoriteIcon does the reverse and sends the favorite request.
        favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unfavorite(PlayActivityDua.this);
            }
        });

        unfavoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favorite(PlayActivityDua.this);
            }
        });

        // Opens the history screen and finishes this one. Below API 29 a close animation is also
        // played; both branches start the same intent.
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent activityIntent = new Intent(PlayActivityDua.this, RiwayatActivity.class);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        startActivity(activityIntent);
                    } else {
                        startActivity(activityIntent);
                        overridePendingTransition(0, R.anim.play_panel_close_background);
                    }
                    finish();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Opens search without finishing, so back returns here. Both branches behave the same.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent activityIntent = new Intent(PlayActivityDua.this, CariActivity.class);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        startActivity(activityIntent);
                    } else {
                        startActivity(activityIntent);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        //INISIALISASIRECYCLERVIEW
        try {
            adapter = new VideoAdapter(videos, this);
            // A GridLayoutManager with one column behaves as a vertical list. It is kept as a
            // LinearLayoutManager so the broadcast receiver can call startSmoothScroll and the
            // pagination listener can receive it.
            layoutManager = new GridLayoutManager(this,1,
                    GridLayoutManager.VERTICAL,false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        } catch (Exception exception){
            exception.printStackTrace();
        }

        // Follows the same gate and ad rules as the broadcast receiver, but without scrolling. It
        // requests details for the current videoCode and categoryCode.
        nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (isLoading == 0){
                        isLoading = 1;
                        if (userStatus.equals("Premium")){
                            nextText.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            loadVideoDetail(videoCode, categoryCode);
                        } else {
                            if (interstitialAd != null){
                                if (adShown == 0){
                                    adShown = 1;
                                    showWatchAdDialog();
                                }
                            } else {
                                nextText.setVisibility(View.GONE);
                                progressBar.setVisibility(View.VISIBLE);
                                loadVideoDetail(videoCode, categoryCode);
                            }
                        }
                    }
                } catch (Exception exception){
                    exception.printStackTrace();
                }
            }
        });

        //PLAYVIDEO
        try {
            // initPlayer runs before the detail request, so a player exists when the reply calls
            // initVideoPlayer. The receiver is registered only after both calls, so broadcasts
            // that arrive before this point are not received.
            initPlayer();
            loadVideoDetail(videoCode, categoryCode);
            LocalBroadcastManager.getInstance(PlayActivityDua.this).registerReceiver(videoReceiver, new IntentFilter("video"));
        } catch (Exception e){
            e.printStackTrace();
        }

        //RIGHTVIDEO
        try {
            // Ads are preloaded only for non-Premium users. interstitialAd is still null in
            // onCreate, so a load always starts here for them.
            if (!userStatus.equals("Premium")){
                if (interstitialAd == null){
                    loadInterstitialAd();
                }
            }
            currentPage = 1;
            loadVideoList(1);

            //SWIPE
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (!userStatus.equals("Premium")){
                        if (interstitialAd == null){
                            loadInterstitialAd();
                        }
                    }
                    currentPage = 1;
                    loadVideoList(1);
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //STOP PLAYER
        if (player != null) player.release();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(videoReceiver);
    }

    /**
     * Shows the shimmer placeholder and posts the category, video, page and page size. A "cek" of
     * "1" fills the list, "0" hides the list section, malformed JSON stops the shimmer and leaves
     * the list as it was, and a network error also shows the interrupt dialog.
     */
    public final void loadVideoList(final int currPage) {
        try {
            recyclerLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            listCard.setVisibility(View.GONE);
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();

            // The codes are copied at call time, so getParams sends these values even if a pick
            // changes the fields before Volley builds the request body.
            final String category = categoryCode;
            final String video = videoCode;

            StringRequest stringRequest = new StringRequest(Request.Method.POST, ServerAddress.base + "/playactivity/api_playactivity_video", new PlaylistLoader() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        String cek = json.getString("cek");

                        // "cek" is the server's status flag; any value other than "1" or "0"
                        // leaves the shimmer running.
                        if (cek.equals("1")) {
                            // The list is cleared before it is filled, so the adapter shows only
                            // this reply's items, whatever page was requested.
                            if (videos.size() > 0){
                                videos.clear();
                            }

                            JSONArray jsonArray = json.getJSONArray("video");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject insideObject = jsonArray.getJSONObject(i);
                                // getString throws when a key is missing. The three reads whose
                                // values are discarded still require those keys, so a missing key
                                // sends the whole reply to the catch block with the list already
                                // cleared.
                                String code = insideObject.getString("videokode");
                                insideObject.getString("videokategorikode");
                                String type = insideObject.getString("videotipe");
                                String title = insideObject.getString("videojudul");
                                String description = insideObject.getString("videodeskripsi");
                                String link = insideObject.getString("videolink");
                                String date = insideObject.getString("videotanggal");
                                insideObject.getString("videothumbnail");
                                insideObject.getString("videourutan");

                                //ARRAYLIST
                                VideoItem item = new VideoItem();
                                item.code = code;
                                item.type = type;
                                item.title = title;
                                item.description = description;
                                item.link = link;
                                item.date = date;

                                //ADAPTER
                                videos.add(item);
                            }

                            swipeRefresh.setRefreshing(false);
                            recyclerLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            listCard.setVisibility(View.VISIBLE);

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 0, 0, 0);
                            listCard.setLayoutParams(params);
                            shimmerLayout.stopShimmer();
                            shimmerLayout.setVisibility(View.GONE);
                            loadingBar.setVisibility(View.GONE);
                            try {
                                adapter.notifyDataSetChanged();
                            } catch (Exception exception){
                                exception.printStackTrace();
                            }
                            // clearOnScrollListeners runs before the add, so repeated loads leave
                            // exactly one pagination listener. It receives this PlaylistLoader and
                            // the layout manager.
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.clearOnScrollListeners();
                            recyclerView.addOnScrollListener(new DuaPaginationListener(this, layoutManager));
                        } else if (cek.equals("0")){
                            swipeRefresh.setRefreshing(false);
                            listCard.setVisibility(View.VISIBLE);

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 0, 0, 0);
                            listCard.setLayoutParams(params);
                            shimmerLayout.stopShimmer();
                            shimmerLayout.setVisibility(View.GONE);
                            loadingBar.setVisibility(View.GONE);
                            recyclerLayout.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        swipeRefresh.setRefreshing(false);
                        listCard.setVisibility(View.VISIBLE);

                        e.printStackTrace();
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, 0, 0);
                        listCard.setLayoutParams(params);
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                        loadingBar.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    swipeRefresh.setRefreshing(false);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 0, 0);
                    listCard.setLayoutParams(params);
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    loadingBar.setVisibility(View.GONE);
                    // Network failures and timeouts end in the interrupt sheet after the
                    // placeholder is stopped.
                    showInterruptDialog();
                }
            }) {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("kategorikode", category);
                    params.put("videokode", video);
                    params.put("pagenumber", String.valueOf(currPage));
                    params.put("itemcount", String.valueOf(itemCount));
                    return params;
                }
            };
            // 500000 ms timeout with one retry. With a 1.0 backoff the retry waits up to 1000000
            // ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0F));

            if (requestQueue == null){
                requestQueue = Volley.newRequestQueue(PlayActivityDua.this);
            }
            requestQueue.add(stringRequest);
        } catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * A one-button network-error sheet whose texts are Indonesian only. Its button dismisses
     * through DuaCloseClickListener, and dragging it hidden dismisses through sheetCallback.
     */
    public void showInterruptDialog(){
        try {
            dialogView = getLayoutInflater().inflate(R.layout.info_tombol_satu, null);
            dialog = new BottomSheetDialog(PlayActivityDua.this, 0);
            dialog.setContentView(dialogView);

            bottomSheetBehavior = BottomSheetBehavior.from((View) dialogView.getParent());
            bottomSheetBehavior.setBottomSheetCallback(sheetCallback);

            TextView judul = dialogView.findViewById(R.id.txt_infojudul);
            TextView isi = dialogView.findViewById(R.id.txt_infojuduldetail);
            CardView infooke = dialogView.findViewById(R.id.btn_infokanan);
            TextView txtokedetail = dialogView.findViewById(R.id.txt_infokanan);

            judul.setText("Ada gangguan!");
            isi.setText("Yah, sedang ada masalah pada jaringan. Coba beberapa saat lagi!");
            txtokedetail.setText("Tutup");

            infooke.setOnClickListener(new DuaCloseClickListener(PlayActivityDua.this));
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Hides the next button and shows progress before posting, so the spinner stays up until the
     * reply or error arrives.
     */
    public final void loadVideoDetail(final String video, final String category) {
        nextText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, ServerAddress.base + "/playactivity/api_playactivity_play", new VideoDetailListener(video, category) {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        String cek = json.getString("cek");

                        // Success reopens the isLoading gate and replaces videoCode and
                        // categoryCode with the server's values. Those values feed later next taps
                        // and favorite checks.
                        if (cek.equals("1")){
                            isLoading = 0;
                            videoCode = json.getString("videokode");
                            categoryCode = json.getString("videokategorikode");

                            videoType = json.getString("videotipe");
                            String title = json.getString("videojudul");
                            String date = json.getString("videotanggal");
                            String description = json.getString("videodeskripsi");
                            videoLink = json.getString("videolink");

                            videoTitleText.setText(title);
                            videoDateText.setText(date);
                            videoDescriptionText.setText(description);
                            videoDateText.setVisibility(View.VISIBLE);
                            playerContainer.setVisibility(View.VISIBLE);
                            // The description is shown only when it is longer than 5 characters.
                            // For example, a 5-character text such as "Intro" is hidden and a
                            // 6-character one is shown.
                            if (description.length() > 5){
                                videoDescriptionText.setVisibility(View.VISIBLE);
                            } else {
                                videoDescriptionText.setVisibility(View.GONE);
                            }

                            //FOR REPORT
                            reportVideoCode = json.getString("videokode");

                            //INITPLAYER
                            try {
                                // Depends on the player built by initPlayer and on seekPosition,
                                // which it then consumes.
                                initVideoPlayer(PlayActivityDua.this, videoLink);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }

                            try {
                                // 2000 ms after a successful load, DuaNextVideoLookup runs with
                                // this listener, which carries the requested video and category.
                                // The Handler uses the looper of the thread running this callback,
                                // where Volley delivers replies.
                                new Handler().postDelayed(new DuaNextVideoLookup(this), 2000);
                            } catch (Exception exception){
                                exception.printStackTrace();
                            }
                        } else {
                            showPlayFailedDialog();
                            isLoading = 0;
                            seekPosition = 0;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showPlayFailedDialog();
                        isLoading = 0;
                        seekPosition = 0;
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    isLoading = 0;
                    seekPosition = 0;
                    progressBar.setVisibility(View.GONE);
                    showInterruptDialog();
                }
            }) {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("kategorikode", category);
                    params.put("videokode", video);
                    return params;
                }
            };
            // 15000 ms timeout with one retry. With a 1.0 backoff the retry waits up to 30000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));

            if (requestQueue == null){
                requestQueue = Volley.newRequestQueue(PlayActivityDua.this);
            }
            requestQueue.add(stringRequest);
        } catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * An ad prompt with close, buy and watch buttons. It cannot be cancelled by back or outside
     * taps, so one of those buttons has to end it.
     */
    public void showWatchAdDialog(){
        try {
            dialogView = getLayoutInflater().inflate(R.layout.info_tombol_lihatiklan, null);
            dialog = new BottomSheetDialog(PlayActivityDua.this, 0);
            dialog.setContentView(dialogView);

            // the hide callback is attached and dropped again right away
            bottomSheetBehavior = BottomSheetBehavior.from((View) dialogView.getParent());
            bottomSheetBehavior.addBottomSheetCallback(sheetCallback);
            bottomSheetBehavior.removeBottomSheetCallback(sheetCallback);
            dialog.dismiss();

            TextView judul = dialogView.findViewById(R.id.txt_infojudul);
            TextView isi = dialogView.findViewById(R.id.txt_infojuduldetail);
            FrameLayout tutup = dialogView.findViewById(R.id.btn_tutup);
            FrameLayout yukiklan = dialogView.findViewById(R.id.btn_infokanan);
            TextView txtyukiklan = dialogView.findViewById(R.id.txt_infokanan);
            FrameLayout beliPremium = dialogView.findViewById(R.id.btn_infokiri);
            TextView txtbeliPremium = dialogView.findViewById(R.id.txt_infokiri);

            // Sets the prompt's texts in Indonesian for "id" and English otherwise.
            if (userLanguage.equals("id")){
                txtyukiklan.setText("Lihat Iklan!");
                judul.setText("Ehh, ada yang mau lewat!");
                isi.setText("Halo, lihat iklan dulu yuk. Setelah selesai, baru bisa lanjut yaa. Iklan ini sangat penting bagi kami untuk terus berkembang dan memberikan yang terbaik untuk kamu. Terimakasih");
                txtbeliPremium.setText("Beli Premium");
            } else {
                txtyukiklan.setText("View Ads!");
                judul.setText("Let's see the ad");
                isi.setText("Hello, let's see the ad first. After you're done, you can continue. This ad is very important for us to continue to grow and provide the best for you. Thank you");
                txtbeliPremium.setText("Buy Premium");
            }

            // Closing reopens both gates, so the user can pick again and be prompted again.
            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    adShown = 0;
                    isLoading = 0;
                }
            });

            // Opens the payment screen, with a shared-element transition from API 29 up and a
            // close animation below, then reopens both gates.
            beliPremium.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent bayarIntent = new Intent(PlayActivityDua.this, Bayar.class);
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            ActivityOptions activityTransition = ActivityOptions.makeSceneTransitionAnimation(PlayActivityDua.this);
                            startActivity(bayarIntent, activityTransition.toBundle());
                        } else {
                            startActivity(bayarIntent);
                            overridePendingTransition(0, R.anim.play_panel_close_background);
                        }
                        dialog.dismiss();
                        adShown = 0;
                        isLoading = 0;
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            // Shows the interstitial only if it is still loaded. adShown is reset but isLoading is
            // left at 1 here, unlike the close and buy buttons.
            yukiklan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nextText.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    if (interstitialAd != null) {
                        interstitialAd.show(PlayActivityDua.this);
                    }
                    adShown = 0;
                    dialog.dismiss();
                }
            });
            // adShown is set to 1 again before show, matching the callers' guard.
            dialog.setCancelable(false);
            adShown = 1;
            dialog.show();
            bottomSheetBehavior.removeBottomSheetCallback(sheetCallback);
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Offers two ways out of a player failure: report the video, or restart the app through the
     * splash screen.
     */
    public void showPlayerErrorDialog(){
        try {
            dialogView = getLayoutInflater().inflate(R.layout.info_tombol_laporan, null);
            dialog = new BottomSheetDialog(PlayActivityDua.this, 0);
            dialog.setContentView(dialogView);

            bottomSheetBehavior = BottomSheetBehavior.from((View) dialogView.getParent());
            bottomSheetBehavior.addBottomSheetCallback(sheetCallback);
            bottomSheetBehavior.removeBottomSheetCallback(sheetCallback);
            dialog.dismiss();

            TextView judul = dialogView.findViewById(R.id.txt_infojudul);
            TextView isi = dialogView.findViewById(R.id.txt_infojuduldetail);
            FrameLayout laporan = dialogView.findViewById(R.id.btn_infokiri);
            TextView txtlaporan = dialogView.findViewById(R.id.txt_infokiri);
            FrameLayout restart = dialogView.findViewById(R.id.btn_infokanan);
            TextView txtrestart = dialogView.findViewById(R.id.txt_infokanan);

            if (userLanguage.equals("id")){
                judul.setText("Player mengalami masalah!");
                isi.setText("Silahkan restart AnimX untuk memulai nonton kembali, masalah ini biasanya disebabkan karena RAM atau Penyimpanan yang penuh. Jika memang masih tidak bisa silahkan klik tombol laporkan dibawah ini!");
                txtlaporan.setText("Laporkan!");
            } else {
                judul.setText("The player has a problem!");
                isi.setText("Please restart AnimX to start watching again, this problem is usually caused by full RAM or storage. If it still doesn't work, please click the report button below!");
                txtlaporan.setText("Report Now!");
            }

            txtrestart.setText("Restart");

            // Dismisses this sheet first, because showReportDialog replaces the shared dialog
            // field.
            laporan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    showReportDialog();
                }
            });

            // Schedules the splash screen 100 ms ahead with AlarmManager, then ends the process so
            // it starts fresh. If scheduling throws, the splash is started directly in a new task
            // that clears the old one.
            restart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent i = new Intent(PlayActivityDua.this, Splash.class);
                        PendingIntent pi = PendingIntent.getActivity(PlayActivityDua.this, 123456, i, PendingIntent.FLAG_CANCEL_CURRENT);
                        AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pi);
                        System.exit(2);
                    } catch (Exception e){
                        e.printStackTrace();
                        Intent i = new Intent(PlayActivityDua.this, Splash.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }
                }
            });
            dialog.setCancelable(false);
            dialog.show();
            bottomSheetBehavior.removeBottomSheetCallback(sheetCallback);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A report confirmation sheet for reportVideoCode. It cannot be cancelled by back or outside
     * taps.
     */
    public void showReportDialog(){
        try {
            dialogView = getLayoutInflater().inflate(R.layout.info_tombol_laporan, null);
            dialog = new BottomSheetDialog(PlayActivityDua.this, 0);
            dialog.setContentView(dialogView);

            bottomSheetBehavior = BottomSheetBehavior.from((View) dialogView.getParent());
            bottomSheetBehavior.addBottomSheetCallback(sheetCallback);
            bottomSheetBehavior.removeBottomSheetCallback(sheetCallback);
            dialog.dismiss();

            TextView judul = dialogView.findViewById(R.id.txt_infojudul);
            TextView isi = dialogView.findViewById(R.id.txt_infojuduldetail);
            CardView nanti = dialogView.findViewById(R.id.btn_infokiri);
            TextView txtnanti = dialogView.findViewById(R.id.txt_infokiri);
            CardView laporkan = dialogView.findViewById(R.id.btn_infokanan);
            TextView txtlaporkan = dialogView.findViewById(R.id.txt_infokanan);
            ProgressBar loadingIndicator = dialogView.findViewById(R.id.loading);

            if (userLanguage.equals("id")){
                txtnanti.setText("Nanti");
                txtlaporkan.setText("Laporkan Sekarang!");
                judul.setText("Kirim Laporan!");
                isi.setText("Apakah video tidak bisa diputar atau video bisa diputar tetapi gambarnya rusak?\n\nKirim laporan ke tim AnimX untuk segera diperbaiki, selalu melakukan yang terbaik dan terimakasih atas laporan yang kamu kirimkan!");
            } else {
                txtnanti.setText("Close");
                txtlaporkan.setText("Report Now!");
                judul.setText("Send Report!");
                isi.setText("Is the video not playing or the video can be played but the image is corrupted?\n\nSend a report to the AnimX team for immediate fix, always do your best and thank you for the reports you get!");
            }

            nanti.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Hides both buttons and shows a spinner before sending, so one dialog sends at most
            // one report.
            laporkan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    laporkan.setVisibility(View.GONE);
                    nanti.setVisibility(View.GONE);
                    loadingIndicator.setVisibility(View.VISIBLE);
                    sendReport(PlayActivityDua.this);
                }
            });
            dialog.setCancelable(false);
            dialog.show();
            bottomSheetBehavior.removeBottomSheetCallback(sheetCallback);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A one-button confirmation sheet that can be left only through its close button.
     */
    public void showReportSentDialog(){
        try {
            dialogView = getLayoutInflater().inflate(R.layout.info_tombol_satu, null);
            dialog = new BottomSheetDialog(PlayActivityDua.this, 0);
            dialog.setContentView(dialogView);

            bottomSheetBehavior = BottomSheetBehavior.from((View) dialogView.getParent());
            bottomSheetBehavior.addBottomSheetCallback(sheetCallback);
            bottomSheetBehavior.removeBottomSheetCallback(sheetCallback);
            dialog.dismiss();

            TextView judul = dialogView.findViewById(R.id.txt_infojudul);
            TextView isi = dialogView.findViewById(R.id.txt_infojuduldetail);
            FrameLayout tutup = dialogView.findViewById(R.id.btn_infokanan);
            TextView txttutup = dialogView.findViewById(R.id.txt_infokanan);

            if (userLanguage.equals("id")){
                txttutup.setText("Tutup");
                judul.setText("Laporan terkirim!");
                isi.setText("Terimakasih, tim AnimX akan segera memperbaiki laporan yang kamu berikan!");
            } else {
                txttutup.setText("Close");
                judul.setText("Report sent!");
                isi.setText("Thank you, the AnimX team will fix your report soon!");
            }

            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
            bottomSheetBehavior.removeBottomSheetCallback(sheetCallback);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shown when a detail reply is not "1" or cannot be parsed. The close button also finishes the
     * activity, while back, outside taps or dragging the sheet hidden only dismiss it.
     */
    public void showPlayFailedDialog(){
        try {
            dialogView = getLayoutInflater().inflate(R.layout.info_tombol_satu, null);
            dialog = new BottomSheetDialog(PlayActivityDua.this, 0);
            dialog.setContentView(dialogView);

            bottomSheetBehavior = BottomSheetBehavior.from((View) dialogView.getParent());
            bottomSheetBehavior.setBottomSheetCallback(sheetCallback);

            TextView judul = dialogView.findViewById(R.id.txt_infojudul);
            TextView isi = dialogView.findViewById(R.id.txt_infojuduldetail);
            FrameLayout tutup = dialogView.findViewById(R.id.btn_infokanan);
            TextView txttutup = dialogView.findViewById(R.id.txt_infokanan);

            if (userLanguage.equals("id")){
                txttutup.setText("Tutup");
                judul.setText("Gagal memutar!");
                isi.setText("Video gagal diputar, silahkan coba beberapa saat lagi, jika terjadi kendala seilahkan kirim laporan kamu ke tim AnimX!");
            } else {
                txttutup.setText("Close");
                judul.setText("Failed to play!");
                isi.setText("The video failed to play, please try again in a while, if there are problems, please send your report to the AnimX team!");
            }

            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts a history entry for reportVideoCode. The user and video codes are encrypted; duration
     * and seek are sent as given. Before the first successful detail reply the video code is the
     * "-" default.
     */
    public static void addHistory(final PlayActivityDua instance, final String duration, final String seek){
        try {
            String encryptUserCode = encrypt(instance.userCode, "YOUR_16_BYTE_KEY");
            String encryptVideoKode = encrypt(instance.reportVideoCode, "YOUR_16_BYTE_KEY");

            Request postingRequest = new DuaHistoryRequest(instance, Request.Method.POST,
                    ServerAddress.base + "/playactivity/api_playactivity_riwayattambah", new DuaHistoryListener(instance), new DuaHistoryErrorListener(instance)
                    , encryptUserCode, encryptVideoKode, duration, seek);
            // 500000 ms timeout, one retry.
            postingRequest.setRetryPolicy(new DefaultRetryPolicy(5000 * 100, 1, 1.0F));
            if (instance.requestQueue == null){
                instance.requestQueue = Volley.newRequestQueue(instance);
            }
            instance.requestQueue.add(postingRequest);
        } catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Posts a report with the encrypted user code, language and video code. The reply goes to
     * DuaReportListener or DuaReportErrorListener.
     */
    public static void sendReport(final PlayActivityDua instance){
        try {
            String encryptUserCode = encrypt(instance.userCode, "YOUR_16_BYTE_KEY");
            String encryptUserLanguage = encrypt(instance.userLanguage, "YOUR_16_BYTE_KEY");
            String encryptVideoKode = encrypt(instance.reportVideoCode, "YOUR_16_BYTE_KEY");

            Request postingRequest = new DuaReportRequest(instance, Request.Method.POST,
                    ServerAddress.base + "/playactivity/api_playactivity_laporan", new DuaReportListener(instance), new DuaReportErrorListener(instance)
                    , encryptUserCode, encryptUserLanguage, encryptVideoKode);
            postingRequest.setRetryPolicy(new DefaultRetryPolicy(5000 * 100, 1, 1.0F));
            if (instance.requestQueue == null){
                instance.requestQueue = Volley.newRequestQueue(instance);
            }
            instance.requestQueue.add(postingRequest);
        } catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Hides the next button while asking for the video that follows. Unlike the other posts, the
     * category and video codes are sent unencrypted.
     */
    public static void lookUpNextVideo(final PlayActivityDua instance, final String video, final String category){
        instance.nextText.setVisibility(View.GONE);

        try {
            Request postingRequest = new DuaNextVideoRequest(instance, Request.Method.POST,
                    ServerAddress.base + "/playactivity/api_playactivity_playlanjut", new DuaNextVideoListener(instance), new DuaNextVideoErrorListener(instance)
                    , category, video);
            // 15000 ms timeout with one retry, up to 30000 ms on the retry.
            postingRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
            if (instance.requestQueue == null){
                instance.requestQueue = Volley.newRequestQueue(instance);
            }
            instance.requestQueue.add(postingRequest);
        } catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Removes the current category, not the video, from the user's favorites; favorite below adds
     * it. Both use a 500000 ms timeout.
     */
    public static void unfavorite(final PlayActivityDua instance){
        try {
            String encryptUserCode = encrypt(instance.userCode, "YOUR_16_BYTE_KEY");
            String encryptCategoryCode = encrypt(instance.categoryCode, "YOUR_16_BYTE_KEY");

            Request favoriteRequest = new DuaUnfavoriteRequest(instance, Request.Method.POST,
                    ServerAddress.base + "/playactivity/api_playactivity_unfavorite", new DuaUnfavoriteListener(instance), new DuaUnfavoriteErrorListener(instance),
                    encryptUserCode, encryptCategoryCode);
            favoriteRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0F));
            if (instance.requestQueue == null){
                instance.requestQueue = Volley.newRequestQueue(instance);
            }
            instance.requestQueue.add(favoriteRequest);
        } catch (Exception exception){
            exception.printStackTrace();
        }
    }

    public static void favorite(final PlayActivityDua instance){
        try {
            String encryptUserCode = encrypt(instance.userCode, "YOUR_16_BYTE_KEY");
            String encryptCategoryCode = encrypt(instance.categoryCode, "YOUR_16_BYTE_KEY");

            Request favoriteRequest = new DuaFavoriteRequest(instance, Request.Method.POST,
                    ServerAddress.base + "/playactivity/api_playactivity_favorite", new DuaFavoriteListener(instance), new DuaFavoriteErrorListener(instance),
                    encryptUserCode, encryptCategoryCode);
            favoriteRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0F));
            if (instance.requestQueue == null){
                instance.requestQueue = Volley.newRequestQueue(instance);
            }
            instance.requestQueue.add(favoriteRequest);
        } catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * AES in ECB mode with PKCS5 padding, then Base64. Padding rounds up to whole 16-byte blocks:
     * a 5-byte code becomes 16 bytes and 24 Base64 characters, a 16-byte code becomes 32 bytes.
     * Base64.DEFAULT adds a line break after every 76 output characters and at the end.
     */
    public static String encrypt(String str, String key) {
        byte[] result = null;
        try {
            // AES accepts only 16-, 24- or 32-byte keys, so the key string's byte length must be
            // one of these.
            SecretKeySpec skeyspec = new SecretKeySpec(key.getBytes(),"AES");
            Cipher cipher = Cipher.getInstance("AES"+"/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeyspec);
            result = cipher.doFinal(str.getBytes());
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return new String(Base64.encode(result, Base64.DEFAULT));
    }

    /**
     * The reverse of encrypt: each '-' becomes '+', then the text is Base64-decoded and
     * AES-decrypted with the same key and mode.
     */
    public static String decrypt(String str, String key) {
        str = str.replace("-", "+");
        // stays empty when decryption fails, so the caller's JSON parse rejects it
        byte[] result = new byte[0];
        try {
            SecretKeySpec skeyspec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES"+"/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeyspec);
            result = cipher.doFinal(Base64.decode(str, Base64.DEFAULT));
        } catch (Exception e) {
            System.out.println("after encrypt : " + e.toString());
        }
        return new String(result);
    }

    //PLAYER
    public final void initPlayer() {
        try {
            if (player != null) player.release();

            //BANDWIDTH
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(getApplicationContext()).build();

            AdaptiveTrackSelection.Factory trackSelection = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(PlayActivityDua.this, trackSelection);

            // The allocator hands out 64 KiB buffers, and the true argument trims its memory when
            // the player resets.
            DefaultAllocator allocator = new DefaultAllocator(true, 64 * 1024);

            // buffer durations
            DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setAllocator(allocator)
                    .setBufferDurationsMs(10000, 120000, 1000, 1000).build();

            DefaultRenderersFactory renderersFactory =
                    new DefaultRenderersFactory(PlayActivityDua.this);
            AnalyticsCollector analyticsCollector = new AnalyticsCollector(Clock.DEFAULT);

            //PLAYER
            SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(PlayActivityDua.this, renderersFactory, new DefaultExtractorsFactory());
            playerBuilder.setTrackSelector(trackSelector);
            playerBuilder.setLoadControl(loadControl);
            playerBuilder.setBandwidthMeter(bandwidthMeter);
            playerBuilder.setAnalyticsCollector(analyticsCollector);
            // Pauses playback when audio output becomes noisy, such as when headphones are
            // unplugged. NEXT_SYNC moves seeks to the next sync frame.
            playerBuilder.setHandleAudioBecomingNoisy(true);
            playerBuilder.setSeekParameters(SeekParameters.NEXT_SYNC);
            player = playerBuilder.build();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Plays videoUrl as a single progressive stream. It needs the player from initPlayer; if
     * player is null the call throws, the catch swallows it, and nothing plays.
     */
    public static void initVideoPlayer(final PlayActivityDua instance, final String videoUrl){
        try {
            //PROGRESSIVE
            String userAgent = Util.getUserAgent(instance, "AnimX");
            DefaultDataSourceFactory dataSourceFactory =
                    new DefaultDataSourceFactory(instance, userAgent);

            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            DefaultDrmSessionManagerProvider drmSessionManager = new DefaultDrmSessionManagerProvider();
            DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();

            Uri uri = Uri.parse(videoUrl);
            MediaItem mediaItem = new MediaItem.Builder().setUri(uri).build();

            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                    .setDrmSessionManagerProvider(drmSessionManager).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                    .setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(mediaItem);
            instance.mediaSource = mediaSource;
            instance.player.setMediaSource(mediaSource);

            // prepare, then seekTo the stored position, then zero it, so only the first video of
            // the session resumes mid-way and later ones start at 0.
            instance.player.prepare();
            instance.player.seekTo(instance.seekPosition);
            instance.seekPosition = 0;
            instance.player.setPlayWhenReady(true);

            // Rebinds the view each time, which also covers a player rebuilt by reloadPlayer.
            instance.playerView.setPlayer(instance.player);

            //LISTENER: the previous video's listener goes, so the player keeps one
            instance.player.removeListener(instance.playerListener);
            instance.playerListener = new DuaPlayerListener(instance);
            instance.player.addListener(instance.playerListener);

            // Each new video resets fill mode, hides the ratio button and rebinds the control
            // listeners to this activity.
            instance.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            instance.ratioButton.setVisibility(View.GONE);
            instance.fullscreenButton.setOnClickListener(new DuaFullscreenClickListener(instance));
            instance.rewindButton.setOnClickListener(new DuaRewindClickListener(instance));
            instance.fastForwardButton.setOnClickListener(new DuaForwardClickListener(instance));
            instance.ratioButton.setOnClickListener(new DuaResizeClickListener(instance));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
