/*
 * Plays one video of a category in a VideoView with its own controls, and lists the category's
 * videos below it. onCreate reads the session and the intent extras, wires the listener classes to
 * the views, then asks the server for the video (loadVideoDetail) and the first list page
 * (loadVideoList); for a non-premium user it also loads an interstitial ad. The play reply
 * (VideoDetailListener) sets the stream and the start offset. After 2 s it looks up the next
 * video, and after 3 s it hides the controls. Choosing another video, from the "next" text or from
 * a "video" local broadcast, goes through playOrWatchAd. For a non-premium user who holds an ad,
 * that method opens the ad sheet first. The listener classes get this activity and work on its
 * public fields, so those fields are the screen's shared state.
 */
package com.solrilia.veltabex.Play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solrilia.veltabex.Bayar.Bayar;
import com.solrilia.veltabex.R;
import com.solrilia.veltabex.ServerAddress;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import app.veltabex.player.videolist.VideoAdapter;
import app.veltabex.player.videolist.VideoItem;

import app.SessionManager;
import app.veltabex.player.SatuFavoriteCheckListener;
import app.veltabex.player.SatuUnfavoriteListener;
import app.veltabex.player.SatuFavoriteListener;
import app.veltabex.player.SatuNextVideoLookup;
import app.veltabex.player.SatuHideControlsRunnable;
import app.veltabex.player.CategoryRequestSatu;
import app.veltabex.player.SatuFavoriteRequest;
import app.veltabex.player.SatuFavoriteCheckErrorListener;
import app.veltabex.player.SatuUnfavoriteErrorListener;
import app.veltabex.player.SatuFavoriteErrorListener;
import app.veltabex.player.ExitClickListener;
import app.veltabex.player.ForwardClickListener;
import app.veltabex.player.FullscreenClickListener;
import app.veltabex.player.PlayPauseClickListener;
import app.veltabex.player.SatuNextVideoListener;
import app.veltabex.player.RewindClickListener;
import app.veltabex.player.SatuAdListener;
import app.veltabex.player.SatuCompletionListener;
import app.veltabex.player.SatuControlsClickListener;
import app.veltabex.player.SatuErrorDialogListener;
import app.veltabex.player.SatuErrorListener;
import app.veltabex.player.SatuFirstPageListener;
import app.veltabex.player.SatuNextVideoRequest;
import app.veltabex.player.SatuVideoListRequest;
import app.veltabex.player.SeekBarListener;
import app.veltabex.player.VideoErrorListener;
import app.veltabex.player.VideoInfoListener;
import app.veltabex.player.VideoPreparedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;


import org.json.JSONException;
import org.json.JSONObject;

/**
 * The second player: the twin of PlayActivityDua on an android VideoView with its own controls.
 * Opened with the string extras kategorikode, videokode and videoseek (ms).
 */
public class PlayActivitySatu extends AppCompatActivity {
    /**
     * Read once in onCreate. Its user code, status and language feed every request and every
     * choice of text below.
     */
    public SessionManager session;
    /**
     * The "-" defaults stay only if reading the session throws before these are set. A userStatus
     * of "Premium" turns the ad gate off, and a userLanguage of "id" picks the Indonesian texts.
     */
    public String userCode = "-";
    public String userLanguage = "-";
    public String userStatus = "-";

    //VIDEO
    public String videoCode = "-";
    /**
     * Set from the intent, then replaced by the category the play reply names. The list, favourite
     * and favourite-check requests all send it.
     */
    public String categoryCode = "-";
    /**
     * Start offset in ms from the "videoseek" extra. The next play reply uses it once and then
     * resets it to 0, so later videos start from the beginning.
     */
    public long seekPosition = 0L;
    public TextView titleText;
    public VideoView videoView;
    public int currentPosition;
    /**
     * Made visible when a play request starts and again when its reply sets the stream.
     */
    public View loadingIndicator;

    //CONTROLS
    public SeekBar seekBar;
    public TextView remainingTimeText;
    public ImageView playPauseButton, fullscreenButton;
    public View topBar, titleLayout, recyclerLayout;
    public View videoContainer, playerFrame;
    public View controlsLayout, controlsOverlay;
    public int mode = 0;

    //VIDEOSELANJUTNYA
    public String nextVideoCode = "-";
    public TextView nextText;

    //FAVORITE
    public View favoriteLayout, favoriteIcon, unfavoriteIcon;

