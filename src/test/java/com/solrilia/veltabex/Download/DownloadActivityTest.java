package com.solrilia.veltabex.Download;

import static com.solrilia.veltabex.Download.FakeNetwork.idleUntil;
import static f.a.a.a.a;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.SessionManager;
import app.download.DownloadMoreRequest;
import app.download.DownloadPageListener;
import app.download.DownloadPageRequest;

import com.android.volley.Request;
import com.solrilia.veltabex.R;
import com.solrilia.veltabex.Download.video.DownloadVideoActivity;
import com.solrilia.veltabex.Saran.SaranActivity;

import net.cachapa.expandablelayout.ExpandableLayout;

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

import java.time.Duration;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import testutil.StandInCipher;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    private final FakeNetwork net = new FakeNetwork();
    private DownloadActivity activity;

    @Before
    public void setUp() {
        StandInCipher.install();
        // the user id is read under a hidden key: stored here under its stand-in
        new SessionManager(RuntimeEnvironment.getApplication()).editor.putString(a(1020318703362627812L), "U1").commit();
    }

    @After
    public void tearDown() {
        StandInCipher.uninstall();
    }

    private void start() {
        ActivityController<DownloadActivity> controller = Robolectric.buildActivity(DownloadActivity.class);
        activity = controller.get();
        activity.requestQueue = net.queue;
        controller.setup();
    }

    /** A reply {status: ok, list: [{k0: v0, ...}, ...]} keyed by stand-ins; each row gives every key its own value. */
    private static String reply(long statusKey, long ok, long listKey, long[] keys, String[]... rows) throws Exception {
        JSONArray list = new JSONArray();
        for (String[] row : rows) {
            JSONObject item = new JSONObject();
            for (int i = 0; i < keys.length; i++) {
                item.put(a(keys[i]), i < row.length ? row[i] : "-");
            }
            list.put(item);
        }
        return new JSONObject().put(a(statusKey), a(ok)).put(a(listKey), list).toString();
    }

    private static final long[] PAGE_KEYS = {1020321392012155108L, 1020321336177580260L, 1020321280343005412L, 1020321203033594084L,
            1020321117134248164L, 1020321039824836836L, 1020320983990261988L, 1020320928155687140L};
    private static final long[] MORE_KEYS = {1020320498658957540L, 1020320442824382692L, 1020320386989807844L, 1020320309680396516L,
            1020320223781050596L, 1020320146471639268L, 1020320090637064420L, 1020320034802489572L};

    private static String firstPage() throws Exception {
        return reply(1020321456436664548L, 1020321439256795364L, 1020321430666860772L, PAGE_KEYS,
                new String[] {"K1", "NARUTO", "", "k1.png", "", "", "Tidak"}, new String[] {"K2", "tv", "", "k2.png", "", "", "Ya"});
    }

    private static String texts(RecyclerView list, int id) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            b.append(((TextView) list.getChildAt(i).findViewById(id)).getText()).append(';');
        }
        return b.toString();
    }

    /** The form fields the request sends. */
    static Map<String, String> params(Request<?> request) throws Exception {
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(request.getBody(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return fields;
    }

    @Test
    public void hubLoadsTypesGroupsAndCategoriesAndPagesOnScroll() throws Exception {
        net.replies = r -> {
            try {
                if (r.getUrl().equals(DownloadActivity.urlJenis)) {
                    return reply(1020321911703197924L, 1020321894523328740L, 1020321885933394148L, new long[] {1020321860163590372L},
                            new String[] {"Anime"}, new String[] {"Film"});
                } else if (r.getUrl().equals(DownloadActivity.urlGrup)) {
                    return reply(1020321714134702308L, 1020321696954833124L, 1020321688364898532L, new long[] {1020321666890062052L},
                            new String[] {"Action"}, new String[] {"Drama"});
                } else if (r instanceof DownloadPageRequest) {
                    return firstPage();
                } else if (r instanceof DownloadMoreRequest && ((DownloadMoreRequest) r).pageNumber == 2) {
                    return reply(1020320563083466980L, 1020320545903597796L, 1020320537313663204L, MORE_KEYS,
                            new String[] {"K3", "ONE PIECE"});
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return null;
        };
        start();
        idleUntil(() -> activity.recyclerJenis.getChildCount() == 2);
        assertEquals("Anime;Film;", texts(activity.recyclerJenis, R.id.kategorijenis));
        Request<?> jenis = net.sent.stream().filter(r -> r.getUrl().equals(DownloadActivity.urlJenis)).findFirst().get();
        assertTrue(params(jenis).containsValue(DownloadActivity.encrypt("U1", "k")));

        // a chosen type reaches grupReceiver under its hidden action and extra (stand-ins here)
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
                new Intent(a(1020318295340734692L)).putExtra(a(1020319669730269412L), "Anime"));
        idleUntil(() -> activity.recyclerGrup.getChildCount() == 2);
        assertEquals("Action;Drama;", texts(activity.recyclerGrup, R.id.txt_grup));

        // a chosen group reaches kategoriReceiver: page 1 of categories, then page 2 when scrolled to the end
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
                new Intent(a(1020318269570930916L)).putExtra(a(1020319536586283236L), "Action"));
        idleUntil(() -> activity.kategoriList.size() >= 2);
        activity.recyclerKategori.scrollBy(0, 200);
        idleUntil(() -> activity.recyclerKategori.getChildCount() == 3);
        assertEquals("Naruto;tv;One piece;", texts(activity.recyclerKategori, R.id.txt_kategorinama));
        DownloadMoreRequest more = (DownloadMoreRequest) net.sent.stream().filter(r -> r instanceof DownloadMoreRequest).findFirst().get();
        assertEquals("2", params(more).get(a(1020319759924582628L)));
        assertEquals(View.VISIBLE, activity.recyclerKategori.getVisibility());
        assertEquals(View.GONE, activity.loading.getVisibility());
    }

    @Test
    public void categoryTapOpensDownloadListForPremiumOnly() throws Exception {
        new SessionManager(RuntimeEnvironment.getApplication()).createSession("U1", "Member", "Premium");
        start();
        new DownloadPageListener(activity, "g", "k").a(firstPage());
        idleUntil(() -> activity.recyclerKategori.getChildCount() == 2);
        activity.recyclerKategori.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("K1", next.getStringExtra("kategorikode"));
    }

    @Test
    public void categoryTapWithoutPremiumShowsTheBuySheet() throws Exception {
        new SessionManager(RuntimeEnvironment.getApplication()).createSession("U1", "Member", "Free");
        start();
        new DownloadPageListener(activity, "g", "k").a(firstPage());
        idleUntil(() -> activity.recyclerKategori.getChildCount() == 2);
        shadowOf(activity).clearNextStartedActivities();

        activity.recyclerKategori.getChildAt(0).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("Buy Premium", ((TextView) sheet.findViewById(R.id.txt_infokiri)).getText().toString());
        ExpandableLayout more = sheet.findViewById(R.id.expandable);
        sheet.findViewById(R.id.txt_baca).performClick();
        assertTrue(more.isExpanded());
        sheet.findViewById(R.id.txt_baca).performClick();
        assertFalse(more.isExpanded());
        // later: the screen closes, nothing opens
        sheet.findViewById(R.id.btn_infokanan).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // buy: the purchase screen opens
        activity.recyclerKategori.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_infokiri).performClick();
        assertEquals(DownloadBayarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resumeQueriesBillingShowsWaitSheetThenAsksForParams() throws Exception {
        net.replies = r -> r.getUrl().equals(DownloadActivity.urlJenis) ? "{}" : null;
        start();
        idleUntil(() -> net.count(DownloadActivity.urlLicense) == 1);
        // no purchase owned: the licence check is sent with the user id
        Request<?> license = net.sent.stream().filter(r -> r.getUrl().equals(DownloadActivity.urlLicense)).findFirst().get();
        assertEquals(DownloadActivity.encrypt("U1", "k"), params(license).get(a(1020318840801581284L)));
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertEquals(a(1020308906542225636L), ((TextView) wait.findViewById(R.id.txt_infojudul)).getText().toString());
        assertEquals(0, net.count(DownloadActivity.urlParams));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        idleUntil(() -> net.count(DownloadActivity.urlParams) == 1 && net.count(DownloadActivity.urlLicense) == 2);
        assertFalse(wait.isShowing());
        Request<?> paramsRequest = net.sent.stream().filter(r -> r.getUrl().equals(DownloadActivity.urlParams)).findFirst().get();
        assertEquals(DownloadActivity.encrypt("U1", "k"), params(paramsRequest).get(a(1020321950357903588L)));
    }

    @Test
    public void failedLoadsShowTheirInfoSheets() throws Exception {
        start();
        // the types request fails: a sheet whose button only closes it
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_infokiri) == null
                && a(1020317071275055332L).equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_infojudul)).getText().toString()));
        Dialog info = ShadowDialog.getLatestDialog();
        info.findViewById(R.id.btn_infokanan).performClick();
        assertFalse(info.isShowing());
        assertFalse(activity.isFinishing());
        // the category server answers its second status: a sheet whose button closes the screen
        new DownloadPageListener(activity, "g", "k").a(new JSONObject().put(a(1020321456436664548L), a(1020320863731177700L)).toString());
        Dialog single = ShadowDialog.getLatestDialog();
        assertEquals(a(1020316074842642660L), ((TextView) single.findViewById(R.id.txt_infojudul)).getText().toString());
        single.findViewById(R.id.btn_infokanan).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void suggestionLinkOpensSaranAndBackCloses() {
        start();
        activity.findViewById(R.id.txt_saran).performClick();
        assertEquals(SaranActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_kembali).performClick();
        assertTrue(activity.isFinishing());
    }
}
