/*
 * Shows the videos of one category as a single-column list and fetches them with a POST request
 * sent through Volley. onCreate reads the saved language, binds the views, sets the localized
 * labels, takes the category id from the launching intent, attaches the adapter and starts the
 * first load one second later. The sort label and a swipe-to-refresh both call loadVideos again
 * from page 1. loadVideos swaps the list for a shimmer placeholder and hands the activity to the
 * response and error listeners along with the request. showInfoSheet builds a bottom sheet whose
 * button closes both the sheet and the screen.
 */
package com.solrilia.veltabex.Download.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.solrilia.veltabex.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import app.SessionManager;
import app.text.StringCipher;

import app.download.video.VideoPageRequest;
import app.download.video.VideoDownloadAdapter;
import app.download.video.VideoItem;
import app.download.video.VideoRefreshErrorListener;
import app.download.video.VideoResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadVideoActivity extends AppCompatActivity {
    /**
     * Created before the adapter in onCreate and passed to its constructor.
     */
    public List<VideoItem> mListGrid;
    public VideoDownloadAdapter mAdapter;
    public CardView mBtnBack;
    /**
     * Null until the first loadVideos call creates it; every later load reuses the same queue.
     */
    public RequestQueue requestQueue;
    public ImageView mImgCategory;
    public TextView mTxtCategoryName;
    public TextView mTxtCategoryDesc;
    public TextView mTextEpisode;
    public TextView mTxtSort;
    public CardView mLinearParam;
    public RecyclerView mRecylerView;
    public ShimmerFrameLayout mLoadingView;
    public ProgressBar mLoading;
    public LinearLayoutManager mLayoutManager;
    public TextView mSubJudul;
    /**
     * Null when the launching intent has no matching extra; it is sent with every page request.
     */
    public String categoryId_terpilih;
    /**
     * Every reload path here sets this to 1 before calling loadVideos.
     */
    public int pageNo;
    public int pageSize = 10;
    /**
     * Replaced by the sort label's click handler, and passed both to the request and to the
     * response listener.
     */
    public String sortOrder = StringCipher.decode(1020295184121714916L);
    public SwipeRefreshLayout swipe;

    /**
     * Static, so every instance posts to the same endpoint.
     */
    public static String videoListUrl = StringCipher.decode(1020292942148786404L);

    public SessionManager sessionManager;
    public String userLang;
    public BottomSheetDialog bottomSheetDialog;
    public BottomSheetBehavior bottomSheetBehavior;
    public View bottomSheetView;
    /**
     * Only STATE_HIDDEN is acted on, which dismisses the dialog once the sheet is dragged fully
     * away. The field is read when the callback runs, so it dismisses whichever dialog
     * showInfoSheet created last.
     */
    public BottomSheetBehavior.BottomSheetCallback mBottomSheetBehCallback =
            new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    switch (newState) {
                        case BottomSheetBehavior.STATE_HIDDEN:
                            bottomSheetDialog.dismiss();
                            break;
                    }
                }
                @Override
                public void onSlide(View bottomSheet, float slideOffset) {

                }
            };

    public DownloadVideoActivity() {
        StringCipher.decode(1020295166941845732L);
        StringCipher.decode(1020295158351911140L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_download_video);

        // If reading the session throws, userLang stays null, and every language check in this
        // class then takes its else branch.
        try {
            sessionManager = new SessionManager(this);
            HashMap<String, String> user = sessionManager.getUserDetails();
            String userName = user.get(StringCipher.decode(1020295149761976548L));
            String userEmail = user.get(StringCipher.decode(1020295111107270884L));

            userLang = sessionManager.getLanguageDetails().get(StringCipher.decode(1020295063862630628L));
        } catch (Exception e) {
            e.printStackTrace();
        }

        mBtnBack = findViewById(R.id.btn_kembali);
        swipe = findViewById(R.id.swipe);
        mImgCategory = findViewById(R.id.img_kategorifotobulat);
        mTxtCategoryName = findViewById(R.id.txt_kategorinama);
        mTxtCategoryDesc = findViewById(R.id.txt_kategorideskripsi);
        mTextEpisode = findViewById(R.id.txt_episode);
        mTxtSort = findViewById(R.id.txt_urutkan);
        mLinearParam = findViewById(R.id.linearparam);
        mRecylerView = findViewById(R.id.recylerviewvideo);
        mLoadingView =
                findViewById(R.id.shimmervideo);
        mLoading = findViewById(R.id.loading);
        // The shimmer starts at once, so it covers the one-second delay before the first request.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.startShimmer();
        // -- tampilkan sub judul sesuai bahasa yg dipilih --
        mSubJudul = findViewById(R.id.t_kategorisubjudul);
        // Any language value other than the compared one, or none at all, falls back to the en_
        // strings.
        if (StringCipher.decode(1020295016617990372L).equals(userLang)) {
            mSubJudul.setText(getString(R.string.id_downloadvideosubjudul));
            mTxtSort.setText(getString(R.string.id_downloadvideourutkan));
        } else {
            mSubJudul.setText(getString(R.string.en_downloadvideosubjudul));
            mTxtSort.setText(getString(R.string.en_downloadvideourutkan));
        }

        Intent intent = getIntent();
        // The category id is read here, and loadVideos only reads it after the delayed post below.
        categoryId_terpilih = intent.getStringExtra(StringCipher.decode(1020295003733088484L));

        mListGrid = new ArrayList<>();

        try {
            // Ad initialization gets an empty listener, and a failure is only printed, so the rest
            // of the screen still sets up.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // --- Menampilkan isi halaman sesuai adapter ---
        try {
            mAdapter = new VideoDownloadAdapter(mListGrid, this);
            // A span count of 1 gives a single vertical column. It is also kept as mLayoutManager,
            // since GridLayoutManager is a LinearLayoutManager.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1,
                    RecyclerView.VERTICAL, false);
            mLayoutManager = gridLayoutManager;
            mRecylerView.setLayoutManager(gridLayoutManager);
            mRecylerView.setItemAnimator(new DefaultItemAnimator());
            mRecylerView.setAdapter(mAdapter);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Routing through onBackPressed gives the back button the same close animation as the
        // system back action.
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // -- kategori tetap, halaman 1 --
        mTxtSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sortOrder becomes one of two values depending on whether it currently equals the
                // compared one. The list then restarts from page 1 with the new order.
                if (sortOrder.equals(StringCipher.decode(1020297353080199396L))){
                    sortOrder = StringCipher.decode(1020297335900330212L);
                } else {
                    sortOrder = StringCipher.decode(1020297314425493732L);
                }
                pageNo = 1;
                loadVideos(DownloadVideoActivity.this, pageNo, sortOrder);
            }
        });


        // --- Panggil fungsi loadVideos ---
        try {
            // The no-argument Handler binds to the looper of the calling thread, which is the main
            // thread in onCreate, so the load runs on the UI thread 1000 ms later.
            new Handler().postDelayed(() -> {
                try {
                    pageNo = 1;
                    loadVideos(DownloadVideoActivity.this, pageNo, sortOrder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A pull-to-refresh discards the current paging and asks for page 1 again in the
            // current sort order.
            swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    pageNo = 1;
                    loadVideos(DownloadVideoActivity.this, pageNo, sortOrder);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    @Override
    public void onBackPressed() {
        // overridePendingTransition has to follow finish to take effect: 0 means no enter
        // animation, and the close animation plays on the exiting screen.
        finish();
        overridePendingTransition(0,R.anim.play_panel_close_background);
    }

    /**
     * Static, so it takes the activity explicitly and works on that activity's views and queue. If
     * building or queueing the request throws, the exception is printed and the shimmer stays
     * visible.
     */
    public static void loadVideos(DownloadVideoActivity activity, int pageNo, String sortOrder) {
        try {
            activity.mRecylerView.setVisibility(View.GONE);
            activity.mLinearParam.setVisibility(View.GONE);
            activity.mLoadingView.setVisibility(View.VISIBLE);
            activity.mLoadingView.startShimmer();

            VideoPageRequest request = new VideoPageRequest(
                    activity,
                    Request.Method.POST,
                    videoListUrl,
                    new VideoResponseListener(activity, sortOrder),
                    new VideoRefreshErrorListener(activity),
                    activity.categoryId_terpilih, sortOrder, pageNo);

            // Timeout of 500000 ms with 1 retry and multiplier 1.0. Volley grows the timeout by
            // timeout × multiplier before retrying, so the second attempt waits 500000 + 500000 =
            // 1000000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    500000,
                    1,
                    1.0F));
            // The queue is created lazily here. Earlier requests still in it are not cancelled, so
            // quick repeated reloads can all be in flight at once.
            if (activity.requestQueue == null) {
                activity.requestQueue = Volley.newRequestQueue(activity);
            }
            activity.requestQueue.add(request);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void showInfoSheet(){
        try {
            // A null root means the layout params from the XML root are not applied until the
            // dialog adds the view.
            bottomSheetView = getLayoutInflater().inflate(R.layout.info_tombol_satu,null);
            // A theme id of 0 makes the dialog use its default bottom sheet theme.
            bottomSheetDialog = new BottomSheetDialog(this,0);
            bottomSheetDialog.setContentView(bottomSheetView);
            // The behavior sits on the container the dialog wraps around the content. This only
            // works after setContentView, because before that the view has no parent.
            bottomSheetBehavior =  BottomSheetBehavior.from(((View) bottomSheetView.getParent()));
            bottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehCallback);

            TextView mTxtInfoJudulSatu = bottomSheetView.findViewById(R.id.txt_infojudul);
            TextView mTxtInfoJudulDua = bottomSheetView.findViewById(R.id.txt_infojuduldetail);
            CardView mBtnInfoKanan = bottomSheetView.findViewById(R.id.btn_infokanan);
            TextView mTxtInfoKanan = bottomSheetView.findViewById(R.id.txt_infokanan);

            // Uses the same language test as onCreate, so a missing language shows the else-branch
            // texts.
            if (StringCipher.decode(1020294153329563876L).equals(userLang)){
                mTxtInfoJudulSatu.setText(StringCipher.decode(1020294140444661988L));
                mTxtInfoJudulDua.setText(StringCipher.decode(1020294041660414180L));
                mTxtInfoKanan.setText(StringCipher.decode(1020293586393880804L));
            }
            else {
                mTxtInfoJudulSatu.setText(StringCipher.decode(1020293560624077028L));
                mTxtInfoJudulDua.setText(StringCipher.decode(1020293444659960036L));
                mTxtInfoKanan.setText(StringCipher.decode(1020292967918590180L));
            }

            // The right-hand button dismisses the sheet first and then closes the whole screen
            // with the usual exit animation.
            mBtnInfoKanan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                    onBackPressed();
                }
            });

            // A cancelable sheet can be closed by back or by an outside tap without leaving the
            // activity.
            bottomSheetDialog.setCancelable(true);
            bottomSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