    //RECYCLERVIEW
    public SwipeRefreshLayout swipeRefresh;
    public ShimmerFrameLayout shimmerLayout;
    public TextView listHeader;
    public View listContainer;
    public ProgressBar loadMoreProgress;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public List<VideoItem> videoList;
    public VideoAdapter adapter;
    public RequestQueue requestQueue;
    /**
     * Static and assigned in onCreate from ServerAddress.base, so it follows whatever base is set
     * before the screen opens.
     */
    public static String videoListUrl;

    //PAGINATION
    public int itemCount = 50;
    /**
     * Page of the list to fetch. Reset to 1 whenever the list reloads from the top.
     */
    public int page;

    //BOTTOMSHEET
    public View dialogView;
    public BottomSheetDialog dialog;
    public View infoSheetView;
    public BottomSheetDialog infoSheetDialog;
    public BottomSheetBehavior infoSheetBehavior;
    /**
     * Dismisses infoSheetDialog once its sheet is swiped fully hidden, so the dialog does not stay
     * open behind an invisible sheet.
     */
    public BottomSheetBehavior.BottomSheetCallback infoSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                infoSheetDialog.dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    //INTERSTITIAL GOOGLEADS
    public InterstitialAd interstitialAd;
    /**
     * 1 while the watch-ad sheet is open and 0 otherwise. playOrWatchAd checks it so that a second
     * choice does not stack another sheet.
     */
    public int adShown = 0;

    /** Keeps the loaded interstitial and hands its screen events to SatuAdListener. */
    public static class AdLoadCallback extends InterstitialAdLoadCallback {
        public final PlayActivitySatu activity;

        public AdLoadCallback(PlayActivitySatu activity) {
            this.activity = activity;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // With no ad held, playOrWatchAd plays at once, and the next onCreate or swipe refresh
            // asks for a new ad.
            activity.interstitialAd = null;
        }

        @Override
        public void onAdLoaded(InterstitialAd loadedAd) {
            activity.interstitialAd = loadedAd;
            // The ad's full-screen events go to SatuAdListener, which reaches the activity through
            // this callback's field.
            loadedAd.setFullScreenContentCallback(new SatuAdListener(this));
        }
    }

    /**
     * The reply to the play request: sets the video on the VideoView, then looks up the next video
     * (from the user and video codes it keeps) and hides the controls a little later.
     */
    public static class VideoDetailListener implements Response.Listener<String> {
        public final PlayActivitySatu activity;
        public final String userCode;
        public final String videoCode;

        public VideoDetailListener(PlayActivitySatu activity, String userCode, String videoCode) {
            this.activity = activity;
            this.userCode = userCode;
            this.videoCode = videoCode;
        }

