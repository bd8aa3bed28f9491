/*
 * Robolectric tests run DownloadActivity on an 800dp-tall screen and feed canned JSON replies
 * directly to its listeners instead of sending requests. reply() assembles those replies from
 * ciphered key tables, and direct LocalBroadcastManager sends exercise the type and group
 * receivers. The tests follow the path from type to group to paged category grid, plus an empty
 * group reply and a repeated first page. They also check session-based gating of category taps,
 * the billing wait sheet opened on resume and its 5-second follow-up, the navigation links, and
 * the error and second-status sheets.
 */
package com.solrilia.veltabex.Download;

import static app.text.StringCipher.decode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Screens.broadcasts;
import static testutil.Screens.texts;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.SessionManager;
import app.download.DownloadErrorListener;
import app.download.DownloadMoreListener;
import app.download.DownloadPageListener;
import app.download.DownloadResponseListener;

import com.android.billingclient.api.BillingClient;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solrilia.veltabex.R;
import com.solrilia.veltabex.Download.video.DownloadVideoActivity;
import com.solrilia.veltabex.Saran.SaranActivity;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import testutil.Listeners;

// A tall screen: the grid keeps room for its rows while the next page's loader pushes it up
@Config(qualifiers = "h800dp")
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    // Stand-in keys of the category replies (first page, next pages): status, ok, list, then the eight fields of an item
    private static final long[] PAGE = {1020321456436664548L, 1020321439256795364L, 1020321430666860772L,
            1020321392012155108L, 1020321336177580260L, 1020321280343005412L, 1020321203033594084L,
            1020321117134248164L, 1020321039824836836L, 1020320983990261988L, 1020320928155687140L};
    /**
     * Same layout as PAGE: status, ok and list keys, then eight item fields. DownloadMoreListener
     * parses the pages after the first under these keys.
     */
    private static final long[] MORE = {1020320563083466980L, 1020320545903597796L, 1020320537313663204L,
            1020320498658957540L, 1020320442824382692L, 1020320386989807844L, 1020320309680396516L,
            1020320223781050596L, 1020320146471639268L, 1020320090637064420L, 1020320034802489572L};

    /** A reply {status: ok, list: [items]}; keys[3..] are an item's fields, each row gives them in order ("-" past its end). */
    private static String reply(long[] keys, String[]... rows) throws Exception {
        JSONArray list = new JSONArray();
        for (String[] row : rows) {
            JSONObject item = new JSONObject();
            for (int i = 3; i < keys.length; i++) {
                // Item fields start at index 3, so eleven keys give eight fields. The row {"K3",
                // "ONE PIECE"} fills two of them and the other six get "-".
                item.put(decode(keys[i]), i - 3 < row.length ? row[i - 3] : "-");
            }
            list.put(item);
        }
        // The status is always the decoded keys[1]. A reply with any other status has to be built
        // by hand, as the error test does.
        return new JSONObject().put(decode(keys[0]), decode(keys[1])).put(decode(keys[2]), list).toString();
    }

    private static String firstPage() throws Exception {
        // Each row gives seven values, so the eighth field gets "-". The seventh value differs:
        // "Tidak" for K1 and "Ya" for K2.
        return reply(PAGE, new String[] {"K1", "NARUTO", "", "k1.png", "", "", "Tidak"}, new String[] {"K2", "tv", "", "k2.png", "", "", "Ya"});
    }

    private static void idle() {
        // A 500 ms step, longer than the one in the Daftar tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static DownloadActivity open() {
        // setup() runs through resume, and the billing test below finds the wait sheet already
        // showing at this point.
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        idle();
        return activity;
    }

    private static String started(DownloadActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void hubListsFillFromTheirRepliesAndEveryRequestStopsAtTheCipher() throws Exception {
        DownloadActivity activity = open();
        // loadJenis ciphers the user id under a hidden algorithm: it throws there, no request is sent
        assertNull(activity.requestQueue);
        assertEquals(View.VISIBLE, activity.shimmerJenis.getVisibility());
        assertEquals(View.GONE, activity.recyclerJenis.getVisibility());
        List<String> jenis = broadcasts(activity, "jenis", "kategorijenis");
        // The type reply uses only four keys: status, ok, list and the single field of a type
        // item.
        String types = reply(new long[] {1020321911703197924L, 1020321894523328740L, 1020321885933394148L, 1020321860163590372L},
                new String[] {"Anime"}, new String[] {"Film"});
        ((Response.Listener<NetworkResponse>) Listeners.of(activity, "loadJenis", Response.Listener.class)).onResponse(new NetworkResponse(types.getBytes("ISO-8859-1")));
        idle();
        assertEquals(Arrays.asList("Anime", "Film"), texts(activity.recyclerJenis, R.id.kategorijenis));
        assertEquals(Arrays.asList("Anime"), jenis);

        // a type under grupReceiver's hidden action and extra: its cipher stops it before the group request
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(decode(1020318295340734692L)).putExtra(decode(1020319669730269412L), "Anime"));
        idle();
        // The counter stays at 0, so the broadcast did not get as far as a group request.
        assertEquals(0, activity.grupReceived);
        assertNull(activity.requestQueue);

        // the groups reply: rows, the first broadcast as chosen, a tap broadcasts the tapped one
        List<String> grup = broadcasts(activity, "grup", "kategorigrup");
        // Group replies also have four keys, so each group item has one field.
        new DownloadResponseListener(activity).onResponse(reply(new long[] {1020321714134702308L, 1020321696954833124L, 1020321688364898532L,
                1020321666890062052L}, new String[] {"Action"}, new String[] {"Drama"}));
        idle();
        assertEquals(Arrays.asList("Action", "Drama"), texts(activity.recyclerGrup, R.id.txt_grup));
        activity.recyclerGrup.getChildAt(1).performClick();
        idle();
        // "Action" is from the automatic broadcast of the first row and "Drama" from the tap.
        assertEquals(Arrays.asList("Action", "Drama"), grup);

        // a group under kategoriReceiver's hidden action: stopped by its cipher as well
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(decode(1020318269570930916L)).putExtra(decode(1020319536586283236L), "Drama"));
        idle();
        // Like the group counter, kategoriReceived stays at 0 after the broadcast.
        assertEquals(0, activity.kategoriReceived);

        // page 1 of the grid (names get one capital); laid out short, it asks for page 2 at once: the
        // loader shows, the page advances, then the cipher stops the request
        activity.kategoriPage = 1;
        new DownloadPageListener(activity, "g", "k").onResponse(firstPage());
        idle();
        // Worked through: "NARUTO" shows as "Naruto", while "tv" stays as it came.
        assertEquals(Arrays.asList("Naruto", "tv"), texts(activity.recyclerKategori, R.id.txt_kategorinama));
        assertEquals(2, activity.kategoriPage);
        assertEquals(View.VISIBLE, activity.loading.getVisibility());
        assertEquals(150, ((ViewGroup.MarginLayoutParams) activity.paramCard.getLayoutParams()).bottomMargin);
        assertNull(activity.requestQueue);

        // The loader and the margin reset as soon as the listener returns. The added row is
        // checked only after idle, once the grid has laid out again.
        new DownloadMoreListener(activity).onResponse(reply(MORE, new String[] {"K3", "ONE PIECE"}));
        assertEquals(View.GONE, activity.loading.getVisibility());
        assertEquals(0, ((ViewGroup.MarginLayoutParams) activity.paramCard.getLayoutParams()).bottomMargin);
        idle();
        assertEquals(Arrays.asList("Naruto", "tv", "One piece"), texts(activity.recyclerKategori, R.id.txt_kategorinama));
    }

    @Test
    public void anEmptyGroupReplyEmptiesTheShownList() throws Exception {
        DownloadActivity activity = open();
        long[] keys = {1020321714134702308L, 1020321696954833124L, 1020321688364898532L, 1020321666890062052L};
        new DownloadResponseListener(activity).onResponse(reply(keys, new String[] {"Action"}, new String[] {"Drama"}));
        idle();
        // A reply with an empty list replaces the two shown groups with none.
        new DownloadResponseListener(activity).onResponse(reply(keys));
        idle();
        assertEquals(Arrays.asList(), texts(activity.recyclerGrup, R.id.txt_grup));
    }

    @Test
    public void aSecondFirstPageAsksForEachNextPageOnce() throws Exception {
        DownloadActivity activity = open();
        new DownloadPageListener(activity, "g", "k").onResponse(firstPage());
        idle();
        // the group chosen again: page 1 anew, its counter back to 1; the grid grows and the next page is asked for once
        activity.kategoriPage = 1;
        new DownloadPageListener(activity, "g", "k").onResponse(firstPage());
        idle();
        new DownloadMoreListener(activity).onResponse(reply(MORE, new String[] {"K3", "ONE PIECE"}));
        idle();
        // After the repeated first page and one further page, the counter is 2, so the page
        // advanced only once.
        assertEquals(2, activity.kategoriPage);
    }

    @Test
    public void categoryTapOpensTheListForPremiumElseTheBuySheet() throws Exception {
        DownloadActivity activity = open();
        new DownloadPageListener(activity, "g", "k").onResponse(firstPage());
        idle();
        // With no session, the tap starts nothing and opens a sheet whose left label reads "Buy
        // Premium".
        activity.recyclerKategori.getChildAt(0).performClick();
        assertNull(started(activity));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("Buy Premium", ((TextView) sheet.findViewById(R.id.txt_infokiri)).getText().toString());
        ExpandableLayout more = sheet.findViewById(R.id.expandable);
        // Each tap on txt_baca toggles the expandable section: the first opens it and the second
        // closes it.
        sheet.findViewById(R.id.txt_baca).performClick();
        assertTrue(more.isExpanded());
        sheet.findViewById(R.id.txt_baca).performClick();
        assertFalse(more.isExpanded());
        // The right button finishes the activity without starting anything.
        sheet.findViewById(R.id.btn_infokanan).performClick();
        assertTrue(activity.isFinishing());
        assertNull(started(activity));
        activity.recyclerKategori.getChildAt(1).performClick();
        // On the sheet from the second category, the left button opens DownloadBayarActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_infokiri).performClick();
        assertEquals(DownloadBayarActivity.class.getName(), started(activity));

        // The session is created in the application context before a fresh screen is built. Under
        // it, the same tap opens DownloadVideoActivity with the row's code.
        new SessionManager(RuntimeEnvironment.getApplication()).createSession("U1", "Member", "Premium");
        activity = open();
        new DownloadPageListener(activity, "g", "k").onResponse(firstPage());
        idle();
        activity.recyclerKategori.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("K1", next.getStringExtra("kategorikode"));
    }

    @Test
    public void resumeAsksBillingShowsTheWaitSheetThenFetchParamsStopsAtTheCipher() throws Exception {
        DownloadActivity activity = open();
        // the owned purchases are asked for under a hidden product type: Play refuses it, no licence check follows
        BillingClient first = activity.billingClient;
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertEquals(decode(1020308906542225636L), ((TextView) wait.findViewById(R.id.txt_infojudul)).getText().toString());
        // The wait sheet hides its right button, so the user cannot dismiss it.
        assertEquals(View.GONE, wait.findViewById(R.id.btn_infokanan).getVisibility());
        assertNull(activity.requestQueue);

        // 5 s on: the sheet closes, billing is asked again, fetchParams ciphers under the hidden algorithm and stops there
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(wait.isShowing());
        // A different client instance proves billing was set up again after the delay.
        assertNotSame(first, activity.billingClient);
        assertNull(activity.requestQueue);

        // its reply listener, handed a reply keyed by the stand-ins, stops at once at the hidden-algorithm decrypt
        String params = new JSONObject().put(decode(1020322895250708708L), "k").put(decode(1020322783581559012L), "v").toString();
        Response.Listener<String> reply = Listeners.of(activity, "fetchParams", Response.Listener.class);
        // The reply listener throws a NullPointerException, and the stack trace is checked for a
        // decrypt frame to confirm where it stopped.
        NullPointerException stop = assertThrows(NullPointerException.class, () -> reply.onResponse(params));
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(e -> e.getMethodName().equals("decrypt")));
        // Nothing was saved, since SessionManager's preferences are still empty.
        assertEquals(0, new SessionManager(activity).pref.getAll().size());
    }

    @Test
    public void suggestionLinkOpensSaranAndBackCloses() {
        DownloadActivity activity = open();
        activity.findViewById(R.id.txt_saran).performClick();
        assertEquals(SaranActivity.class.getName(), started(activity));
        activity.findViewById(R.id.btn_kembali).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorSheetOnlyClosesItselfAndTheSecondStatusSheetClosesTheScreen() throws Exception {
        DownloadActivity activity = open();
        // Set to 1 so the error listener's reset back to 0 can be seen.
        activity.grupReceived = 1;
        new DownloadErrorListener(activity).onErrorResponse(new VolleyError());
        assertEquals(0, activity.grupReceived);
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(decode(1020317071275055332L), ((TextView) info.findViewById(R.id.txt_infojudul)).getText().toString());
        info.findViewById(R.id.btn_infokanan).performClick();
        assertFalse(info.isShowing());
        assertFalse(activity.isFinishing());

        // A status value other than ok, built by hand, opens a sheet whose right button finishes
        // the screen.
        new DownloadPageListener(activity, "g", "k").onResponse(new JSONObject().put(decode(1020321456436664548L), decode(1020320863731177700L)).toString());
        Dialog single = ShadowDialog.getLatestDialog();
        assertEquals(decode(1020316074842642660L), ((TextView) single.findViewById(R.id.txt_infojudul)).getText().toString());
        single.findViewById(R.id.btn_infokanan).performClick();
        assertTrue(activity.isFinishing());
    }
}
