/*
 * Builds the home screen: binds the layout, picks label texts by the session language, wires cards
 * to other screens, and fills a banner carousel, a latest row, a popular row and a catalog grid
 * from POST requests on one shared Volley queue, each behind a shimmer until its reply arrives.
 * onCreateView reads the user id, level, token and language from the session; checkMembership may
 * replace them, and each request encrypts the values current when it is sent. onResume re-checks
 * membership and purchases, decides on an ad and starts banner rotation, which onPause stops. A
 * local broadcast reloads banners and the popular row.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.toolbox.Volley;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.solrilia.veltabex.Bayar.Bayar;
import com.solrilia.veltabex.Cari.CariActivity;
import com.solrilia.veltabex.Daftar.DaftarActivity;
import com.solrilia.veltabex.Download.DownloadActivity;
import com.solrilia.veltabex.Favorite.FavoriteActivity;
import com.solrilia.veltabex.Jadwal.JadwalActivity;
import com.solrilia.veltabex.Produk.ProdukActivity;
import com.solrilia.veltabex.R;
import com.solrilia.veltabex.Riwayat.RiwayatActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.client.core.ApiRequest;
import app.SessionManager;
import app.home.banner.BannerAdapter;
import app.home.banner.BannerItem;
import app.home.category.CategoryAdapter;
import app.home.category.CategoryItem;
import app.kategori2.Kategori;
import app.kategori2.KategoriAdapter;
import app.terbaru.TerbaruAdapter;
import app.terbaru.TerbaruItem;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import app.text.StringCipher;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    /**
     * The six endpoint addresses are decoded once when the class loads and are shared by all
     * instances; loadBanners, loadLatest, loadPopular, loadCatalog, checkMembership and
     * submitRating each post to their own one.
     */
    public static String bannerUrl    = StringCipher.decode(1020266330531420388L);
    public static String latestUrl    = StringCipher.decode(1020266077128349924L);
    public static String popularUrl   = StringCipher.decode(1020265819430312164L);
    public static String daftarUrl    = StringCipher.decode(1020265561732274404L);
    public static String membershipUrl= StringCipher.decode(1020265308329203940L);
    public static String ratingUrl    = StringCipher.decode(1020265029156329700L);

    /**
     * These start as decoded constants and are replaced in onCreateView by the session's stored
     * values; checkMembership may replace them again, and each request method that sends them
     * encrypts whatever they hold at the moment it is called.
     */
    public String userId = StringCipher.decode(1020269929714014436L);
    public String userLevel = StringCipher.decode(1020269921124079844L);
    public String userToken = StringCipher.decode(1020269912534145252L);
    /**
     * Built lazily by the first request method that finds it null, with the activity as context,
     * and then shared by every request this fragment sends.
     */
    public RequestQueue requestQueue;
    public SessionManager session;
    /**
     * Created here so the first onResume can schedule on it; onPause cancels and nulls it and the
     * next onResume builds a fresh one, because a cancelled Timer rejects new tasks.
     */
    public Timer bannerTimer = new Timer();
    public ViewPager2 bannerPager;
    /**
     * Filled only by loadBanners; the rotation task reads its size to decide when to wrap back to
     * the first page, and it is cleared before each accepted reload so pages do not pile up across
     * refreshes.
     */
    public List<BannerItem> bannerItems;
    public BannerAdapter bannerAdapter;
    public LinearLayout indicatorLayout;
    public RecyclerView latestRecycler;
    /**
     * Cleared and refilled by loadLatest; the same list object is handed to each new
     * TerbaruAdapter, so adapter and field always see the same entries.
     */
    public List<TerbaruItem> latestItems;
    public TerbaruAdapter latestAdapter;
    public RecyclerView popularRecycler;
    public List<Kategori> popularItems;
    public KategoriAdapter popularAdapter;
    public RecyclerView daftarRecycler;
    public List<CategoryItem> daftarItems;
    public CategoryAdapter daftarAdapter;

    /**
     * Each placeholder covers its section while a request is pending: onCreateView hides the four
     * lists and starts all four, an accepted reply hides its own shimmer, and a failed one keeps
     * it visible but stops its animation.
     */
    public ShimmerFrameLayout bannerShimmer, latestShimmer, popularShimmer, daftarShimmer;
    /**
     * Its spinner is cleared by whichever section handler finishes first, success or failure; a
     * reply whose status field does not match the success value clears nothing.
     */
    public SwipeRefreshLayout swipeRefresh;
    public TextView seeAllText, seeAllBelowText;
    /**
     * Chooses between the two sets of label resources and the rating dialog texts, and is sent
     * encrypted with the banner, latest, popular and catalog requests.
     */
    public String language;
    public BottomSheetBehavior sheetBehavior;
    /**
     * Replaced by each showRatingDialog call; the dialog's buttons and sheetCallback dismiss
     * whichever dialog this field holds at that moment.
     */
    public BottomSheetDialog ratingDialog;
    public View ratingView;

    public TextView
            titleText,
            subtitleText,
            menuText,
            submenuText,
            listLabel,
            jadwalLabel,
            favoriteLabel,
            downloadLabel,
            latestTitle,
            latestSubtitle,
            popularTitle,
            popularSubtitle,
            premiumTitle,
            premiumSubtitle,
            daftarTitle,
            daftarSubtitle,
            payText,
            statusText;

    public CardView
            historyButton,
            searchButton,
            ratingButton,
            premiumButton,
            payButton,
            shopButton;

    public LinearLayout
            listButton,
            jadwalButton,
            favoriteButton,
            downloadButton,
            premiumLayout;

    public NestedScrollView scrollView;
    public AdView adView;
    /**
     * Set back to 0 by loadCatalog each time it accepts a reply.
     */
    public int daftarPosition;

    /**
     * Holds the client made by the most recent setupBilling call; onResume and each
     * pull-to-refresh build a new one and overwrite this field.
     */
    public d.b.a.a.c_2 billingClient;

    /**
     * Builds the whole screen in one pass: binds views, sets label texts, attaches click handlers,
     * shows the four shimmers and starts the four loads. Everything after inflation sits inside
     * one try, so an exception at any step, such as a null language reaching the equals check,
     * skips every later step, is printed, and the partly set up view is still returned to the
     * framework.
     */
    @Override
    @SuppressLint("MissingPermission")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // Replaces the process-wide default handler with one holding the current activity;
        // onResume installs a fresh one again, so a crash after returning to this screen is
        // handled with the activity then shown.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(getActivity()));
        getActivity().getIntent().getBooleanExtra(StringCipher.decode(1020269903944210660L), false);

        try
        {
            // A new SessionManager is created on each view creation; the three identity values are
            // read from its user map by decoded keys, and a key that is missing from the map
            // leaves its field null.
            session = new SessionManager(getActivity());
            HashMap<String, String> user = session.getUserDetails();
            userId      = user.get(StringCipher.decode(1020269878174406884L));
            userLevel   = user.get(StringCipher.decode(1020269839519701220L));
            userToken   = user.get(StringCipher.decode(1020269792275060964L));

            // The language code comes from a separate language map of the same session; every
            // label choice below and in showRatingDialog compares against it.
            language    = session.getLanguageDetails().get(StringCipher.decode(1020269736440486116L));

            // The ad view starts hidden; only the listener set in onResume makes it visible, and
            // only after an ad actually loads.
            adView = view.findViewById(R.id.adView);
            adView.setVisibility(View.GONE);

            // Each findViewById result is kept in a field because the request handlers, the timer
            // task and the click listeners all reach these views after this method has returned.
            scrollView = view.findViewById(R.id.scroll);
            seeAllBelowText = view.findViewById(R.id.txt_lihatsemuabawah);
            historyButton = view.findViewById(R.id.btn_riwayat);
            searchButton = view.findViewById(R.id.btn_cari);
            ratingButton = view.findViewById(R.id.btn_rating);
            payButton = view.findViewById(R.id.btn_bayar);
            shopButton = view.findViewById(R.id.btn_shop);
            listButton = view.findViewById(R.id.btn_list);
            jadwalButton = view.findViewById(R.id.btn_jadwal);
            favoriteButton = view.findViewById(R.id.btn_favorite);
            downloadButton = view.findViewById(R.id.btn_download);
            listLabel = view.findViewById(R.id.txt_list);
            jadwalLabel = view.findViewById(R.id.txt_jadwal);
            favoriteLabel = view.findViewById(R.id.txt_favorite);
            downloadLabel = view.findViewById(R.id.txt_download);
            swipeRefresh = view.findViewById(R.id.swipe);
            seeAllText = view.findViewById(R.id.txt_lihatsemua);
            bannerPager = view.findViewById(R.id.viewPager);
            indicatorLayout = view.findViewById(R.id.indicatorlay);
            bannerShimmer = view.findViewById(R.id.bannershimmer);
            bannerItems = new ArrayList<>();
            latestRecycler = view.findViewById(R.id.recylerviewterbaru);
            latestShimmer = view.findViewById(R.id.shimmerterbaru);
            latestItems = new ArrayList<>();
            popularRecycler = view.findViewById(R.id.recylerviewpopuler);
            popularShimmer = view.findViewById(R.id.shimmerpopuler);
            popularItems = new ArrayList<>();
            premiumLayout = view.findViewById(R.id.linear_premium);
            premiumButton = view.findViewById(R.id.btn_premium);
            payText = view.findViewById(R.id.txt_bayar);
            statusText = view.findViewById(R.id.txt_status);
            daftarRecycler = view.findViewById(R.id.recylerviewdaftar);
            daftarShimmer = view.findViewById(R.id.shimmerdaftar);
            daftarItems = new ArrayList<>();
            titleText = view.findViewById(R.id.t_judul);
            subtitleText = view.findViewById(R.id.t_subjudul);
            menuText = view.findViewById(R.id.t_menu);
            submenuText = view.findViewById(R.id.t_submenu);
            latestTitle = view.findViewById(R.id.t_terbaru);
            latestSubtitle = view.findViewById(R.id.t_subterbaru);
            popularTitle = view.findViewById(R.id.t_populer);
            popularSubtitle = view.findViewById(R.id.t_subpopuler);
            premiumTitle = view.findViewById(R.id.t_premium);
            premiumSubtitle = view.findViewById(R.id.t_subpremium);
            daftarTitle = view.findViewById(R.id.t_daftar);
            daftarSubtitle = view.findViewById(R.id.t_subdaftar);

            historyButton = view.findViewById(R.id.btn_riwayat);

            // One decoded language code selects the id_ string resources; any other non-null
            // value, including an unexpected code, falls through to the en_ resources, so the
            // screen gets one complete set of labels either way.
            if (language.equals(StringCipher.decode(1020269689195845860L)))
            {
                titleText.setText(getString(R.string.id_judul));
                subtitleText.setText(getString(R.string.id_subjudul));
                menuText.setText(getString(R.string.id_menu));
                submenuText.setText(getString(R.string.id_submenu));
                listLabel.setText(getString(R.string.id_list));
                jadwalLabel.setText(getString(R.string.id_jadwal));
                favoriteLabel.setText(getString(R.string.id_favorite));
                downloadLabel.setText(getString(R.string.id_download));
                latestTitle.setText(getString(R.string.id_terbaru));
                latestSubtitle.setText(getString(R.string.id_subterbaru));
                popularTitle.setText(getString(R.string.id_populer));
                popularSubtitle.setText(getString(R.string.id_subpopuler));
                premiumTitle.setText(getString(R.string.id_premium));
                premiumSubtitle.setText(getString(R.string.id_subpremium));
                payText.setText(getString(R.string.id_bayar));
                daftarTitle.setText(getString(R.string.id_daftar));
                daftarSubtitle.setText(getString(R.string.id_subdaftar));
                seeAllText.setText(getString(R.string.id_lihatsemua));
                seeAllBelowText.setText(getString(R.string.id_lihatsemua));

            }
            else
            {
                titleText.setText(getString(R.string.en_judul));
                subtitleText.setText(getString(R.string.en_subjudul));
                menuText.setText(getString(R.string.en_menu));
                submenuText.setText(getString(R.string.en_submenu));
                listLabel.setText(getString(R.string.en_list));
                jadwalLabel.setText(getString(R.string.en_jadwal));
                favoriteLabel.setText(getString(R.string.en_favorite));
                downloadLabel.setText(getString(R.string.en_download));
                latestTitle.setText(getString(R.string.en_terbaru));
                latestSubtitle.setText(getString(R.string.en_subterbaru));
                popularTitle.setText(getString(R.string.en_populer));
                popularSubtitle.setText(getString(R.string.en_subpopuler));
                premiumTitle.setText(getString(R.string.en_premium));
                premiumSubtitle.setText(getString(R.string.en_subpremium));
                payText.setText(getString(R.string.en_bayar));
                daftarTitle.setText(getString(R.string.en_daftar));
                daftarSubtitle.setText(getString(R.string.en_subdaftar));
                seeAllText.setText(getString(R.string.en_lihatsemua));
                seeAllBelowText.setText(getString(R.string.en_lihatsemua));
            }


            searchButton.requestFocus();

            // Opens the rating bottom sheet; showRatingDialog catches its own errors, and this
            // outer catch only prints anything thrown before it starts.
            ratingButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        showRatingDialog();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            // Every navigation handler below follows the same shape: build an explicit Intent for
            // one target activity, start it, and on older platforms override the transition; any
            // exception, such as getActivity returning null once the fragment is detached, is
            // printed and the click does nothing.
            historyButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        Intent riwayat = new Intent(getActivity(), RiwayatActivity.class);

                        // Above API 28 the platform's own transition plays. On API 28 and below,
                        // overridePendingTransition swaps it for no enter animation and the
                        // play_panel_close_background exit animation; it has to come straight
                        // after startActivity to apply to that launch.
                        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P)
                        {
                            startActivity(riwayat);
                        }
                        else
                        {
                            startActivity(riwayat);
                            getActivity().overridePendingTransition(0, R.anim.play_panel_close_background);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            // Search card: opens CariActivity with the same version-dependent transition handling.
            searchButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        Intent cari = new Intent(getActivity(), CariActivity.class);

                        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P)
                        {
                            startActivity(cari);
                        }
                        else
                        {
                            startActivity(cari);
                            getActivity().overridePendingTransition(0, R.anim.play_panel_close_background);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            // The pay card, the premium card and the pay text below all open the same Bayar screen
            // with the same transition handling.
            payButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        Intent bayar = new Intent(getActivity(), Bayar.class);

                        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P)
                        {
                            startActivity(bayar);
                        }
                        else
                        {
                            startActivity(bayar);
                            getActivity().overridePendingTransition(0, R.anim.play_panel_close_background);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            // Shop card: opens ProdukActivity.
            shopButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        Intent produk = new Intent(getActivity(), ProdukActivity.class);

                        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P)
                        {
                            startActivity(produk);
                        }
                        else
                        {
                            startActivity(produk);
                            getActivity().overridePendingTransition(0, R.anim.play_panel_close_background);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            // The list shortcut and both see-all texts lead to DaftarActivity.
            listButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        Intent daftar = new Intent(getActivity(), DaftarActivity.class);

                        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P)
                        {
                            startActivity(daftar);
                        }
                        else
                        {
                            startActivity(daftar);
                            getActivity().overridePendingTransition(0, R.anim.play_panel_close_background);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            // The jadwal, favorite and download shortcuts each open the activity of the matching
            // name with the shared transition handling.
            jadwalButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        Intent jadwal = new Intent(getActivity(), JadwalActivity.class);

                        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P)
                        {
                            startActivity(jadwal);
                        }
                        else
                        {
                            startActivity(jadwal);
                            getActivity().overridePendingTransition(0, R.anim.play_panel_close_background);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            favoriteButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        Intent favorite = new Intent(getActivity(), FavoriteActivity.class);

                        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P)
                        {
                            startActivity(favorite);
                        }
                        else
                        {
                            startActivity(favorite);
                            getActivity().overridePendingTransition(0, R.anim.play_panel_close_background);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            downloadButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        Intent download = new Intent(getActivity(), DownloadActivity.class);

                        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P)
                        {
                            startActivity(download);
                        }
                        else
                        {
                            startActivity(download);
                            getActivity().overridePendingTransition(0, R.anim.play_panel_close_background);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            // A second entry point to Bayar, placed in the premium block whose visibility
            // checkMembership toggles.
            premiumButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        Intent bayar = new Intent(getActivity(), Bayar.class);

                        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P)
                        {
                            startActivity(bayar);
                        }
                        else
                        {
                            startActivity(bayar);
                            getActivity().overridePendingTransition(0, R.anim.play_panel_close_background);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            // The pay text is clickable on its own as well, so a tap on the label and a tap on the
            // card reach the same screen.
            payText.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        Intent bayar = new Intent(getActivity(), Bayar.class);

                        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P)
                        {
                            startActivity(bayar);
                        }
                        else
                        {
                            startActivity(bayar);
                            getActivity().overridePendingTransition(0, R.anim.play_panel_close_background);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            // Top see-all text; the identical handler on the lower text gives the same destination
            // from the bottom of the page.
            seeAllText.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        Intent daftar = new Intent(getActivity(), DaftarActivity.class);
                        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P)
                        {
                            startActivity(daftar);
                        }
                        else
                        {
                            startActivity(daftar);
                            getActivity().overridePendingTransition(0, R.anim.play_panel_close_background);
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            seeAllBelowText.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        Intent daftar = new Intent(getActivity(), DaftarActivity.class);
                        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P)
                        {
                            startActivity(daftar);
                        }
                        else
                        {
                            startActivity(daftar);
                            getActivity().overridePendingTransition(0, R.anim.play_panel_close_background);
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            // Each section starts hidden behind a running shimmer; the matching loader's reply
            // either reveals the list or leaves the placeholder shown with its animation stopped.
            bannerPager.setVisibility(View.GONE);
            bannerShimmer.setVisibility(View.VISIBLE);
            bannerShimmer.startShimmer();

            latestRecycler.setVisibility(View.GONE);
            latestShimmer.setVisibility(View.VISIBLE);
            latestShimmer.startShimmer();

            popularRecycler.setVisibility(View.GONE);
            popularShimmer.setVisibility(View.VISIBLE);
            popularShimmer.startShimmer();

            daftarRecycler.setVisibility(View.GONE);
            daftarShimmer.setVisibility(View.VISIBLE);
            daftarShimmer.startShimmer();

            // The four requests are queued together and run independently, so their replies can
            // arrive in any order; each handler touches only its own section and the shared
            // refresh spinner.
            loadBanners();
            loadLatest();
            loadPopular();
            loadCatalog();

            try
            {
                // A pull refreshes membership, purchases, banners and the latest row; the popular
                // row and the catalog are not reloaded by a pull, only on view creation, and the
                // popular row also by the reload broadcast.
                swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
                {
                    @Override
                    public void onRefresh()
                    {
                        // The spinner stops when the banner or latest handler runs, since neither
                        // setupBilling nor checkMembership touches it.
                        searchButton.requestFocus();
                        setupBilling();
                        checkMembership();
                        loadBanners();
                        loadLatest();
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                // Listens on the in-process LocalBroadcastManager for one decoded action;
                // onDestroyView unregisters this same receiver object, so each created view holds
                // one registration.
                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(reloadReceiver, new IntentFilter(StringCipher.decode(1020269676310943972L)));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                seeAllBelowText.setVisibility(View.VISIBLE);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Returned even after a caught failure above, so a failure after inflation still leaves
        // the fragment showing the inflated layout.
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs each time the fragment returns to the foreground: reinstalls the crash handler,
     * rebuilds the purchase client, re-checks membership, requests an ad for non-matching levels
     * and restarts banner rotation. super.onResume is called last, after all of this. A null
     * userLevel or a missing activity throws inside the outer try, which prints it and skips the
     * remaining steps, including the banner timer.
     */
    @Override
    public void onResume()
    {
        try
        {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(getActivity()));
            getActivity().getIntent().getBooleanExtra(StringCipher.decode(1020268916101732580L), false);

            setupBilling();
            checkMembership();

            // This reads userLevel as it is now; checkMembership's reply arrives later, so a level
            // change it brings affects the ad request only from the next onResume. The ad is
            // requested only when the level differs from the decoded constant.
            if (!userLevel.equals(StringCipher.decode(1020268890331928804L)))
            {
                AdRequest.Builder builder = new AdRequest.Builder();

                AdRequest adRequest = builder.build();
                adView.loadAd(adRequest);
            }

            // The listener keeps visibility in step with the ad's state: shown once loaded or
            // opened, again only for non-matching levels, and hidden when closed or when loading
            // fails, so a failed load leaves no empty slot.
            adView.setAdListener(new AdListener()
            {
                @Override
                public void onAdClosed()
                {
                    adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded()
                {
                    if (!userLevel.equals(StringCipher.decode(1020272425090013412L)))
                    {
                        adView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAdOpened()
                {
                    if (!userLevel.equals(StringCipher.decode(1020272390730275044L)))
                    {
                        adView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAdImpression() {}
                @Override
                public void onAdClicked() {}

                @Override
                public void onAdFailedToLoad(LoadAdError adError)
                {
                    adView.setVisibility(View.GONE);
                }
            });

            try
            {
                // The rotation is scheduled only while attached; an earlier onPause leaves
                // bannerTimer null, so a fresh Timer is made first.
                if (getActivity() != null)
                {
                    if (bannerTimer == null)
                    {
                        bannerTimer = new Timer();
                    }

                    // Advances the banner every 10 seconds, wrapping back to the first page
                    bannerTimer.scheduleAtFixedRate(new TimerTask()
                    {
                        @Override
                        public void run()
                        {
                            // With no banners yet the tick does nothing; the first run fires at
                            // once (delay 0) and later ones every 10 000 ms, so rotation begins on
                            // its own once loadBanners fills the list.
                            if (bannerItems.size() > 0 )
                            {
                                // The TimerTask runs on the Timer's background thread, so the page
                                // change is posted to the pager's UI thread; nextItem is assigned
                                // once per tick, which lets the lambdas capture it. Example: with
                                // 3 banners on page 2, nextItem is 3, which is not below 3, so the
                                // pager goes back to page 0.
                                int nextItem = bannerPager.getCurrentItem() + 1;
                                if (nextItem < bannerItems.size())
                                {
                                    bannerPager.post(() -> bannerPager.setCurrentItem(nextItem));
                                }
                                else
                                {
                                    bannerPager.post(() -> bannerPager.setCurrentItem(0));
                                }
                            }
                        }
                    }, 0L, 10000L);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        super.onResume();
    }

    /**
     * Stops rotation when the fragment leaves the foreground; cancel discards the scheduled task
     * and ends the timer's thread.
     */
    @Override
    public void onPause()
    {
        super.onPause();

        try
        {
            if (bannerTimer != null)
            {
                bannerTimer.cancel();
                // Nulling the field is what makes the next onResume build a new Timer, since a
                // cancelled Timer throws IllegalStateException when asked to schedule.
                bannerTimer = null;
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView()
    {
        // onCreateView registers the receiver again for the next view
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(reloadReceiver);
        super.onDestroyView();
    }

    /**
     * Posts the encrypted user id and language to bannerUrl and rebuilds the carousel from the
     * reply: items, adapter, indicator dots, paging look and the page listener. Called from
     * onCreateView, each pull-to-refresh and, through reloadBanners, the reload broadcast.
     */
    public final void loadBanners()
    {
        String encryptedUserId, encryptedLanguage;
        // Both values are encrypted once here, each with a decoded key, before the request exists;
        // getParams reuses these strings, so a retry sends the same ciphertext even if the fields
        // change meanwhile.
        encryptedUserId     = encrypt(userId, StringCipher.decode(1020269427202840804L));
        encryptedLanguage   = encrypt(language, StringCipher.decode(1020269354188396772L));

        Request<NetworkResponse> request = new ApiRequest(Request.Method.POST, bannerUrl, new PagerOwner()
        {
            @Override
            public void onResponse(NetworkResponse response)
            {
                try
                {
                    // The body is decoded with the charset named in the response's Content-Type;
                    // when the header names none, Volley's parseCharset falls back to ISO-8859-1,
                    // and an unknown charset name throws UnsupportedEncodingException into the
                    // outer catch.
                    String body = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));

                    // A body that is not a JSON object throws here and reaches the outer catch,
                    // which only prints, so the shimmer keeps animating and the spinner is not
                    // cleared.
                    JSONObject mainObj = new JSONObject(body);
                    try
                    {
                        // Only a reply whose status field equals the decoded success value changes
                        // anything; any other status leaves the carousel, its shimmer and the
                        // spinner as they were.
                        if (mainObj.getString(StringCipher.decode(1020274778732091620L)).equals(StringCipher.decode(1020274761552222436L)))
                        {
                            // The old pages are dropped only once the reply is accepted; if a
                            // later entry is malformed, the list then holds only the entries read
                            // before it.
                            if (bannerItems.size() > 0)
                            {
                                bannerItems.clear();
                            }

                            JSONArray bannerArray = mainObj.getJSONArray(StringCipher.decode(1020274752962287844L));

                            for(int i = 0; i < bannerArray.length(); i++)
                            {
                                // Every entry must carry all seven string fields; getString throws
                                // JSONException on any missing one, which lands in the inner catch
                                // and hides the pager.
                                JSONObject bannerData = bannerArray.getJSONObject(i);
                                String id = bannerData.getString(StringCipher.decode(1020274722897516772L));
                                String type = bannerData.getString(StringCipher.decode(1020274675652876516L));
                                String image = bannerData.getString(StringCipher.decode(1020274628408236260L));
                                String link = bannerData.getString(StringCipher.decode(1020274581163596004L));
                                String videoCode = bannerData.getString(StringCipher.decode(1020274533918955748L));
                                String categoryCode = bannerData.getString(StringCipher.decode(1020274465199479012L));
                                String activeStatus = bannerData.getString(StringCipher.decode(1020274383595100388L));

                                BannerItem item = new BannerItem();
                                item.type = type;
                                item.imagePath = image;
                                item.link = link;
                                item.videoCode = videoCode;
                                item.categoryCode = categoryCode;

                                bannerItems.add(item);

                                if (getActivity() != null)
                                {
                                    // The adapter is rebuilt and reattached after every added
                                    // item, each time over the same list, so with three banners
                                    // three adapters are made and the last one, covering all
                                    // three, is the one left on the pager.
                                    bannerAdapter = new BannerAdapter(bannerItems, getActivity(), bannerPager);
                                    bannerPager.setAdapter(bannerAdapter);
                                }
                            }

                            // The indicator and paging setup run once after the loop, and only
                            // while the fragment is attached, since the dot drawables need the
                            // activity.
                            if (getActivity() != null)
                            {
                                // createIndicator makes one inactive dot per adapter page, then
                                // updateIndicator marks dot 0 to match the pager's starting page.
                                createIndicator(HomeFragment.this);
                                updateIndicator(HomeFragment.this, 0);

                                try
                                {
                                    // Turning off clipping lets the neighbouring pages draw
                                    // outside the pager's padded area, so their edges show beside
                                    // the current page.
                                    bannerPager.setClipToPadding(false);
                                    bannerPager.setClipChildren(false);
                                    // Keeps as many pages alive off screen as the adapter holds,
                                    // so turning the carousel does not rebind pages; ViewPager2
                                    // rejects a limit of 0, and the catch below then skips the
                                    // rest of this styling.
                                    bannerPager.setOffscreenPageLimit(bannerAdapter.getItemCount());
                                    // The pager's first child is its internal RecyclerView;
                                    // disabling its overscroll removes the edge glow at the first
                                    // and last banner.
                                    bannerPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);

                                    CompositePageTransformer transformer = new CompositePageTransformer();
                                    // Pages are separated by a 10 pixel margin; the composite
                                    // transformer applies this and the zoom transformer in the
                                    // order they are added.
                                    transformer.addTransformer(new MarginPageTransformer(10));
                                    // Here this is the PagerOwner listener, not the fragment.
                                    transformer.addTransformer(new ZoomPageTransformer(this));

                                    // The composite transformer is handed to the page callback
                                    // together with the owner; it is not set on the pager in this
                                    // method.
                                    bannerPager.registerOnPageChangeCallback(new PageSelectedListener(this, transformer));
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }

                            // An accepted reply swaps the shimmer for the pager and stops the
                            // refresh spinner; an empty banner array also takes this path and
                            // shows an empty pager.
                            bannerPager.setVisibility(View.VISIBLE);
                            bannerShimmer.setVisibility(View.GONE);
                            bannerShimmer.stopShimmer();
                            swipeRefresh.setRefreshing(false);
                        }
                    }
                    catch (JSONException e)
                    {
                        // A malformed array or entry hides the pager and leaves a still,
                        // non-animated shimmer in its place, while bannerItems keeps whatever
                        // entries were added before the failure.
                        bannerPager.setVisibility(View.GONE);
                        bannerShimmer.setVisibility(View.VISIBLE);
                        bannerShimmer.stopShimmer();
                        e.printStackTrace();
                        swipeRefresh.setRefreshing(false);
                    }
                }
                catch (UnsupportedEncodingException | JSONException e)
                {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener()
        {
            // A network failure or timeout, after the one retry, leaves the section in the same
            // still-placeholder state as a malformed reply.
            @Override
            public void onErrorResponse(VolleyError error)
            {
                error.printStackTrace();
                bannerPager.setVisibility(View.GONE);
                bannerShimmer.setVisibility(View.VISIBLE);
                bannerShimmer.stopShimmer();
                swipeRefresh.setRefreshing(false);
            }
        })
        {
            // Volley calls getParams when it builds the form-encoded POST body for each attempt,
            // so both tries carry the same two values.
            @Override
            public Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<>();
                params.put(StringCipher.decode(1020274327760525540L), encryptedUserId);
                params.put(StringCipher.decode(1020274289105819876L), encryptedLanguage);
                return params;
            }
        };

        // 15 000 ms for the first attempt and one retry; with multiplier 1.0, Volley raises the
        // timeout by its own size, so the retry waits 30 000 ms, about 45 s in total at most.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));

        // Each request method repeats this check so that whichever of them runs first creates the
        // queue, whatever the order of calls.
        if (requestQueue == null)
        {
            requestQueue = Volley.newRequestQueue(getActivity());
        }

        requestQueue.add(request);
    }

    /**
     * Rebuilds the dot row with one ImageView per adapter page, all showing the inactive drawable,
     * with 4 pixel side margins. It is static and reaches all state through the fragment argument;
     * any failure, such as a null adapter, is printed and leaves the old dots untouched, since the
     * count is read before the row is cleared.
     */
    public static void createIndicator(HomeFragment fragment)
    {
        try
        {
            ImageView[] indicator = new ImageView[fragment.bannerAdapter.getItemCount()];
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(4, 0, 4, 0);

            fragment.indicatorLayout.removeAllViews();
            for (int i = 0; i < indicator.length; i++)
            {
                indicator[i] = new ImageView(fragment.getActivity());
                indicator[i].setImageDrawable(ContextCompat.getDrawable(fragment.getActivity(), R.drawable.dot_indicator_inaktif));
                indicator[i].setLayoutParams(layoutParams);
                fragment.indicatorLayout.addView(indicator[i]);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Marks the dot at position with the active drawable and every other dot inactive; a position
     * outside the row, such as -1, leaves all dots inactive. Example: with 4 dots and position 2,
     * dots 0, 1 and 3 get the inactive image and dot 2 the active one.
     */
    public static void updateIndicator(HomeFragment fragment, int position)
    {
        try
        {
            int childCount = fragment.indicatorLayout.getChildCount();
            for (int i = 0; i < childCount; i++)
            {
                ImageView imageView = (ImageView)fragment.indicatorLayout.getChildAt(i);
                if (i == position)
                {
                    imageView.setImageDrawable(ContextCompat.getDrawable(fragment.getActivity(), R.drawable.dot_indicator_aktif));
                }
                else
                {
                    imageView.setImageDrawable(ContextCompat.getDrawable(fragment.getActivity(), R.drawable.dot_indicator_inaktif));
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the banner carousel and the popular row when the decoded local broadcast arrives;
     * the latest row and the catalog are left alone. Any exception is swallowed without being
     * printed.
     */
    public BroadcastReceiver reloadReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            try
            {
                reloadBanners(HomeFragment.this);
                loadPopular();
            }
            catch (Exception e)
            {

            }
        }
    };

    /**
     * Static entry that forwards to the given fragment's loadBanners.
     */
    public static void reloadBanners(HomeFragment fragment)
    {
        fragment.loadBanners();
    }

    /**
     * Posts the encrypted user id to membershipUrl and, from a reply that passes the status check,
     * stores the returned identity in the session, reloads the fields from it and shows or hides
     * the premium block and pay card. Called from onResume and each pull-to-refresh; the ad
     * decision in onResume does not wait for it.
     */
    public void checkMembership()
    {
        String mUserId;
        mUserId     = encrypt(userId, StringCipher.decode(1020269500217284836L));

        // Method 1 is Volley's Request.Method.POST, the same method the loaders name explicitly.
        Request stringRequest = new StringRequest(1, membershipUrl, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {

                try
                {
                    JSONObject rootObject = new JSONObject(response);

                    // The reply is wrapped twice: one field, decrypted with a fixed decoded key,
                    // yields the key for a second field, and that second field decrypts to the
                    // JSON holding the status and the user array.
                    String sTempKey = decrypt(rootObject.getString(StringCipher.decode(1020275818114177252L)), StringCipher.decode(1020275779459471588L));
                    String sTempData = decrypt(rootObject.getString(StringCipher.decode(1020275706445027556L)), sTempKey);

                    JSONObject rootData = new JSONObject(sTempData);
                    // A status other than the decoded success value leaves the fields, the session
                    // and the premium block untouched.
                    if (rootData.getString(StringCipher.decode(1020275667790321892L)).equals(StringCipher.decode(1020275650610452708L)))
                    {
                        JSONArray userDetail = rootData.getJSONArray(StringCipher.decode(1020275642020518116L));
                        // Each array entry is processed in full, so with several entries the last
                        // one decides the fields, the stored session and the premium block.
                        for (int i = 0; i < userDetail.length(); i++)
                        {
                            JSONObject mainObj = (JSONObject) userDetail.getJSONObject(i);

                            // Each value is trimmed of surrounding whitespace before decryption
                            // and is decrypted with its own decoded key.
                            userId = decrypt(mainObj.getString(StringCipher.decode(1020275620545681636L)).trim(), StringCipher.decode(1020275581890975972L));
                            userLevel = decrypt(mainObj.getString(StringCipher.decode(1020275508876531940L)).trim(), StringCipher.decode(1020275461631891684L));
                            userToken = decrypt(mainObj.getString(StringCipher.decode(1020275388617447652L)).trim(), StringCipher.decode(1020275332782872804L));

                            // The session receives the values re-encrypted, each under its own
                            // decoded key, not the plain text just decrypted.
                            session.createSession(encrypt(userId, StringCipher.decode(1020275259768428772L)), encrypt(userLevel, StringCipher.decode(1020275186753984740L)), encrypt(userToken, StringCipher.decode(1020275113739540708L)));

                            // The session is reopened and the three fields read back through it,
                            // so afterwards they hold what the session returns for the stored
                            // values rather than the reply's plain values.
                            session = new SessionManager(getActivity());
                            HashMap<String, String> user = session.getUserDetails();
                            userId      = user.get(StringCipher.decode(1020275040725096676L));
                            userLevel   = user.get(StringCipher.decode(1020275002070391012L));
                            userToken   = user.get(StringCipher.decode(1020274954825750756L));

                            // The level equal to the decoded constant shows the premium block and
                            // pay card with one status text; any other level hides both and shows
                            // a different status text. The status label is visible in either case.
                            if (userLevel.equals(StringCipher.decode(1020274898991175908L)))
                            {
                                premiumLayout.setVisibility(View.VISIBLE);
                                statusText.setVisibility(View.VISIBLE);
                                payButton.setVisibility(View.VISIBLE);
                                statusText.setText(StringCipher.decode(1020274873221372132L));
                            }
                            else
                            {
                                premiumLayout.setVisibility(View.GONE);
                                statusText.setVisibility(View.VISIBLE);
                                payButton.setVisibility(View.GONE);
                                statusText.setText(StringCipher.decode(1020274851746535652L));
                            }
                        }

                    }
                }
                catch (JSONException e)
                {
                    // Only JSONException is caught here; a reply that fails to parse changes
                    // nothing on screen or in the session.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                error.printStackTrace();
            }
        })
        {
            @Override
            public Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<>();
                params.put(StringCipher.decode(1020274817386797284L), mUserId);
                return params;
            }
        };

        // The membership and rating requests use a 500 000 ms first timeout and one retry; with
        // multiplier 1.0 the retry is allowed 1 000 000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));

        if (requestQueue == null)
        {
            requestQueue = Volley.newRequestQueue(getActivity());
        }

        requestQueue.add(stringRequest);
    }

    /**
     * Creates a new client object bound to the activity, stores it in billingClient and passes it
     * a callback; when that callback reports a result code of 0, it asks the client for a list by
     * a decoded string and reports a code through submitRating depending on what comes back.
     * Throws IllegalArgumentException when the fragment has no activity.
     */
    public void setupBilling()
    {
        final FragmentActivity activity = getActivity();
        // Whatever this listener receives is ignored; only the explicit query result below is
        // acted on.
        final d.b.a.a.j_2 purchaseUpdateListener = (billingResult, purchases) -> {};

        if (activity == null)
        {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }

        if (purchaseUpdateListener == null)
        {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }

        // The constructor gets the activity and the empty listener; the new object replaces any
        // client from an earlier call.
        final d.b.a.a.c_2 client = new d.b.a.a.d_2(null, true, activity, purchaseUpdateListener);
        billingClient = client;

        client.a(new d.b.a.a.e_2()
        {
            @Override
            public void a()
            {

            }

            @Override
            public void a(d.b.a.a.g_2 billingResult)
            {
                // A result whose a field is not 0 ends the flow with no report to the server.
                if (billingResult.a == 0)
                {
                    client.a(StringCipher.decode(1020276535373715684L), (queryResult, purchases) ->
                    {
                        // Nothing is reported when the code is non-zero or the list is null; an
                        // empty list reports one fixed decoded code, and a non-empty one is
                        // examined entry by entry.
                        if (queryResult.a == 0 && purchases != null)
                        {
                            if (purchases.size() > 0)
                            {
                                // Each purchase is checked by its position in the list while iterating
                                int index = 0;
                                for (Iterator iterator = purchases.iterator(); iterator.hasNext(); )
                                {
                                    iterator.next();

                                    // For each entry, the first element of its b() list is
                                    // compared as a string. If it equals any of the first four
                                    // decoded values, the else branch below reports one fixed code
                                    // for that entry; otherwise the nested test decides.
                                    if (!((String)(((d.b.a.a.h_2)purchases.get(index)).b().get(0))).equals(StringCipher.decode(1020276513898879204L))
                                            && !((String)(((d.b.a.a.h_2)purchases.get(index)).b().get(0))).equals(StringCipher.decode(1020276479539140836L))
                                            && !((String)(((d.b.a.a.h_2)purchases.get(index)).b().get(0))).equals(StringCipher.decode(1020276445179402468L))
                                            && !((String)(((d.b.a.a.h_2)purchases.get(index)).b().get(0))).equals(StringCipher.decode(1020276410819664100L)))
                                    {
                                        // The first clause is false only when the string equals
                                        // both values it names, which needs those two to be the
                                        // same; apart from that, the test asks that the string
                                        // match none of the three values after it. When it holds
                                        // one more fixed code is reported, otherwise nothing is
                                        // sent for this entry. Example: a string outside all seven
                                        // values reports the code below, while one matching any of
                                        // the last three reports nothing.
                                        if ((!((String)(((d.b.a.a.h_2)purchases.get(index)).b().get(0))).equals(StringCipher.decode(1020276342100187364L))
                                                || !((String)(((d.b.a.a.h_2)purchases.get(index)).b().get(0))).equals(StringCipher.decode(1020276269085743332L)))
                                                && !((String)(((d.b.a.a.h_2)purchases.get(index)).b().get(0))).equals(StringCipher.decode(1020276234726004964L))
                                                && !((String)(((d.b.a.a.h_2)purchases.get(index)).b().get(0))).equals(StringCipher.decode(1020276200366266596L))
                                                && !((String)(((d.b.a.a.h_2)purchases.get(index)).b().get(0))).equals(StringCipher.decode(1020276166006528228L)))
                                        {
                                            submitRating(StringCipher.decode(1020276131646789860L));
                                        }
                                    }
                                    else
                                    {
                                        // One report per matching entry, so a list with two
                                        // entries in the first group calls submitRating twice.
                                        submitRating(StringCipher.decode(1020276376459925732L));
                                    }
                                    index++;
                                }
                            }
                            else
                            {
                                // An empty but successful list sends its own fixed code once.
                                submitRating(StringCipher.decode(1020276105876986084L));
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Posts the encrypted user id and the given code to ratingUrl. The reply is unwrapped with the
     * same two-step key scheme as checkMembership and its status read; no field, session value or
     * view changes with the outcome. Each call sends a separate request, so a purchase list with
     * several entries can send several.
     */
    public void submitRating(String cPackage)
    {
        String mUserId, packageId;
        // The code is encrypted with its own decoded key, separate from the user id's key.
        mUserId     = encrypt(userId, StringCipher.decode(1020269646246172900L));
        packageId   = encrypt(cPackage, StringCipher.decode(1020269573231728868L));

        Request stringRequest = new StringRequest(1, ratingUrl, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {

                try
                {
                    JSONObject rootObject = new JSONObject(response);

                    String sTempKey = decrypt(rootObject.getString(StringCipher.decode(1020276080107182308L)), StringCipher.decode(1020276041452476644L));
                    String sTempData = decrypt(rootObject.getString(StringCipher.decode(1020275968438032612L)), sTempKey);

                    JSONObject rootData = new JSONObject(sTempData);
                    if (rootData.getString(StringCipher.decode(1020275929783326948L)).equals(StringCipher.decode(1020275912603457764L)))
                    {

                    }

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                error.printStackTrace();
            }
        })
        {
            @Override
            public Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<>();
                params.put(StringCipher.decode(1020275904013523172L), mUserId);
                params.put(StringCipher.decode(1020275865358817508L), packageId);
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));

        if (requestQueue == null)
        {
            requestQueue = Volley.newRequestQueue(getActivity());
        }

        requestQueue.add(stringRequest);
    }

    /**
     * Same request and reply flow as loadBanners, for the latest row: the encrypted user id and
     * language go to latestUrl, and an accepted reply rebuilds latestItems and a TerbaruAdapter
     * shown in a single horizontal row.
     */
    public final void loadLatest()
    {
        String encryptedUserId, encryptedLanguage;
        encryptedUserId     = encrypt(userId, StringCipher.decode(1020269281173952740L));
        encryptedLanguage   = encrypt(language, StringCipher.decode(1020269208159508708L));

        Request<NetworkResponse> request = new ApiRequest(Request.Method.POST, latestUrl, new Response.Listener<NetworkResponse>()
        {
            @Override
            public void onResponse(NetworkResponse response)
            {
                try
                {
                    String body = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));

                    JSONObject mainObj = new JSONObject(body);
                    try
                    {
                        // Any status other than the decoded success value leaves the row, its
                        // shimmer and the spinner unchanged.
                        if (mainObj.getString(StringCipher.decode(1020274241861179620L)).equals(StringCipher.decode(1020274224681310436L)))
                        {
                            if (latestItems.size() > 0)
                            {
                                latestItems.clear();
                            }
                            JSONArray latestArray = mainObj.getJSONArray(StringCipher.decode(1020274216091375844L));

                            for(int i = 0; i < latestArray.length(); i++)
                            {
                                JSONObject latestData = latestArray.getJSONObject(i);
                                String kategoriKode = latestData.getString(StringCipher.decode(1020274181731637476L));
                                String videoKode = latestData.getString(StringCipher.decode(1020274104422226148L));
                                String all = latestData.getString(StringCipher.decode(1020274061472553188L));
                                String judul = latestData.getString(StringCipher.decode(1020274018522880228L));
                                String gambar = latestData.getString(StringCipher.decode(1020273971278239972L));
                                String circle = latestData.getString(StringCipher.decode(1020273885378894052L));

                                TerbaruItem item = new TerbaruItem();
                                item.kategoriKode = kategoriKode;
                                item.videoKode = videoKode;
                                item.judul = judul;
                                item.gambar = gambar;
                                item.circle = circle;
                                latestItems.add(item);

                                // The adapter, layout manager and animator are recreated for every
                                // entry; attaching the new adapter with setAdapter is what shows
                                // the items, and the last iteration leaves one adapter over the
                                // whole list.
                                if (getActivity() != null)
                                {
                                    latestAdapter = new TerbaruAdapter(latestItems, getActivity());
                                    latestAdapter.notifyDataSetChanged();
                                    // A GridLayoutManager with span count 1 and horizontal
                                    // orientation lays the items out in a single row that scrolls
                                    // sideways.
                                    latestRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
                                    latestRecycler.setItemAnimator(new DefaultItemAnimator());
                                    latestRecycler.setAdapter(latestAdapter);
                                }
                            }

                            // Also reached with an empty array, which reveals an empty row.
                            latestRecycler.setVisibility(View.VISIBLE);
                            latestShimmer.setVisibility(View.GONE);
                            latestShimmer.stopShimmer();
                            swipeRefresh.setRefreshing(false);
                        }
                    }
                    catch (JSONException e)
                    {
                        // A malformed entry leaves the row hidden behind a stopped shimmer;
                        // entries read before it stay in latestItems until the next accepted load
                        // clears them.
                        latestRecycler.setVisibility(View.GONE);
                        latestShimmer.setVisibility(View.VISIBLE);
                        latestShimmer.stopShimmer();
                        e.printStackTrace();
                        swipeRefresh.setRefreshing(false);
                    }
                }
                catch (UnsupportedEncodingException | JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                error.printStackTrace();
                latestRecycler.setVisibility(View.GONE);
                latestShimmer.setVisibility(View.VISIBLE);
                latestShimmer.stopShimmer();
                swipeRefresh.setRefreshing(false);
            }
        })
        {
            @Override
            public Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<>();
                params.put(StringCipher.decode(1020273829544319204L), encryptedUserId);
                params.put(StringCipher.decode(1020273790889613540L), encryptedLanguage);
                return params;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));

        if (requestQueue == null)
        {
            requestQueue = Volley.newRequestQueue(getActivity());
        }

        requestQueue.add(request);
    }

    /**
     * Same flow for the popular row: the encrypted user id and language go to popularUrl, and the
     * items become Kategori objects shown by a KategoriAdapter in a horizontal
     * LinearLayoutManager. Besides view creation, the reload broadcast also calls it.
     */
    public final void loadPopular()
    {
        String encryptedUserId, encryptedLanguage;
        encryptedUserId     = encrypt(userId, StringCipher.decode(1020269135145064676L));
        encryptedLanguage   = encrypt(language, StringCipher.decode(1020269062130620644L));

        Request<NetworkResponse> request = new ApiRequest(Request.Method.POST, popularUrl, new Response.Listener<NetworkResponse>()
        {
            @Override
            public void onResponse(NetworkResponse response)
            {
                try
                {
                    String body = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));

                    JSONObject mainObj = new JSONObject(body);
                    try
                    {
                        if (mainObj.getString(StringCipher.decode(1020273743644973284L)).equals(StringCipher.decode(1020273726465104100L)))
                        {
                            if (popularItems.size() > 0)
                            {
                                popularItems.clear();
                            }
                            JSONArray popularArray = mainObj.getJSONArray(StringCipher.decode(1020273717875169508L));

                            for(int i = 0; i < popularArray.length(); i++)
                            {
                                JSONObject popularData = popularArray.getJSONObject(i);
                                String kategoriKode = popularData.getString(StringCipher.decode(1020273679220463844L));
                                String name = popularData.getString(StringCipher.decode(1020273623385888996L));
                                String gambar = popularData.getString(StringCipher.decode(1020273567551314148L));
                                String landscape = popularData.getString(StringCipher.decode(1020273490241902820L));
                                String kategoriSebelumnya = popularData.getString(StringCipher.decode(1020273404342556900L));
                                String totalVideo = popularData.getString(StringCipher.decode(1020273327033145572L));
                                String circle = popularData.getString(StringCipher.decode(1020273271198570724L));
                                String all = popularData.getString(StringCipher.decode(1020273215363995876L));

                                Kategori item = new Kategori();
                                item.kategoriKode = kategoriKode;
                                item.name = name;
                                // Names longer than two characters are recased to an initial
                                // capital and a lower-case rest: "ACTION" becomes "Action" and
                                // "abc" becomes "Abc"; "TV" is shorter than three characters and
                                // keeps the raw value set just above.
                                if (name.length() > 2)
                                {
                                    item.name = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
                                }
                                item.gambar = gambar;
                                item.circle = circle;
                                popularItems.add(item);

                                if (getActivity() != null)
                                {
                                    popularAdapter = new KategoriAdapter(popularItems, getActivity());
                                    popularAdapter.notifyDataSetChanged();
                                    popularRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                                    popularRecycler.setItemAnimator(new DefaultItemAnimator());
                                    popularRecycler.setAdapter(popularAdapter);
                                }
                            }

                            // The row is revealed even when the array was empty; a status mismatch
                            // never reaches this point and leaves the shimmer running.
                            popularRecycler.setVisibility(View.VISIBLE);
                            popularShimmer.setVisibility(View.GONE);
                            popularShimmer.stopShimmer();
                            swipeRefresh.setRefreshing(false);
                        }
                    }
                    catch (JSONException e)
                    {
                        popularRecycler.setVisibility(View.GONE);
                        popularShimmer.setVisibility(View.VISIBLE);
                        popularShimmer.stopShimmer();
                        e.printStackTrace();
                        swipeRefresh.setRefreshing(false);
                    }
                }
                catch (UnsupportedEncodingException | JSONException e)
                {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                error.printStackTrace();
                popularRecycler.setVisibility(View.GONE);
                popularShimmer.setVisibility(View.VISIBLE);
                popularShimmer.stopShimmer();
                swipeRefresh.setRefreshing(false);
            }
        })
        {
            @Override
            public Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<>();
                params.put(StringCipher.decode(1020273150939486436L), encryptedUserId);
                params.put(StringCipher.decode(1020273112284780772L), encryptedLanguage);
                return params;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));

        if (requestQueue == null)
        {
            requestQueue = Volley.newRequestQueue(getActivity());
        }

        requestQueue.add(request);
    }

    /**
     * Same flow for the catalog grid, but only the encrypted language is sent, to daftarUrl; the
     * reply becomes CategoryItem objects in a four-column grid. In this class only onCreateView
     * calls it.
     */
    public final void loadCatalog()
    {
        String encryptedLanguage;
        encryptedLanguage   = encrypt(language, StringCipher.decode(1020268989116176612L));

        Request<NetworkResponse> request = new ApiRequest(Request.Method.POST, daftarUrl, new Response.Listener<NetworkResponse>()
        {
            @Override
            public void onResponse(NetworkResponse response)
            {
                try
                {
                    String body = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));

                    JSONObject mainObj = new JSONObject(body);
                    try
                    {
                        if (mainObj.getString(StringCipher.decode(1020273065040140516L)).equals(StringCipher.decode(1020273047860271332L)))
                        {
                            // daftarPosition goes back to 0 before the list is rebuilt.
                            daftarPosition = 0;

                            if (daftarItems.size() > 0)
                            {
                                daftarItems.clear();
                            }

                            JSONArray daftarArray = mainObj.getJSONArray(StringCipher.decode(1020273039270336740L));

                            for(int i = 0; i < daftarArray.length(); i++)
                            {
                                JSONObject daftarData = daftarArray.getJSONObject(i);
                                String kategoriId = daftarData.getString(StringCipher.decode(1020273000615631076L));
                                String title = daftarData.getString(StringCipher.decode(1020272944781056228L));
                                String subtitle = daftarData.getString(StringCipher.decode(1020272888946481380L));
                                String image = daftarData.getString(StringCipher.decode(1020272811637070052L));
                                String activeStatus = daftarData.getString(StringCipher.decode(1020272725737724132L));
                                String started = daftarData.getString(StringCipher.decode(1020272648428312804L));
                                String animated = daftarData.getString(StringCipher.decode(1020272592593737956L));
                                String total = daftarData.getString(StringCipher.decode(1020272536759163108L));

                                CategoryItem item = new CategoryItem();
                                item.code = kategoriId;

                                // Titles longer than two characters get the same recasing as
                                // popular names, for example "DRAMA" to "Drama"; shorter titles
                                // are stored unchanged.
                                if (title.length() > 2)
                                {
                                    item.name = title.substring(0, 1).toUpperCase() + title.substring(1).toLowerCase();
                                }
                                else
                                {
                                    item.name = title;
                                }
                                item.imagePath = image;
                                item.animated = animated;
                                daftarItems.add(item);

                                if (getActivity() != null)
                                {
                                    daftarAdapter = new CategoryAdapter(daftarItems, getActivity());
                                    daftarAdapter.notifyDataSetChanged();
                                    // Four columns with rows added downward: ten items fill rows
                                    // of 4, 4 and 2.
                                    daftarRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
                                    daftarRecycler.setItemAnimator(new DefaultItemAnimator());
                                    daftarRecycler.setAdapter(daftarAdapter);
                                }
                            }

                            daftarRecycler.setVisibility(View.VISIBLE);
                            daftarShimmer.setVisibility(View.GONE);
                            daftarShimmer.stopShimmer();
                            swipeRefresh.setRefreshing(false);
                        }
                    }
                    catch (JSONException e)
                    {
                        daftarRecycler.setVisibility(View.GONE);
                        daftarShimmer.setVisibility(View.VISIBLE);
                        daftarShimmer.stopShimmer();
                        e.printStackTrace();
                        swipeRefresh.setRefreshing(false);
                    }
                }
                catch (UnsupportedEncodingException | JSONException e)
                {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                error.printStackTrace();
                daftarRecycler.setVisibility(View.GONE);
                daftarShimmer.setVisibility(View.VISIBLE);
                daftarShimmer.stopShimmer();
                swipeRefresh.setRefreshing(false);
            }
        })
        {
            @Override
            public Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<>();
                params.put(StringCipher.decode(1020272472334653668L), encryptedLanguage);
                return params;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));

        if (requestQueue == null)
        {
            requestQueue = Volley.newRequestQueue(getActivity());
        }

        requestQueue.add(request);
    }

    /**
     * Builds a fresh bottom sheet each time it is called, fills its texts by language and wires
     * three buttons: close only dismisses, share dismisses and then starts a share intent, and
     * rate starts an Intent with a decoded action and a Uri parsed from the packagename string
     * resource, then dismisses.
     */
    public void showRatingDialog()
    {
        try
        {
            ratingView = getLayoutInflater().inflate(R.layout.info_tombol_rating, null);
            // Theme id 0 makes BottomSheetDialog fall back to the bottom sheet dialog theme
            // resolved from the context.
            ratingDialog = new BottomSheetDialog(getActivity(), 0);
            ratingDialog.setContentView(ratingView);
            // setContentView must come first: it places ratingView inside the dialog's sheet
            // container, and BottomSheetBehavior.from looks up the behavior on that parent,
            // throwing if the view carries none.
            sheetBehavior = BottomSheetBehavior.from((View) ratingView.getParent());
            sheetBehavior.addBottomSheetCallback(sheetCallback);
            sheetBehavior.removeBottomSheetCallback(sheetCallback);

            TextView judulView          = ratingView.findViewById(R.id.txt_infojudul);
            TextView subJudulView       = ratingView.findViewById(R.id.txt_infojuduldetail);
            CardView shareButton        = ratingView.findViewById(R.id.btn_infokiri);
            TextView shareText          = ratingView.findViewById(R.id.txt_infokiri);
            CardView rateButton         = ratingView.findViewById(R.id.btn_infokanan);
            TextView rateText           = ratingView.findViewById(R.id.txt_infokanan);
            CardView closeButton        = ratingView.findViewById(R.id.btn_tutup);

            // The same decoded language comparison as in onCreateView chooses between two sets of
            // decoded texts.
            if (language.equals(StringCipher.decode(1020267756460562660L)))
            {
                judulView.setText(StringCipher.decode(1020267743575660772L));
                subJudulView.setText(StringCipher.decode(1020267649086380260L));
                shareText.setText(StringCipher.decode(1020267180934944996L));
                rateText.setText(StringCipher.decode(1020267146575206628L));
            }
            else
            {
                judulView.setText(StringCipher.decode(1020267082150697188L));
                subJudulView.setText(StringCipher.decode(1020266983366449380L));
                shareText.setText(StringCipher.decode(1020266399250897124L));
                rateText.setText(StringCipher.decode(1020266373481093348L));
            }

            // Closing is possible only through the buttons, since setCancelable(false) below
            // blocks the back key and touches outside the sheet.
            closeButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ratingDialog.dismiss();
                }
            });

            // The dialog is dismissed before the share intent is built, so it is gone even when
            // starting the intent fails and the error is printed.
            shareButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ratingDialog.dismiss();
                    try
                    {
                        Intent shareIntent;
                        // Both language branches build the same kind of intent from a decoded
                        // action, extra key, extra text and MIME type, differing only in those
                        // constants.
                        if (language.equals(StringCipher.decode(1020272356370536676L)))
                        {
                            shareIntent = new Intent();
                            shareIntent.setAction(StringCipher.decode(1020272343485634788L));
                            shareIntent.putExtra(StringCipher.decode(1020272227521517796L), StringCipher.decode(1020272115852368100L));
                            shareIntent.setType(StringCipher.decode(1020271261153876196L));
                        }
                        else
                        {
                            shareIntent = new Intent();
                            shareIntent.setAction(StringCipher.decode(1020271213909235940L));
                            shareIntent.putExtra(StringCipher.decode(1020271097945118948L), StringCipher.decode(1020270986275969252L));
                            shareIntent.setType(StringCipher.decode(1020270092922771684L));
                        }

                        startActivity(shareIntent);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            rateButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The dialog is dismissed only after startActivity returns, the reverse of the
                    // share handler's order.
                    Intent rateIntent = new Intent(StringCipher.decode(1020270045678131428L), Uri.parse(getString(R.string.packagename)));
                    startActivity(rateIntent);
                    ratingDialog.dismiss();
                }
            });

            // With setCancelable(false), BottomSheetDialog also makes its sheet non-hideable, so a
            // downward swipe cannot close it either.
            ratingDialog.setCancelable(false);
            ratingDialog.show();

            sheetBehavior.removeBottomSheetCallback(sheetCallback);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The banner load's reply listener. The pager's transformer and page listener keep it as their
     * owner and reach the fragment through it.
     */
    public abstract class PagerOwner implements Response.Listener<NetworkResponse>
    {
        /**
         * The fragment that created the listener, captured at construction and fixed for the
         * listener's life.
         */
        public final HomeFragment fragment = HomeFragment.this;
    }

    /**
     * Dismisses the rating dialog once the sheet reaches STATE_HIDDEN; slide movement is ignored.
     */
    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback()
    {
        @Override
        public void onSlide(View bottomSheet, float slideOffset)
        {

        }

        @Override
        public void onStateChanged(View bottomSheet, int newState)
        {
            if (newState == BottomSheetBehavior.STATE_HIDDEN)
            {
                ratingDialog.dismiss();
            }
        }
    };

    /**
     * Reverses encrypt: after replacing one decoded substring with another throughout the input,
     * it Base64-decodes the text, decrypts it with a key built directly from the bytes of Hex in
     * the platform charset, with nothing parsed from hex, and makes a string of the plain bytes.
     * Algorithm and transformation names are decoded constants. A key length the cipher rejects,
     * or input it cannot decrypt, throws inside the try and is printed with a decoded prefix.
     */
    public static String decrypt(String cmssecuritymobilev4_input, String Hex)
    {
        String cmssecuritymobilev4_var_z = cmssecuritymobilev4_input.replace(StringCipher.decode(1020268855972190436L), StringCipher.decode(1020268847382255844L));
        byte [] cmssecuritymobilev4_var_raw = null;

        try
        {
            SecretKeySpec skeySpec = new SecretKeySpec( Hex.getBytes(), StringCipher.decode(1020268838792321252L));
            Cipher cipher = Cipher.getInstance(StringCipher.decode(1020268821612452068L));
            cipher.init( Cipher.DECRYPT_MODE, skeySpec );
            // Base64.DEFAULT decoding skips line breaks, so text produced by encrypt, which
            // contains them, decodes without trimming.
            cmssecuritymobilev4_var_raw = cipher.doFinal( Base64.decode(cmssecuritymobilev4_var_z, Base64.DEFAULT));
        }
        catch (Exception e)
        {
            System.out.println(StringCipher.decode(1020268731418138852L) + e.toString());
        }

        // The plain bytes become a string in the platform default charset, the same charset
        // encrypt uses to get its input bytes, so text round-trips between the two.
        return new String( cmssecuritymobilev4_var_raw );
    }

    /**
     * Encrypts the input's bytes, in the platform charset, with a key made directly from the bytes
     * of Hex under a decoded algorithm and transformation, and returns the Base64 text of the
     * result. Every request method runs its parameters through here, with a decoded key per value.
     */
    public static String encrypt(String cmssecuritymobilev4_var_x, String Hex)
    {
        byte[] cmssecuritymobilev4_var_encrypted = null;
        try
        {
            SecretKeySpec skeySpec = new SecretKeySpec( Hex.getBytes(), StringCipher.decode(1020268658403694820L));
            Cipher cipher = Cipher.getInstance(StringCipher.decode(1020268641223825636L));
            cipher.init( Cipher.ENCRYPT_MODE, skeySpec );
            // A key the cipher rejects, or a null input, throws inside the try; the exception is
            // printed and the encrypted buffer stays null.
            cmssecuritymobilev4_var_encrypted = cipher.doFinal( cmssecuritymobilev4_var_x.getBytes() );
        }
        catch (Exception e) { System.out.println(e.toString()); }

        // Base64.DEFAULT wraps output lines at 76 characters and ends with a newline, so the
        // returned text carries line breaks; decrypt's decoder skips them.
        return new String( android.util.Base64.encode( cmssecuritymobilev4_var_encrypted , Base64.DEFAULT) );
    }
}