        @Override
        public void onResponse(String result) {
            try {
                JSONObject json = new JSONObject(result);
                // A "cek" of "1" means the video can be played. Any other value, or a reply that
                // is not JSON with these keys, shows the failure sheet instead.
                if (json.getString("cek").equals("1")) {
                    // The server's codes replace the local ones, so later list, favourite and next
                    // requests use the video that was actually played.
                    activity.videoCode = json.getString("videokode");
                    activity.categoryCode = json.getString("videokategorikode");
                    activity.titleText.setText(json.getString("videojudul"));
                    activity.loadingIndicator.setVisibility(View.VISIBLE);
                    activity.videoView.setVideoURI(Uri.parse(json.getString("videolink")));
                    // seekPosition is cleared right after use, so only the first video opened on
                    // this screen gets the extra's offset.
                    activity.videoView.seekTo((int) activity.seekPosition);
                    activity.seekPosition = 0L;

                    // Volley delivers replies on the main thread, so this Handler posts to the
                    // main looper. The next-video lookup runs after 2000 ms and the controls hide
                    // after 3000 ms.
                    Handler handler = new Handler();
                    handler.postDelayed(new SatuNextVideoLookup(this), 2000);
                    handler.postDelayed(new SatuHideControlsRunnable(this), 3000);
                } else {
                    activity.showPlayFailedDialog();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                activity.showPlayFailedDialog();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_satu);

        //SESSION
        try {
            session = new SessionManager(PlayActivitySatu.this);
            HashMap<String, String> user = session.getUserDetails();
            userCode = user.get("USERKODE");
            userStatus = user.get("USERSTATUS");
            userLanguage = session.getLanguageDetails().get("USERBAHASA");
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoListUrl = ServerAddress.base + "/playactivity/api_playactivity_video";

        //INISIALISASI
        topBar = findViewById(R.id.linear_toolbar);
        titleText = findViewById(R.id.txt_videojudul);
        videoContainer = findViewById(R.id.video_container);
        playerFrame = findViewById(R.id.player_frame);
        videoView = findViewById(R.id.videoView);
        loadingIndicator = findViewById(R.id.progressBar);
        controlsOverlay = findViewById(R.id.controls_overlay);
        controlsLayout = findViewById(R.id.controls_layout);
        playPauseButton = findViewById(R.id.btn_playpause);
        seekBar = findViewById(R.id.seekbar);
        remainingTimeText = findViewById(R.id.txt_sisawaktu);
        fullscreenButton = findViewById(R.id.btn_fullscreen);
        titleLayout = findViewById(R.id.linear_judul);
        nextText = findViewById(R.id.txt_selanjutnya);
        favoriteLayout = findViewById(R.id.linear_favorite);
        favoriteIcon = findViewById(R.id.ic_kategori_favorite);
        unfavoriteIcon = findViewById(R.id.ic_kategori_unfavorite);
        recyclerLayout = findViewById(R.id.linear_recyclerview);
        swipeRefresh = findViewById(R.id.swipe);
        listHeader = findViewById(R.id.txt_daftarjudul);
        shimmerLayout = findViewById(R.id.shimmervideo);
        listContainer = findViewById(R.id.linear_daftar);
        recyclerView = findViewById(R.id.recylerviewvideo);
        loadMoreProgress = findViewById(R.id.loading);

        //CODE
        categoryCode = getIntent().getStringExtra("kategorikode");
        videoCode = getIntent().getStringExtra("videokode");
        // "videoseek" must hold a whole number of milliseconds. When it is absent or empty,
        // seekPosition stays 0. For example, "90000" starts the video 90 s in.
        if (getIntent().getStringExtra("videoseek") != null && getIntent().getStringExtra("videoseek").length() > 0) {
            seekPosition = Long.parseLong(getIntent().getStringExtra("videoseek"));
        }

        nextText.setText(text(R.string.id_satuselanjutnya, R.string.en_satuselanjutnya));
        listHeader.setText(text(R.string.id_satudaftar, R.string.en_satudaftar));

        //PLAYER
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnInfoListener(new VideoInfoListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));
        videoView.setOnCompletionListener(new SatuCompletionListener(this));
        // The video and the overlay each get their own SatuControlsClickListener for the same
        // show/hide toggle.
        videoView.setOnClickListener(new SatuControlsClickListener(this));
        controlsOverlay.setOnClickListener(new SatuControlsClickListener(this));
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        findViewById(R.id.btn_rewind).setOnClickListener(new RewindClickListener(this));
        findViewById(R.id.btn_forward).setOnClickListener(new ForwardClickListener(this));
        fullscreenButton.setOnClickListener(new FullscreenClickListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

        // The next text plays nextVideoCode through the same ad gate that a list tap goes through.
        nextText.setOnClickListener(v -> playOrWatchAd(nextVideoCode));
        // Listens for the local action "video", which must match what the sender uses. onDestroy
        // unregisters this receiver.
        LocalBroadcastManager.getInstance(PlayActivitySatu.this).registerReceiver(videoReceiver, new IntentFilter("video"));

        favoriteLayout.setVisibility(View.GONE);
        favoriteIcon.setOnClickListener(v -> unfavorite());
        unfavoriteIcon.setOnClickListener(v -> favorite());

        //INISIALISASIRECYCLERVIEW
        videoList = new ArrayList<>();
        // The adapter is built on this list object, so rows must be added to videoList in place
        // for the adapter to see them.
        adapter = new VideoAdapter(videoList, this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        //PLAYVIDEO
        loadVideoDetail(videoCode, categoryCode);

        //RIGHTVIDEO
        if (!userStatus.equals("Premium") && interstitialAd == null) {
            loadInterstitialAd();
        }
        page = 1;
        loadVideoList(1);

        //SWIPE
        swipeRefresh.setOnRefreshListener(() -> {
            if (!userStatus.equals("Premium") && interstitialAd == null) {
                loadInterstitialAd();
            }
            page = 1;
            loadVideoList(1);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume hides the favourite controls and asks the server again, so the icons follow
        // its answer after returning to this screen. The timeout is 500000 ms.
        favoriteLayout.setVisibility(View.GONE);
        addRequest(new CategoryRequestSatu(this, Request.Method.POST, ServerAddress.base + "/playactivity/api_playactivity_cekfavorite",
                new SatuFavoriteCheckListener(this), new SatuFavoriteCheckErrorListener(this), userCode, categoryCode), 500000);
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and drops the receiver, so no broadcast reaches a finished screen.
        videoView.stopPlayback();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(videoReceiver);
    }

    @Override
    public void onBackPressed() {
        // In fullscreen the back key returns to the framed portrait player first.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullscreenButton.performClick();
        } else {
            finish();
        }
    }

    /** The Indonesian text when the user's language is Indonesian, else the English one. */
    public String text(int indonesian, int english) {
        // Any language other than "id", including the "-" default, gets the English text.
        return getString(userLanguage.equals("id") ? indonesian : english);
    }

    /** Sends a request on the screen's queue, made on first use. */
    public void addRequest(Request request, int timeoutMs) {
        try {
            // With one retry and a backoff multiplier of 1.0, Volley makes a second try with
            // double the timeout. For example, with 15000 the first try waits 15 s and the retry
            // waits 30 s.
            request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 1, 1.0F));
            // Built on first use and kept for the screen's life, so every request of this screen
            // shares one queue.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(PlayActivitySatu.this);
            }
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A tapped row of the list: played as the "next" tap plays the next video. */
    public BroadcastReceiver videoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A tapped row's code goes through the same ad gate as the next text.
            playOrWatchAd(intent.getStringExtra("videokode"));
        }
    };

    /** Plays the video, or for a non-premium user with an ad loaded first asks to watch it. */
    public void playOrWatchAd(String video) {
        // Set before the gate, so while the ad sheet is up videoCode already names the chosen
        // video.
        videoCode = video;
        // A premium user, or one whose ad failed to load, plays at once. A free user with an ad
        // held gets the sheet. A second choice made while that sheet is open (adShown 1) only
        // updates videoCode.
        if (!userStatus.equals("Premium") && interstitialAd != null) {
            if (adShown == 0) {
                showWatchAdDialog();
            }
        } else {
            loadVideoDetail(videoCode, categoryCode);
        }
    }

    /**
     * Hides the next text and posts the play request with a 15000 ms timeout. The reply goes to
     * VideoDetailListener and an error goes to SatuErrorListener.
     */
    public final void loadVideoDetail(final String video, final String category) {
        nextText.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        addRequest(new StringRequest(Request.Method.POST, ServerAddress.base + "/playactivity/api_playactivity_play",
                new VideoDetailListener(this, userCode, video), new SatuErrorListener(this)) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("kategorikode", category);
                params.put("videokode", video);
                return params;
            }
        }, 15000);
    }

