/*
 * Robolectric tests for the home fragment inside MainActivity. Each test first calls open(), which
 * builds the activity, finds the fragment in its container and idles the main looper. The test
 * then drives the fragment through clicks, lifecycle calls or replies passed straight to its
 * listeners. The helpers k, rows and answer build JSON replies whose keys and values come from
 * StringCipher.decode. answer fetches the Response.Listener made in a named fragment method and
 * feeds it a NetworkResponse, so answerAll and answer work only after open has set home. tearDown
 * clears the default uncaught-exception handler that opening the activity installs, which the last
 * test invokes.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.NetworkResponse;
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
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.SessionManager;
import app.text.StringCipher;
import testutil.Listeners;

/**
 * The home screen in MainActivity. Its loads, the membership check and the purchase sync stop at
 * the hidden cipher (encrypt finds no such algorithm), so no request is built; each load's reply
 * handling is tested apart, by handing the fragment's own listener a reply keyed by the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Eight banner types, one per banner. answerAll gives banner i the type at index i, and
     * bannerTapActsOnItsType expects the opened intents in this same order.
     */
    private static final String[] BANNER_TYPES =
            {"Kategori", "Video", "Produk", "Daftar", "Download", "Jadwal", "Bagikan", "Tautan"};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open() and null before it; every test calls open() before touching them.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private HomeFragment home;

    @After
    public void tearDown() {
        // The default handler is process-wide, so without this reset the one set by opening
        // MainActivity would still be active in later tests run in the same JVM.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /**
     * Decodes an id into the same string the app code uses, so reply keys and values match what
     * the fragment parses.
     */
    private static String k(long id) {
        return StringCipher.decode(id);
    }

    private static void idle() {
        // Runs every main-looper task due within the next 100 ms of fake time, not only those due
        // now, so short posted delays also complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** MainActivity as Splash starts it. */
    private void open() {
        // setup() drives create, start, postCreate, resume and visible, so the fragment has run
        // onCreateView and onResume before the lookup below.
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup();
        activity = controller.get();
        // The cast fails if a different fragment sits in the container.
        home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        idle();
    }

    @SuppressWarnings("unchecked")
    private void answer(String method, String body) throws Exception {
        // ISO-8859-1 maps each char below 256 to one byte, so an ASCII JSON body reaches the
        // listener byte for byte; idling afterwards lets any posted UI work finish before
        // assertions.
        Listeners.of(home, method, Response.Listener.class).onResponse(new NetworkResponse(body.getBytes("ISO-8859-1")));
        idle();
    }

    /** A reply {status: ok, list: rows} under the stand-in keys; row values in the order of keys. */
    private static String rows(long status, long ok, long list, long[] keys, String[]... rows) throws Exception {
        // Each row's value i is stored under k(keys[i]), so a row needs at least keys.length
        // values and any extra values are ignored; no rows gives an empty array.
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

    /** Replies to the four loads: eight banners (one of each type), two latest, one popular, two categories. */
    private void answerAll() throws Exception {
        // Seven keys for the seven values of each banner row. Index 3 carries the link the Tautan
        // banner opens, 4 the video code and 5 the category code, as the banner tap test reads
        // them back.
        long[] banner = {1020274722897516772L, 1020274675652876516L, 1020274628408236260L, 1020274581163596004L,
                1020274533918955748L, 1020274465199479012L, 1020274383595100388L};
        String[][] banners = new String[BANNER_TYPES.length][];
        for (int i = 0; i < banners.length; i++) {
            // For i = 1 this yields {"1", "Video", "b1.png", link, "V1", "K1", "Ya"}, which is why
            // the Video banner later opens with K1 and V1.
            banners[i] = new String[]{"" + i, BANNER_TYPES[i], "b" + i + ".png", "https://example.com/promo", "V" + i, "K" + i, "Ya"};
        }
        // Each load has its own three ids for status, its ok value and the list; a reply under
        // another load's ids would not be recognised as that load's.
        answer("loadBanners", rows(1020274778732091620L, 1020274761552222436L, 1020274752962287844L, banner, banners));
        answer("loadLatest", rows(1020274241861179620L, 1020274224681310436L, 1020274216091375844L,
                new long[]{1020274181731637476L, 1020274104422226148L, 1020274061472553188L, 1020274018522880228L,
                        1020273971278239972L, 1020273885378894052L},
                new String[]{"K7", "V70", "-", "Episode 70", "k7.png", "Tidak"},
                new String[]{"K8", "V80", "-", "Episode 80", "k8.png", "Ya"}));
        // The popular row holds "K5" first and "K4" fifth; the row tap test expects K5, showing
        // which field the category code is read from.
        answer("loadPopular", rows(1020273743644973284L, 1020273726465104100L, 1020273717875169508L,
                new long[]{1020273679220463844L, 1020273623385888996L, 1020273567551314148L, 1020273490241902820L,
                        1020273404342556900L, 1020273327033145572L, 1020273271198570724L, 1020273215363995876L},
                new String[]{"K5", "popular one", "k5.png", "k5l.png", "K4", "12", "Ya", "-"}));
        answer("loadCatalog", rows(1020273065040140516L, 1020273047860271332L, 1020273039270336740L,
                new long[]{1020273000615631076L, 1020272944781056228L, 1020272888946481380L, 1020272811637070052L,
                        1020272725737724132L, 1020272648428312804L, 1020272592593737956L, 1020272536759163108L},
                new String[]{"K1", "first SERIES", "-", "k1.png", "Ya", "2020", "Tidak", "10"},
                new String[]{"K2", "second", "-", "k2.png", "Ya", "2021", "Ya", "3"}));
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Measuring at an exact 1080 px width and at most 1920 px height, then laying out, makes
        // the RecyclerView bind its visible children. Without it findViewHolderForAdapterPosition
        // returns null, and positions beyond that height still would.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder;
    }

    private Intent next() {
        // getNextStartedActivity removes the intent it returns, so each call consumes one start
        // and successive calls read starts in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static int dot(ImageView view) {
        // Reports the drawable resource the indicator dot was created from, which tells an active
        // dot from an inactive one.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensInTheSessionLanguageItsLoadsStopAtTheCipherAndRepliesFillTheRows() throws Exception {
        // Written before open() so the fragment reads the language when it builds its text;
        // apply() updates the in-memory preferences at once even though the disk write is
        // deferred.
        new SessionManager(app).editor.putString(k(1020269736440486116L), k(1020269689195845860L)).apply();
        open();
        assertEquals(app.getString(R.string.id_judul), home.titleText.getText().toString());
        assertEquals(app.getString(R.string.id_lihatsemua), home.seeAllBelowText.getText().toString());
        // The banner load's encrypt is refused: no queue, no request, the placeholders stay
        assertNull(home.requestQueue);
        // Before any reply all four lists are hidden and all four shimmers shown.
        for (View list : new View[]{home.bannerPager, home.latestRecycler, home.popularRecycler, home.daftarRecycler}) {
            assertEquals(View.GONE, list.getVisibility());
        }
        for (View shimmer : new View[]{home.bannerShimmer, home.latestShimmer, home.popularShimmer, home.daftarShimmer}) {
            assertEquals(View.VISIBLE, shimmer.getVisibility());
        }

        answerAll();
        assertEquals(View.VISIBLE, home.bannerPager.getVisibility());
        assertEquals(View.GONE, home.bannerShimmer.getVisibility());
        // Eight banners give eight pages and eight indicator dots, with only the first dot active
        // at page 0.
        assertEquals(8, home.bannerPager.getAdapter().getItemCount());
        assertEquals(8, home.indicatorLayout.getChildCount());
        assertEquals(R.drawable.dot_indicator_aktif, dot((ImageView) home.indicatorLayout.getChildAt(0)));
        assertEquals(R.drawable.dot_indicator_inaktif, dot((ImageView) home.indicatorLayout.getChildAt(1)));
        // Position 1 of the latest list is the second row, whose fourth value is "Episode 80".
        assertEquals("Episode 80", ((TextView) row(home.latestRecycler, 1).itemView.findViewById(R.id.txt_terbarujudul)).getText().toString());
        assertEquals(View.VISIBLE, home.popularRecycler.getVisibility());
        assertEquals(1, home.popularRecycler.getAdapter().getItemCount());
        // The catalog title "first SERIES" is shown as "First series": first letter upper case,
        // the rest lower case.
        assertEquals("First series", ((TextView) row(home.daftarRecycler, 0).itemView.findViewById(R.id.txt_kategorinama)).getText().toString());
        assertEquals(View.GONE, home.daftarShimmer.getVisibility());
    }

    @Test
    public void menuOpensItsScreens() {
        open();
        // views and screens are parallel arrays: clicking views[i] must start screens[i]. Three
        // views lead to Bayar and three to DaftarActivity.
        int[] views = {R.id.btn_riwayat, R.id.btn_cari, R.id.btn_bayar, R.id.btn_premium, R.id.txt_bayar, R.id.btn_shop,
                R.id.btn_list, R.id.txt_lihatsemua, R.id.txt_lihatsemuabawah, R.id.btn_jadwal, R.id.btn_favorite, R.id.btn_download};
        Class<?>[] screens = {RiwayatActivity.class, CariActivity.class, Bayar.class, Bayar.class, Bayar.class, ProdukActivity.class,
                DaftarActivity.class, DaftarActivity.class, DaftarActivity.class, JadwalActivity.class, FavoriteActivity.class, DownloadActivity.class};
        for (int i = 0; i < views.length; i++) {
            // performClick returns true only when a click listener is attached, so an unwired view
            // fails here before the intent check.
            assertTrue(home.getView().findViewById(views[i]).performClick());
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void bannerTapActsOnItsType() throws Exception {
        open();
        answerAll();
        // ViewPager2's first child is its internal RecyclerView, the only way to reach the page
        // holders for clicking.
        RecyclerView pages = (RecyclerView) home.bannerPager.getChildAt(0);
        List<Intent> opened = new ArrayList<>();
        for (int i = 0; i < BANNER_TYPES.length; i++) {
            // Switching without smooth scroll and then idling lets the page callback move the
            // active dot to i before the tap.
            home.bannerPager.setCurrentItem(i, false);
            idle();
            assertEquals(R.drawable.dot_indicator_aktif, dot((ImageView) home.indicatorLayout.getChildAt(i)));
            row(pages, i).itemView.findViewById(R.id.bannerfoto).performClick();
            opened.add(next());
        }
        assertEquals(KategoriActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals("K0", opened.get(0).getStringExtra("kategorikode"));
        Intent video = opened.get(1);
        assertEquals(PlayActivityDua.class.getName(), video.getComponent().getClassName());
        assertEquals("K1", video.getStringExtra("kategorikode"));
        assertEquals("V1", video.getStringExtra("videokode"));
        // The seek extra is passed as the string "0", not as a number, both here and for the
        // latest-episode tap.
        assertEquals("0", video.getStringExtra("videoseek"));
        Class<?>[] screens = {ProdukActivity.class, DaftarActivity.class, DownloadActivity.class, JadwalActivity.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), opened.get(2 + i).getComponent().getClassName());
        }
        assertEquals(Intent.ACTION_SEND, opened.get(6).getAction());
        // The Bagikan banner shares text carrying a store address, and the Tautan banner views the
        // row's link unchanged.
        assertTrue(opened.get(6).getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));
        assertEquals(Intent.ACTION_VIEW, opened.get(7).getAction());
        assertEquals("https://example.com/promo", opened.get(7).getDataString());
    }

    @Test
    public void rowTapsOpenCategoryPopularCategoryAndLatestEpisode() throws Exception {
        open();
        answerAll();
        // Daftar row 1 is the second catalog row, so its code is K2.
        row(home.daftarRecycler, 1).itemView.performClick();
        Intent category = next();
        assertEquals(KategoriActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("K2", category.getStringExtra("kategorikode"));
        row(home.popularRecycler, 0).itemView.performClick();
        Intent popular = next();
        assertEquals(KategoriActivity.class.getName(), popular.getComponent().getClassName());
        assertEquals("K5", popular.getStringExtra("kategorikode"));
        // The first latest row gives K7 and V70.
        row(home.latestRecycler, 0).itemView.performClick();
        Intent episode = next();
        assertEquals(PlayActivityDua.class.getName(), episode.getComponent().getClassName());
        assertEquals("K7", episode.getStringExtra("kategorikode"));
        assertEquals("V70", episode.getStringExtra("videokode"));
        assertEquals("0", episode.getStringExtra("videoseek"));
    }

    @Test
    public void refreshAndBannerTimerAreNeverSetUpAndTheTimerTaskAdvancesApart() throws Exception {
        open();
        // onCreateView left at the banner load's encrypt, before the refresh listener is set
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        assertNull(refresh.get(home.swipeRefresh));
        // onResume leaves at the membership check's encrypt, before the 10 s timer is scheduled
        controller.pause();
        List<Long> periods = new ArrayList<>();
        home.bannerTimer = new Timer() {
            @Override
            public void scheduleAtFixedRate(TimerTask task, long delay, long period) {
                periods.add(period);
            }
        };
        controller.resume();
        assertTrue(periods.isEmpty());

        // The timer's task, run on a thread of its own as the timer would: next page, then back to the
        // first, each page (and the indicator with it) turned on the main thread
        answerAll();
        List<Boolean> onMainThread = new ArrayList<>();
        home.bannerPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                onMainThread.add(Looper.getMainLooper().isCurrentThread());
            }
        });
        // Fetches the TimerTask that onResume created even though it was never scheduled, so its
        // run() can be driven by hand.
        TimerTask task = Listeners.of(home, "onResume", TimerTask.class);
        tick(task);
        assertEquals(1, home.bannerPager.getCurrentItem());
        // Page 7 is the last of eight banners, so the next tick wraps to page 0.
        home.bannerPager.setCurrentItem(7, false);
        tick(task);
        assertEquals(0, home.bannerPager.getCurrentItem());
        // Three page selections: tick to 1, the manual jump to 7, and tick back to 0. The callback
        // was registered after answerAll, so earlier selections are not counted.
        assertEquals(Arrays.asList(true, true, true), onMainThread);
    }

    private static void tick(TimerTask task) throws InterruptedException {
        // Running the task on a new thread and joining it mimics a timer thread. idle() then
        // drains whatever the task posted to the main looper.
        Thread thread = new Thread(task);
        thread.start();
        thread.join();
        idle();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void resumeStopsAtThePurchaseQueryAndTheMembershipCipherSoNoAdLoads() throws Exception {
        open();
        // The purchase query of the hidden product type is answered DEVELOPER_ERROR with no purchases
        int[] code = {-1};
        // -1 means the listener never ran and -2 that purchases came back; otherwise the result's
        // code is stored.
        home.billingClient.a(k(1020276535373715684L), (result, purchases) -> code[0] = purchases.isEmpty() ? result.a : -2);
        idle();
        assertEquals(5, code[0]);
        // so nothing is synced, and the membership check's encrypt is refused: no request, no ad
        assertNull(home.requestQueue);
        assertEquals(View.GONE, home.adView.getVisibility());

        // Replies handed apart to the membership and sync listeners stop at the hidden decrypt
        String reply = new JSONObject().put(k(1020275818114177252L), "a2V5").put(k(1020275706445027556L), "ZGF0YQ==")
                .put(k(1020276080107182308L), "a2V5").put(k(1020275968438032612L), "ZGF0YQ==").toString();
        for (String method : new String[]{"checkMembership", "submitRating"}) {
            Response.Listener<Object> listener = Listeners.of(home, method, Response.Listener.class);
            assertThrows(NullPointerException.class, () -> listener.onResponse(reply));
        }
        // Since both listeners threw, the status text stays empty and the premium layout stays
        // visible.
        assertEquals("", home.statusText.getText().toString());
        assertEquals(View.VISIBLE, home.premiumLayout.getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void failedOrMalformedLoadsKeepThePlaceholdersAndEndTheRefresh() throws Exception {
        open();
        String[] loads = {"loadBanners", "loadLatest", "loadPopular", "loadCatalog"};
        View[] lists = {home.bannerPager, home.latestRecycler, home.popularRecycler, home.daftarRecycler};
        View[] shimmers = {home.bannerShimmer, home.latestShimmer, home.popularShimmer, home.daftarShimmer};
        for (int i = 0; i < loads.length; i++) {
            // Refreshing is set again before each call, so each assertion shows that this one
            // error or reply ended it. The empty object "{}" lacks the status key and leaves the
            // placeholders as they were.
            home.swipeRefresh.setRefreshing(true);
            Listeners.of(home, loads[i], Response.ErrorListener.class).onErrorResponse(new VolleyError());
            assertFalse(home.swipeRefresh.isRefreshing());
            home.swipeRefresh.setRefreshing(true);
            answer(loads[i], "{}");
            assertFalse(home.swipeRefresh.isRefreshing());
            assertEquals(View.GONE, lists[i].getVisibility());
            assertEquals(View.VISIBLE, shimmers[i].getVisibility());
        }
    }

    @Test
    public void ratingSheetSharesRatesAndCloses() {
        open();
        // With checkActivities on, startActivity throws ActivityNotFoundException when no activity
        // resolves the intent, instead of recording it.
        shadowOf(app).checkActivities(true);
        home.ratingButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(k(1020267082150697188L), ((TextView) sheet.findViewById(R.id.txt_infojudul)).getText().toString());
        // Share: the sheet closes; nothing handles the hidden action (the refusal is caught)
        sheet.findViewById(R.id.btn_infokiri).performClick();
        assertFalse(sheet.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Rate: the store intent's hidden action finds no app, uncaught, before the sheet closes
        home.ratingButton.performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        // The click throws before the sheet is dismissed. The exception message names the decoded
        // action, and the close button is then needed to dismiss the sheet.
        ActivityNotFoundException refused = assertThrows(ActivityNotFoundException.class,
                () -> rate.findViewById(R.id.btn_infokanan).performClick());
        assertTrue(refused.getMessage().contains(k(1020270045678131428L)));
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.btn_tutup).performClick();
        assertFalse(rate.isShowing());
    }

    @Test
    public void uncaughtExceptionRestartsTheAppOnSplash() {
        open();
        // Calling the handler directly on the test thread shows its effect: a Splash restart
        // flagged with crash=true in a cleared task, and the process killed, as ShadowProcess
        // records.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(Splash.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("crash", false));
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
