package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.ExecutorDelivery;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solrilia.veltabex.Bayar.Bayar;
import com.solrilia.veltabex.Cari.CariActivity;
import com.solrilia.veltabex.Daftar.DaftarActivity;
import com.solrilia.veltabex.Download.DownloadActivity;
import com.solrilia.veltabex.Favorite.FavoriteActivity;
import com.solrilia.veltabex.Jadwal.JadwalActivity;
import com.solrilia.veltabex.Kategori.KategoriActivity;
import com.solrilia.veltabex.Menu.MainActivity;
import com.solrilia.veltabex.Play.PlayActivityDua;
import com.solrilia.veltabex.Produk.ProdukActivity;
import com.solrilia.veltabex.R;
import com.solrilia.veltabex.Riwayat.RiwayatActivity;
import com.solrilia.veltabex.Splash;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.SessionManager;
import app.client.core.ApiRequest;
import app.text.StringCipher;
import d.b.c.l_2;
import d.b.c.n_2;
import d.b.c.o;
import testutil.StandInCipher;

/**
 * The home screen in MainActivity. Its URLs, keys and cipher names are hidden: requests are kept
 * by a recording queue, replies are keyed by the same stand-ins, and the hidden cipher names are
 * the identity (testutil.StandInCipher).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /** Keeps the requests the fragment sends. */
    static class Sent extends o {
        final List<Request<?>> requests = new ArrayList<>();

        Sent() {
            super(null);
        }

        @Override
        public <T> Request<T> a(Request<T> request) {
            requests.add(request);
            return request;
        }

        Request<?> to(String url) {
            for (Request<?> request : requests) {
                if (request.getUrl().equals(url)) {
                    return request;
                }
            }
            throw new AssertionError("no request to " + url);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Sent sent = new Sent();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private HomeFragment home;

    @Before
    public void setUp() {
        StandInCipher.install();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause();
        }
        Thread.setDefaultUncaughtExceptionHandler(null);
        StandInCipher.uninstall();
    }

    private static String k(long id) {
        return StringCipher.decode(id);
    }

    private static String b64(String text) {
        return Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** MainActivity as Splash starts it, with the fragment's queue swapped before its view is made. */
    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).create();
        activity = controller.get();
        activity.getSupportFragmentManager().executePendingTransactions();
        home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        home.requestQueue = sent;
        controller.start().postCreate(null).resume().visible();
        idle();
    }

    /** A reply {status: ok, list: rows} under the stand-in keys; row values in the order of keys. */
    private static String rows(long status, long ok, long list, long[] keys, String[]... rows) throws Exception {
        JSONArray array = new JSONArray();
        for (String[] row : rows) {
            JSONObject item = new JSONObject();
            for (int i = 0; i < keys.length; i++) {
                item.put(k(keys[i]), row[i]);
            }
            array.put(item);
        }
        return new JSONObject().put(k(status), k(ok)).put(k(list), array).toString();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void answer(String url, String body) {
        Request request = sent.to(url);
        Object result = request instanceof ApiRequest ? new l_2(new NetworkResponse(body.getBytes())) : body;
        new ExecutorDelivery(new Handler(Looper.getMainLooper())).postResponse(request, Response.success(result, null));
        idle();
    }

    private static final String[] BANNER_TYPES =
            {"Kategori", "Video", "Produk", "Daftar", "Download", "Jadwal", "Bagikan", "Tautan"};

    /** Replies to the four loads: eight banners (one of each type), two latest, one popular, two categories. */
    private void answerAll() throws Exception {
        long[] banner = {1020274722897516772L, 1020274675652876516L, 1020274628408236260L, 1020274581163596004L,
                1020274533918955748L, 1020274465199479012L, 1020274383595100388L};
        String[][] banners = new String[BANNER_TYPES.length][];
        for (int i = 0; i < banners.length; i++) {
            banners[i] = new String[]{"" + i, BANNER_TYPES[i], "b" + i + ".png", "https://example.com/promo", "V" + i, "K" + i, "Ya"};
        }
        answer(HomeFragment.bannerUrl, rows(1020274778732091620L, 1020274761552222436L, 1020274752962287844L, banner, banners));
        answer(HomeFragment.latestUrl, rows(1020274241861179620L, 1020274224681310436L, 1020274216091375844L,
                new long[]{1020274181731637476L, 1020274104422226148L, 1020274061472553188L, 1020274018522880228L,
                        1020273971278239972L, 1020273885378894052L},
                new String[]{"K7", "V70", "-", "Episode 70", "k7.png", "Tidak"},
                new String[]{"K8", "V80", "-", "Episode 80", "k8.png", "Ya"}));
        answer(HomeFragment.popularUrl, rows(1020273743644973284L, 1020273726465104100L, 1020273717875169508L,
                new long[]{1020273679220463844L, 1020273623385888996L, 1020273567551314148L, 1020273490241902820L,
                        1020273404342556900L, 1020273327033145572L, 1020273271198570724L, 1020273215363995876L},
                new String[]{"K5", "popular one", "k5.png", "k5l.png", "K4", "12", "Ya", "-"}));
        answer(HomeFragment.daftarUrl, rows(1020273065040140516L, 1020273047860271332L, 1020273039270336740L,
                new long[]{1020273000615631076L, 1020272944781056228L, 1020272888946481380L, 1020272811637070052L,
                        1020272725737724132L, 1020272648428312804L, 1020272592593737956L, 1020272536759163108L},
                new String[]{"K1", "first SERIES", "-", "k1.png", "Ya", "2020", "Tidak", "10"},
                new String[]{"K2", "second", "-", "k2.png", "Ya", "2021", "Ya", "3"}));
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) != null) {
            return list.findViewHolderForAdapterPosition(position);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder;
    }

    private Intent next() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void opensInTheSessionLanguageAndFillsBannersLatestPopularAndCategories() throws Exception {
        SessionManager session = new SessionManager(app);
        session.editor.putString(k(1020269736440486116L), k(1020269689195845860L)).apply();
        open();

        assertEquals(app.getString(R.string.id_judul), home.titleText.getText().toString());
        assertEquals(app.getString(R.string.id_lihatsemua), home.seeAllBelowText.getText().toString());
        assertEquals(View.GONE, home.bannerPager.getVisibility());
        assertEquals(View.VISIBLE, home.bannerShimmer.getVisibility());
        Map<String, String> params = ((n_2<?>) sent.to(HomeFragment.bannerUrl)).k();
        assertEquals(k(1020269689195845860L),
                new String(Base64.decode(params.get(k(1020274289105819876L)), Base64.DEFAULT)));
        sent.to(HomeFragment.latestUrl);
        sent.to(HomeFragment.popularUrl);
        sent.to(HomeFragment.daftarUrl);

        answerAll();
        assertEquals(View.VISIBLE, home.bannerPager.getVisibility());
        assertEquals(View.GONE, home.bannerShimmer.getVisibility());
        assertEquals(8, home.bannerPager.getAdapter().getItemCount());
        assertEquals(8, home.indicatorLayout.getChildCount());
        assertEquals(R.drawable.dot_indicator_aktif,
                shadowOf(((ImageView) home.indicatorLayout.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, home.latestRecycler.getVisibility());
        assertEquals("Episode 80", ((TextView) row(home.latestRecycler, 1).itemView.findViewById(R.id.txt_terbarujudul)).getText().toString());
        assertEquals(View.VISIBLE, home.popularRecycler.getVisibility());
        assertEquals(1, home.popularRecycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.daftarRecycler.getVisibility());
        assertEquals("First series", ((TextView) row(home.daftarRecycler, 0).itemView.findViewById(R.id.txt_kategorinama)).getText().toString());
    }

    @Test
    public void menuOpensItsScreens() {
        open();
        int[] views = {R.id.btn_riwayat, R.id.btn_cari, R.id.btn_bayar, R.id.btn_premium, R.id.txt_bayar, R.id.btn_shop,
                R.id.btn_list, R.id.txt_lihatsemua, R.id.txt_lihatsemuabawah, R.id.btn_jadwal, R.id.btn_favorite, R.id.btn_download};
        Class<?>[] screens = {RiwayatActivity.class, CariActivity.class, Bayar.class, Bayar.class, Bayar.class, ProdukActivity.class,
                DaftarActivity.class, DaftarActivity.class, DaftarActivity.class, JadwalActivity.class, FavoriteActivity.class, DownloadActivity.class};
        for (int i = 0; i < views.length; i++) {
            assertTrue(home.getView().findViewById(views[i]).performClick());
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void bannerTapActsOnItsType() throws Exception {
        open();
        answerAll();
        RecyclerView pages = (RecyclerView) home.bannerPager.getChildAt(0);
        List<Intent> opened = new ArrayList<>();
        for (int i = 0; i < BANNER_TYPES.length; i++) {
            home.bannerPager.setCurrentItem(i, false);
            idle();
            assertEquals(R.drawable.dot_indicator_aktif,
                    shadowOf(((ImageView) home.indicatorLayout.getChildAt(i)).getDrawable()).getCreatedFromResId());
            row(pages, i).itemView.findViewById(R.id.bannerfoto).performClick();
            opened.add(next());
        }
        assertEquals(KategoriActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals("K0", opened.get(0).getStringExtra("kategorikode"));
        Intent video = opened.get(1);
        assertEquals(PlayActivityDua.class.getName(), video.getComponent().getClassName());
        assertEquals("K1", video.getStringExtra("kategorikode"));
        assertEquals("V1", video.getStringExtra("videokode"));
        assertEquals("0", video.getStringExtra("videoseek"));
        Class<?>[] screens = {ProdukActivity.class, DaftarActivity.class, DownloadActivity.class, JadwalActivity.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), opened.get(2 + i).getComponent().getClassName());
        }
        assertEquals(Intent.ACTION_SEND, opened.get(6).getAction());
        assertTrue(opened.get(6).getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));
        assertEquals(Intent.ACTION_VIEW, opened.get(7).getAction());
        assertEquals("https://example.com/promo", opened.get(7).getDataString());
    }

    @Test
    public void rowTapsOpenCategoryPopularCategoryAndLatestEpisode() throws Exception {
        open();
        answerAll();
        row(home.daftarRecycler, 1).itemView.performClick();
        assertEquals("K2", next().getStringExtra("kategorikode"));
        row(home.popularRecycler, 0).itemView.performClick();
        Intent popular = next();
        assertEquals(KategoriActivity.class.getName(), popular.getComponent().getClassName());
        assertEquals("K5", popular.getStringExtra("kategorikode"));
        row(home.latestRecycler, 0).itemView.performClick();
        Intent episode = next();
        assertEquals(PlayActivityDua.class.getName(), episode.getComponent().getClassName());
        assertEquals("K7", episode.getStringExtra("kategorikode"));
        assertEquals("V70", episode.getStringExtra("videokode"));
        assertEquals("0", episode.getStringExtra("videoseek"));
    }

    @Test
    public void pullToRefreshReloadsAndTheBannerAdvances() throws Exception {
        open();
        answerAll();
        sent.requests.clear();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.swipeRefresh)).onRefresh();
        idle();
        sent.to(HomeFragment.membershipUrl);
        sent.to(HomeFragment.bannerUrl);
        sent.to(HomeFragment.latestUrl);
        assertEquals(4, sent.requests.size()); // and the purchase sync: popular and categories are not reloaded

        // The banner task, run each time on a thread of its own as the timer would every 10 s.
        controller.pause();
        TimerTask[] task = new TimerTask[1];
        home.bannerTimer = new Timer() {
            @Override
            public void scheduleAtFixedRate(TimerTask t, long delay, long period) {
                assertEquals(10000L, period);
                task[0] = t;
            }
        };
        controller.resume();
        for (int page : new int[]{1, 2, 3, 4, 5, 6, 7, 0}) {
            Thread tick = new Thread(task[0]);
            tick.start();
            tick.join();
            idle();
            assertEquals(page, home.bannerPager.getCurrentItem());
        }
    }

    @Test
    public void resumeChecksMembershipSyncsPurchasesAndShowsTheAd() throws Exception {
        open();
        assertEquals(View.VISIBLE, home.adView.getVisibility());
        Map<String, String> sync = ((n_2<?>) sent.to(HomeFragment.ratingUrl)).k();
        assertEquals(k(1020276105876986084L), new String(Base64.decode(sync.get(k(1020275865358817508L)), Base64.DEFAULT)));

        JSONObject user = new JSONObject().put(k(1020275620545681636L), b64("U1"))
                .put(k(1020275508876531940L), b64("Free")).put(k(1020275388617447652L), b64("T1"));
        String data = new JSONObject().put(k(1020275667790321892L), k(1020275650610452708L))
                .put(k(1020275642020518116L), new JSONArray().put(user)).toString();
        answer(HomeFragment.membershipUrl, new JSONObject().put(k(1020275818114177252L), b64("key"))
                .put(k(1020275706445027556L), b64(data)).toString());
        assertEquals(k(1020274851746535652L), home.statusText.getText().toString());
        assertEquals(View.GONE, home.premiumLayout.getVisibility());
        assertEquals(View.GONE, home.payButton.getVisibility());
    }

    @Test
    public void premiumSessionLoadsNoAd() {
        new SessionManager(app).editor.putString(k(1020269839519701220L), k(1020268890331928804L)).apply();
        open();
        assertEquals(View.GONE, home.adView.getVisibility());
    }

    @Test
    public void failedLoadsKeepThePlaceholdersAndEndTheRefresh() {
        open();
        home.swipeRefresh.setRefreshing(true);
        for (String url : new String[]{HomeFragment.bannerUrl, HomeFragment.latestUrl, HomeFragment.popularUrl, HomeFragment.daftarUrl}) {
            new ExecutorDelivery(new Handler(Looper.getMainLooper())).postError(sent.to(url), new VolleyError());
        }
        idle();
        assertEquals(View.GONE, home.bannerPager.getVisibility());
        assertEquals(View.VISIBLE, home.bannerShimmer.getVisibility());
        assertEquals(View.GONE, home.latestRecycler.getVisibility());
        assertEquals(View.GONE, home.popularRecycler.getVisibility());
        assertEquals(View.GONE, home.daftarRecycler.getVisibility());
        assertFalse(home.swipeRefresh.isRefreshing());
    }

    @Test
    public void ratingSheetSharesRatesAndCloses() {
        open();
        int[] buttons = {R.id.btn_infokiri, R.id.btn_infokanan, R.id.btn_tutup};
        Intent[] opened = new Intent[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            home.ratingButton.performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            assertEquals(k(1020267082150697188L), ((TextView) sheet.findViewById(R.id.txt_infojudul)).getText().toString());
            sheet.findViewById(buttons[i]).performClick();
            assertFalse(sheet.isShowing());
            opened[i] = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(k(1020271213909235940L), opened[0].getAction());
        assertEquals(k(1020270045678131428L), opened[1].getAction());
        assertEquals(app.getString(R.string.packagename), opened[1].getDataString());
        assertNull(opened[2]);
    }

    @Test
    public void uncaughtExceptionRestartsTheAppOnSplash() {
        open();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(Splash.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("crash", false));
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