    /** Plays the given video and reloads the list of videos around it. */
    public void loadVideo(String video, String category) {
        loadVideoDetail(video, category);
        page = 1;
        loadVideoList(1);
    }

    /**
     * Shows the list area with a running shimmer in place of rows. SatuFirstPageListener gets the
     * reply and SatuErrorDialogListener gets any error. The request reads categoryCode and
     * videoCode at call time, so from onCreate it sends the intent's codes before the play reply
     * can replace them.
     */
    public final void loadVideoList(int currPage) {
        recyclerLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        loadMoreProgress.setVisibility(View.GONE);
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
        addRequest(new SatuVideoListRequest(this, Request.Method.POST, videoListUrl, new SatuFirstPageListener(this),
                new SatuErrorDialogListener(this), categoryCode, videoCode, currPage), 500000);
    }

    /** Looks up the video after this one (SatuNextVideoListener keeps it in nextVideoCode). */
    public static void lookUpNextVideo(PlayActivitySatu instance, String user, String video) {
        // The next text stays hidden until a next video is known.
        instance.nextText.setVisibility(View.GONE);
        instance.addRequest(new SatuNextVideoRequest(instance, Request.Method.POST, ServerAddress.base + "/playactivity/api_playactivity_playlanjut",
                new SatuNextVideoListener(instance), new SatuErrorListener(instance), user, video), 15000);
    }

    /** Mode 1 hides the player controls; any other mode shows them. */
    public static void applyMode(PlayActivitySatu instance, int mode) {
        if (mode == 1) {
            instance.hideControls();
        } else {
            instance.showControls();
        }
    }

    /**
     * Marks the current category as a favourite. SatuFavoriteListener handles the reply.
     */
    public void favorite() {
        addRequest(new SatuFavoriteRequest(this, Request.Method.POST, ServerAddress.base + "/playactivity/api_playactivity_favorite",
                new SatuFavoriteListener(this), new SatuFavoriteErrorListener(this), userCode, categoryCode), 500000);
    }

    /**
     * Removes the current category from the favourites. SatuUnfavoriteListener handles the reply.
     */
    public void unfavorite() {
        addRequest(new CategoryRequestSatu(this, Request.Method.POST, ServerAddress.base + "/playactivity/api_playactivity_unfavorite",
                new SatuUnfavoriteListener(this), new SatuUnfavoriteErrorListener(this), userCode, categoryCode), 500000);
    }

