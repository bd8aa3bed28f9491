/*
 * Tests KategoriActivity with a recording Net from KategoriTesting in place of its Volley queue.
 * `open` swaps the queue in between create and start, then idles until the first-page request has
 * gone out. Tests answer recorded requests with `net.reply` or `net.error` and read their
 * parameters with `params`. `page` builds replies from header and row key ids, with one key set
 * for the first page and another for later pages. The tests cover header and rows, paging by
 * scroll, sort and pull-to-refresh, the favourite icons, the closing dialogs, search and back, and
 * the free and premium paths of an episode tap.
 */
package com.solrilia.veltabex.Kategori;

import static com.solrilia.veltabex.Kategori.KategoriTesting.glide;
import static com.solrilia.veltabex.Kategori.KategoriTesting.idle;
import static com.solrilia.veltabex.Kategori.KategoriTesting.json;
import static com.solrilia.veltabex.Kategori.KategoriTesting.shown;
import static com.solrilia.veltabex.Kategori.KategoriTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Requests.params;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.solrilia.veltabex.Bayar.Bayar;
import com.solrilia.veltabex.Cari.CariActivity;
import com.solrilia.veltabex.Play.PlayActivityDua;
import com.solrilia.veltabex.Kategori.KategoriTesting.Net;
import com.solrilia.veltabex.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import app.SessionManager;
import app.category.AddFavoriteListener;
import app.category.RemoveFavoriteListener;
import testutil.Listeners;

@RunWith(RobolectricTestRunner.class)
public class KategoriActivityTest {
    // Stand-in keys of the first page's reply (CategoryLoadListener) and of the next pages' (KategoriResponseListener)
    static final long[] HEAD1 = {1020283682199296228L, 1020283656429492452L, 1020283381551585508L, 1020283304242174180L, 1020283226932762852L, 1020283192573024484L};
    /**
     * ROW1 and ROW2 each hold nine key ids, matched in order with the nine values `page` gives
     * each episode.
     */
    static final long[] ROW1 = {1020283166803220708L, 1020283123853547748L, 1020283046544136420L, 1020283003594463460L, 1020282956349823204L, 1020282891925313764L, 1020282848975640804L, 1020282793141065956L, 1020282728716556516L};
    static final long[] HEAD2 = {1020282471018518756L, 1020282445248714980L, 1020282170370808036L, 1020282093061396708L, 1020282015751985380L, 1020281981392247012L};
    static final long[] ROW2 = {1020281955622443236L, 1020281912672770276L, 1020281835363358948L, 1020281792413685988L, 1020281745169045732L, 1020281680744536292L, 1020281637794863332L, 1020281581960288484L, 1020281517535779044L};

    /**
     * Builds `count` rows numbered from `from`: code V plus the number, category K1, title Episode
     * n, description About episode n and date Day n. The header carries the status, Drama,
     * drama.png, All drama and the count as its episode text. For example, from 20 with count 20
     * gives V20 to V39 and "20 episodes".
     */
    static String page(long[] head, String ok, long[] row, int from, int count) throws JSONException {
        JSONArray rows = new JSONArray();
        for (int i = from; i < from + count; i++) {
            rows.put(json(row, "V" + i, "K1", "-", "Episode " + i, "About episode " + i, "-", "Day " + i, "-", "-"));
        }
        return json(head, ok, "Drama", "drama.png", "All drama", count + " episodes", rows).toString();
    }

    /**
     * A first-page reply with episodes 0 to count minus 1, under the first-page keys and with the
     * status the activity accepts.
     */
    static String page1(int count) throws JSONException {
        return page(HEAD1, "1020283665019427044", ROW1, 0, count);
    }

    /** The intent every caller sends. */
    static Intent caller() {
        return new Intent(RuntimeEnvironment.getApplication(), KategoriActivity.class).putExtra("kategorikode", "K1");
    }

    /** The screen opened with the intent, its requests kept in net; the first page is asked for after 1 s. */
    static KategoriActivity open(Net net, Intent intent) {
        // The queue is replaced after `create` but before `start`, so the requests the activity
        // sends from then on reach `net`.
        ActivityController<KategoriActivity> c = Robolectric.buildActivity(KategoriActivity.class, intent).create();
        c.get().requestQueue = net.queue;
        c.start().postCreate(null).resume().visible();
        // The repeated idles carry the looper past the delay before the first page is asked for.
        for (int i = 0; i < 11; i++) {
            idle();
        }
        return c.get();
    }

    /**
     * Scrolls first because `findViewHolderForAdapterPosition` gives null for an off-screen row.
     * Scrolling to the last row is also what triggers a next-page request in the paging tests.
     */
    static View row(KategoriActivity a, int position) {
        a.videoList.scrollToPosition(position);
        idle();
        return a.videoList.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void categoryLoadsHeaderAndEpisodes() throws Exception {
        Net net = new Net();
        KategoriActivity a = open(net, caller());
        Request<?> list = net.last(KategoriActivity.episodesUrl);
        Map<String, String> p = params(list);
        // The code is read under the hidden extra name, so the callers' "kategorikode" is not found
        assertNull(p.get("1020282668587014372"));
        // The first request sends 1 and 50 under their keys, plus the initial sort value under the
        // key that sorting changes later.
        assertEquals("1020280946305128676", p.get("1020282612752439524"));
        assertEquals("1", p.get("1020282561212831972"));
        assertEquals("50", p.get("1020282513968191716"));
        net.reply(list, page1(3));
        idle();
        assertEquals("Drama", a.nameView.getText().toString());
        assertEquals("All drama", a.descriptionView.getText().toString());
        assertEquals("3 episodes", a.episodeView.getText().toString());
        assertEquals("1020283600594917604drama.png", glide(a.categoryImage, "model"));
        // Once the reply arrives, the shimmer gives way to the list.
        assertFalse(shown(a.shimmerVideo));
        assertTrue(shown(a.videoList));
        assertEquals("Episode 2", ((TextView) row(a, 2).findViewById(R.id.txt_videonama)).getText().toString());
        assertEquals("About episode 2", ((TextView) row(a, 2).findViewById(R.id.txt_videodeskripsi)).getText().toString());
        assertEquals("Day 2", ((TextView) row(a, 2).findViewById(R.id.txt_videotanggal)).getText().toString());
    }

    @Test
    public void scrollAppendsNextPageSortAndPullReloadPageOne() throws Exception {
        Net net = new Net();
        KategoriActivity a = open(net, caller());
        Request<?> first = net.last(KategoriActivity.episodesUrl);
        net.reply(first, page1(20));
        row(a, 19);
        Request<?> next = net.last(KategoriActivity.episodesUrl);
        assertNotSame(first, next);
        // Later pages send the page number 2 and the sort value under their own key names, not the
        // first request's keys.
        assertEquals("2", params(next).get("1020281350032054500"));
        assertEquals("1020280946305128676", params(next).get("1020281401571662052"));
        assertTrue(shown(a.progressBar));
        net.reply(next, page(HEAD2, "1020282453838649572", ROW2, 20, 20));
        idle();
        assertEquals(40, a.items.size());
        assertEquals("V0", a.items.get(0).videoKode);
        assertEquals("Episode 39", a.items.get(39).title);
        assertFalse(shown(a.progressBar));
        // A next page that fails leaves the list on screen
        a.videoList.scrollToPosition(39);
        idle();
        Request<?> third = net.last(KategoriActivity.episodesUrl);
        assertEquals("3", params(third).get("1020281350032054500"));
        // Page 3 fails: the list and its 40 items stay, and the progress bar hides.
        net.error(third);
        assertTrue(shown(a.refreshLayout));
        assertFalse(shown(a.progressBar));
        assertEquals(40, a.items.size());

        // Sorting asks for page 1 again with the other sort value. A pull then sends exactly one
        // more request carrying that same value, so the chosen sort survives a refresh.
        a.sortView.performClick();
        Map<String, String> p = params(net.last(KategoriActivity.episodesUrl));
        assertEquals("1020281221183035620", p.get("1020282612752439524"));
        assertEquals("1", p.get("1020282561212831972"));
        int sent = net.sent.size();
        pull(a.refreshLayout);
        assertEquals(sent + 1, net.sent.size());
        p = params(net.last(KategoriActivity.episodesUrl));
        assertEquals("1020281221183035620", p.get("1020282612752439524"));
        assertEquals("1", p.get("1020282561212831972"));
    }

    @Test
    public void aReloadedFirstPageAsksForTheNextPageOnce() throws Exception {
        Net net = new Net();
        KategoriActivity a = open(net, caller());
        net.reply(net.last(KategoriActivity.episodesUrl), page1(20));
        a.sortView.performClick();
        net.reply(net.last(KategoriActivity.episodesUrl), page1(20));
        int sent = net.sent.size();
        row(a, 19);
        assertEquals(sent + 1, net.sent.size());
        assertEquals("2", params(net.last(KategoriActivity.episodesUrl)).get("1020281350032054500"));
    }

    /** A finger drawn down the list from its top. */
    static void pull(View v) {
        // The drag runs from y 10 to y 400 in 20-pixel steps over 420 ms of event time, so the
        // layout sees one long downward pull.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 30; y <= 400; y += 20) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, 50, 400, 0));
        // The spinner's animation runs as the view is drawn (at the window's drawing time); its end calls the listener
        Canvas canvas = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 3; i++) {
            // Each draw sees a fresh drawing time, so the animation advances; three rounds of draw
            // and idle carry it to its end.
            ReflectionHelpers.setField(ReflectionHelpers.getField(v, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            v.draw(canvas);
            for (int j = 0; j < 5; j++) {
                idle();
            }
        }
    }

    @Test
    public void favouriteStopsAtTheHiddenCipher() throws Exception {
        Net net = new Net();
        KategoriActivity a = open(net, caller());
        a.favoriteIcon.performClick();
        a.unfavoriteIcon.performClick();
        // Check, add and remove encrypt the user and the category with the hidden cipher, which
        // refuses: only the episode list was asked for, and the favourite icons stay hidden
        assertEquals(1, net.sent.size());
        assertFalse(shown(a.favoriteLayout));
        // Replies keyed by the stand-ins stop at the hidden decryption too: it gives empty text,
        // which is no JSON, so the icons stay hidden
        String status = json(new long[] {1020281130988722404L, 1020281019319572708L}, "a2V5", "ZGF0YQ==").toString();
        // The status listener is fetched by method name, while the add and remove listeners are
        // built directly with the activity.
        Listeners.of(a, "checkFavoriteStatus", Response.Listener.class).onResponse(status);
        String added = json(new long[] {1020283952782235876L, 1020283841113086180L}, "a2V5", "ZGF0YQ==").toString();
        new AddFavoriteListener(a).onResponse(added);
        String removed = json(new long[] {1020284223365175524L, 1020284111696025828L}, "a2V5", "ZGF0YQ==").toString();
        new RemoveFavoriteListener(a).onResponse(removed);
        assertFalse(shown(a.favoriteLayout));
    }

    @Test
    public void noDataAndErrorSheetsCloseTheScreen() {
        // The "no data" status, then a reply without the status key
        for (String reply : new String[] {"{\"1020283682199296228\":\"1020282677176948964\"}", "{}"}) {
            Net net = new Net();
            KategoriActivity a = open(net, caller());
            net.reply(net.last(KategoriActivity.episodesUrl), reply);
            assertTrue(a.infoDialog.isShowing());
            assertTrue(shown(a.paramCard));
            assertFalse(shown(a.shimmerVideo));
            a.infoDialog.findViewById(R.id.btn_infokanan).performClick();
            assertFalse(a.infoDialog.isShowing());
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void searchOpensCariAndBackCloses() {
        KategoriActivity a = open(new Net(), caller());
        a.searchButton.performClick();
        assertEquals(CariActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.backButton.performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * Every play intent carries the tapped video's code, category K1 and seek "0".
     */
    static void assertPlays(KategoriActivity a, String video) {
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayActivityDua.class.getName(), play.getComponent().getClassName());
        assertEquals(video, play.getStringExtra("videokode"));
        assertEquals("K1", play.getStringExtra("kategorikode"));
        assertEquals("0", play.getStringExtra("videoseek"));
    }

    @Test
    public void episodeTapShowsTheAdSheetToFreeUsers() throws Exception {
        Net net = new Net();
        KategoriActivity a = open(net, caller());
        net.reply(net.last(KategoriActivity.episodesUrl), page1(3));
        row(a, 1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        tap(R.id.btn_tutup);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        row(a, 1).performClick();
        tap(R.id.btn_infokiri);
        assertEquals(Bayar.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        row(a, 1).performClick();
        tap(R.id.btn_infokanan);
        assertPlays(a, "V1");
    }

    @Test
    public void episodeTapPlaysAtOnceForPremiumUsers() throws Exception {
        // With a session created with Premium values before `open`, a tap starts PlayActivityDua
        // straight away, with no dialog.
        new SessionManager(RuntimeEnvironment.getApplication()).createSession("U1", "Premium", "Premium");
        Net net = new Net();
        KategoriActivity a = open(net, caller());
        net.reply(net.last(KategoriActivity.episodesUrl), page1(3));
        row(a, 2).performClick();
        idle();
        assertPlays(a, "V2");
    }
}