    public void showControls() {
        // The control bar and the overlay are shown and hidden together.
        controlsLayout.setVisibility(View.VISIBLE);
        controlsOverlay.setVisibility(View.VISIBLE);
    }

    public void hideControls() {
        controlsLayout.setVisibility(View.GONE);
        controlsOverlay.setVisibility(View.GONE);
    }

    /** Fits the seek bar to the video and the fullscreen icon to the bars being shown or not. */
    public void updateControls() {
        // Seek bar units are the video's milliseconds. VideoView reports a real duration only once
        // the video is prepared.
        seekBar.setMax(videoView.getDuration());
        // The icon offers the opposite of the current state: with the top bar visible (framed) it
        // offers going full, otherwise it offers leaving fullscreen.
        fullscreenButton.setImageResource(topBar.getVisibility() == View.VISIBLE ? R.drawable.ic_full : R.drawable.ic_exit_full);
    }

    /** Remaining or elapsed time as m:ss, or h:mm:ss from an hour on. */
    public static String formatTime(PlayActivitySatu instance, int ms) {
        // Negative values count as 0. For example, 3725000 ms is 3725 s, which gives "1:02:05",
        // and 65000 ms gives "1:05". Locale.US keeps the digits ASCII.
        int seconds = Math.max(ms, 0) / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    //LOAD ADS: a new interstitial, asked for when none is held
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The result arrives in AdLoadCallback, which stores the ad or clears interstitialAd.
        InterstitialAd.load(PlayActivitySatu.this, getString(R.string.interstitial), adRequest, new AdLoadCallback(this));
    }

    /**
     * A bottom sheet offering close, going premium (Bayar) or watching the ad. Back and outside
     * taps can't cancel it, so one of its buttons has to reset adShown to 0.
     */
    public void showWatchAdDialog() {
        try {
            dialogView = getLayoutInflater().inflate(R.layout.info_tombol_lihatiklan, null);
            dialog = new BottomSheetDialog(PlayActivitySatu.this, 0);
            dialog.setContentView(dialogView);

            ((TextView) dialogView.findViewById(R.id.txt_infojudul)).setText(text(R.string.id_satuiklanjudul, R.string.en_satuiklanjudul));
            ((TextView) dialogView.findViewById(R.id.txt_infojuduldetail)).setText(text(R.string.id_satuiklanisi, R.string.en_satuiklanisi));
            ((TextView) dialogView.findViewById(R.id.txt_infokanan)).setText(text(R.string.id_satuiklanlihat, R.string.en_satuiklanlihat));
            ((TextView) dialogView.findViewById(R.id.txt_infokiri)).setText(text(R.string.id_satupremium, R.string.en_satupremium));

            dialogView.findViewById(R.id.btn_tutup).setOnClickListener(v -> {
                dialog.dismiss();
                adShown = 0;
            });
            dialogView.findViewById(R.id.btn_infokiri).setOnClickListener(v -> {
                startActivity(new Intent(PlayActivitySatu.this, Bayar.class));
                dialog.dismiss();
                adShown = 0;
            });
            dialogView.findViewById(R.id.btn_infokanan).setOnClickListener(v -> {
                // The field is checked again because it can change while the sheet is open.
                if (interstitialAd != null) {
                    interstitialAd.show(PlayActivitySatu.this);
                }
                adShown = 0;
                dialog.dismiss();
            });
            dialog.setCancelable(false);
            // Set before show, so playOrWatchAd already sees the sheet as open.
            adShown = 1;
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown when the play reply fails or cannot be parsed. Its one button goes to
     * ExitClickListener, and unlike the ad sheet it can be cancelled.
     */
    public void showPlayFailedDialog() {
        try {
            dialogView = getLayoutInflater().inflate(R.layout.info_tombol_satu, null);
            dialog = new BottomSheetDialog(PlayActivitySatu.this, 0);
            dialog.setContentView(dialogView);

            ((TextView) dialogView.findViewById(R.id.txt_infojudul)).setText(text(R.string.id_satugagal, R.string.en_satugagal));
            ((TextView) dialogView.findViewById(R.id.txt_infojuduldetail)).setText(text(R.string.id_satugagalisi, R.string.en_satugagalisi));
            ((TextView) dialogView.findViewById(R.id.txt_infokanan)).setText(text(R.string.id_satututup, R.string.en_satututup));
            dialogView.findViewById(R.id.btn_infokanan).setOnClickListener(new ExitClickListener(this));
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Decrypts as the twin player does. */
    public static String decrypt(String str, String key) {
        return PlayActivityDua.decrypt(str, key);
    }
}
