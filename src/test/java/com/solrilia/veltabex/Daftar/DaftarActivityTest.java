/*
 * Robolectric tests drive DaftarActivity through its catalogue flow. Each test builds the screen
 * and then hands canned JSON replies straight to its Volley listeners in place of a network round
 * trip. reply() builds each reply from ciphered key tables, and feedJenis() routes a type list
 * through the listener tied to loadJenis. idle() advances the main looper so that posted layout
 * and broadcast work runs before each assertion. The tests cover type and group broadcasts,
 * category paging with its loader and card margin, receiver removal on destroy, session-based
 * gating of taps and search, and the error and exit sheets.
 */
package com.solrilia.veltabex.Daftar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solrilia.veltabex.Bayar.Bayar;
import com.solrilia.veltabex.Cari.CariActivity;
import com.solrilia.veltabex.Kategori.KategoriActivity;
import com.solrilia.veltabex.R;
import com.solrilia.veltabex.Riwayat.RiwayatActivity;
import com.solrilia.veltabex.Saran.SaranActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.SessionManager;
import app.daftar.DaftarErrorListener;
import app.daftar.DaftarResponseListener;
import app.daftar.ListPageResponseListener;
import app.daftar.ListResponseListener;
import app.text.StringCipher;
import testutil.Listeners;

@RunWith(RobolectricTestRunner.class)
public class DaftarActivityTest {

    // Stand-in keys of the replies: status, its two values, array, then the fields of one item
    private static final long[] JENIS = {1020328994104269028L, 1020328976924399844L, 0, 1020328968334465252L, 1020328942564661476L};
    /**
     * Five entries, so a group item also has a single field, index 4.
     */
    private static final long[] GRUP = {1020331334861445348L, 1020331317681576164L, 1020331231782230244L, 1020331309091641572L, 1020331287616805092L};
    /**
     * Twelve entries: four header keys, then eight item fields, matching the eight values that
     * category() returns.
     */
    private static final long[] PAGE1 = {1020331077163407588L, 1020331059983538404L, 1020330484457920740L, 1020331051393603812L,
            1020331012738898148L, 1020330956904323300L, 1020330901069748452L, 1020330823760337124L,
            1020330737860991204L, 1020330660551579876L, 1020330604717005028L, 1020330548882430180L};
    /**
     * Same layout as PAGE1 under other keys, for the follow-up pages handled by
     * ListPageResponseListener.
     */
    private static final long[] PAGE2 = {1020330183810210020L, 1020330166630340836L, 1020329591104723172L, 1020330158040406244L,
            1020330119385700580L, 1020330063551125732L, 1020330007716550884L, 1020329930407139556L,
            1020329844507793636L, 1020329767198382308L, 1020329711363807460L, 1020329655529232612L};

    /**
     * Decodes a key id with StringCipher, so the JSON names match whatever the activity parses.
     */
    private static String k(long id) {
        return StringCipher.decode(id);
    }

    private static void idle() {
        // Moves the paused main looper's clock on by 100 ms and runs every task due in that
        // window, such as RecyclerView layout and posted broadcast deliveries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A reply {status: value, array: [items]}; each item's fields are keys[4..] with the given values. */
    private static String reply(long[] keys, int status, String[]... items) throws Exception {
        JSONArray array = new JSONArray();
        for (String[] values : items) {
            JSONObject item = new JSONObject();
            for (int i = 4; i < keys.length; i++) {
                // A row shorter than the item's key list is padded with "x". For example, a
                // one-value row against GRUP fills index 4 and needs no padding.
                item.put(k(keys[i]), i - 4 < values.length ? values[i - 4] : "x");
            }
            array.put(item);
        }
        // The status key maps to the decoded keys[1] or keys[2], so status 1 picks the first value
        // and status 2 the second. The item array sits under keys[3].
        return new JSONObject().put(k(keys[0]), k(keys[status])).put(k(keys[3]), array).toString();
    }

    /** A category item's 8 fields: kode, nama, -, gambar, -, -, blur, -. */
    private static String[] category(String kode, String nama) {
        // The picture name is built from the code, so "K1" gives "K1.png". The blur field is
        // always "Tidak".
        return new String[]{kode, nama, "x", kode + ".png", "x", "x", "Tidak", "x"};
    }

    @SuppressWarnings("unchecked")
    private static void feedJenis(DaftarActivity activity, String... names) throws Exception {
        // Each name becomes a one-value row, filling the type item's only field.
        String[][] items = new String[names.length][];
        for (int i = 0; i < names.length; i++) {
            items[i] = new String[]{names[i]};
        }
        // The loadJenis listener takes a NetworkResponse rather than a String, so the reply goes
        // in as bytes. ISO-8859-1 turns each character of the ASCII JSON into one byte.
        byte[] body = reply(JENIS, 1, items).getBytes("ISO-8859-1");
        // Listeners.of fetches the Response.Listener tied to loadJenis on this activity, so the
        // reply can be delivered without any request.
        Listeners.of(activity, "loadJenis", Response.Listener.class).onResponse(new NetworkResponse(body));
        idle();
    }

    private static DaftarActivity open() {
        // setup() takes the activity through create, start, resume and visible. The idle that
        // follows runs whatever those steps posted.
        DaftarActivity activity = Robolectric.buildActivity(DaftarActivity.class).setup().get();
        idle();
        return activity;
    }

    private static String started(DaftarActivity activity) {
        // Each call takes the next recorded start, so a second call without a new start gives
        // null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void catalogueLoadsTheTypesAndTheFirstIsBroadcast() throws Exception {
        DaftarActivity activity = open();
        // The request's params are ciphered under a hidden algorithm: the load stops there
        assertEquals(View.VISIBLE, activity.shimmerJenis.getVisibility());
        assertEquals(View.GONE, activity.recyclerJenis.getVisibility());

        // The list is collected before the reply is fed, so it can record the broadcast the reply
        // triggers.
        List<String> jenis = broadcasts(activity, "jenis", "kategorijenis");
        feedJenis(activity, "Anime", "Drama");
        assertEquals(View.GONE, activity.shimmerJenis.getVisibility());
        assertEquals(List.of("Anime", "Drama"), texts(activity.recyclerJenis, R.id.kategorijenis));
        // Only the first type is broadcast on load; "Drama" is not sent until it is tapped.
        assertEquals(List.of("Anime"), jenis);
    }

    @Test
    public void typeThenGroupThenCategoriesAndMoreOnScroll() throws Exception {
        DaftarActivity activity = open();
        List<String> jenis = broadcasts(activity, "jenis", "kategorijenis");
        List<String> grup = broadcasts(activity, "grup", "kategorigrup");
        feedJenis(activity, "Anime", "Drama");
        // Taps the second type row. The idle lets the broadcast it sends arrive before the last
        // collected value is checked.
        activity.recyclerJenis.getChildAt(1).performClick();
        idle();
        assertEquals("Drama", jenis.get(jenis.size() - 1));

        // The group list (its URL and the receiver's action are hidden): its listener fed a reply
        new DaftarResponseListener(activity).onResponse(reply(GRUP, 1, new String[]{"Aksi"}, new String[]{"Petualangan"}));
        idle();
        assertEquals(View.VISIBLE, activity.recyclerGrup.getVisibility());
        assertEquals(List.of("Aksi", "Petualangan"), texts(activity.recyclerGrup, R.id.txt_grup));
        activity.recyclerGrup.getChildAt(1).performClick();
        idle();
        // "Aksi" comes from the automatic first-row broadcast on load and "Petualangan" from the
        // tap on the second row.
        assertEquals(List.of("Aksi", "Petualangan"), grup);

        // Page 1 of the category grid; names get one capital letter
        activity.pageIndex = 1;
        new ListResponseListener(activity, "g", "q").onResponse(reply(PAGE1, 1, category("K1", "laut BIRU"), category("K2", "ab")));
        idle();
        // Worked through: "laut BIRU" shows as "Laut biru", while the two-letter "ab" is left as
        // it came.
        assertEquals(List.of("Laut biru", "ab"), texts(activity.recyclerKategori, R.id.txt_kategorinama));
        // Laid out, the short grid asks for page 2 at once: the loader shows, then the hidden cipher stops it
        assertEquals(2, activity.pageIndex);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        // The card gets a 150 bottom margin while the loader shows. The margin drops back to 0
        // once the next page arrives.
        assertEquals(150, ((ViewGroup.MarginLayoutParams) activity.cardParam.getLayoutParams()).bottomMargin);

        // The next-page listener appends rows: two from page 1 plus one here makes three.
        new ListPageResponseListener(activity).onResponse(reply(PAGE2, 1, category("K3", "gunung")));
        assertEquals(3, activity.kategoriList.size());
        assertEquals("Gunung", activity.kategoriList.get(2).nama);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(0, ((ViewGroup.MarginLayoutParams) activity.cardParam.getLayoutParams()).bottomMargin);
    }

    @Test
    public void aRepeatedFirstPageAsksForTheNextPageOnce() throws Exception {
        DaftarActivity activity = open();
        // Forty-five identical rows, with codes K0 to K44.
        String[][] items = new String[45][];
        for (int i = 0; i < items.length; i++) {
            items[i] = category("K" + i, "laut");
        }
        String page = reply(PAGE1, 1, items);
        new ListResponseListener(activity, "g", "q").onResponse(page);
        idle();
        new ListResponseListener(activity, "g", "q").onResponse(page);
        idle();
        // The counter is reset only after both replies. A value of 2 then shows that scrolling to
        // the last row advanced the page exactly once.
        activity.pageIndex = 1;
        activity.recyclerKategori.scrollToPosition(44);
        idle();
        assertEquals(2, activity.pageIndex);
    }

    @Test
    public void closingTheScreenUnregistersItsReceivers() {
        ActivityController<DaftarActivity> screen = Robolectric.buildActivity(DaftarActivity.class).setup();
        DaftarActivity activity = screen.get();
        screen.pause().stop().destroy();
        // LocalBroadcastManager keeps its registrations in this private map, keyed by receiver, so
        // reading it by reflection shows what is still registered after destroy.
        Map<?, ?> receivers = ReflectionHelpers.getField(LocalBroadcastManager.getInstance(activity), "mReceivers");
        assertFalse(receivers.containsKey(activity.grupReceiver));
        assertFalse(receivers.containsKey(activity.kategoriReceiver));
    }

    @Test
    public void tappingACategoryOpensItOrTheAdSheetFirst() throws Exception {
        DaftarActivity activity = open();
        new ListResponseListener(activity, "g", "q").onResponse(reply(PAGE1, 1, category("K1", "laut")));
        idle();
        // With no session, tapping a category starts nothing and shows a dialog instead.
        activity.recyclerKategori.getChildAt(0).performClick();
        assertNull(started(activity));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The session is created first and then a fresh screen is built, so the tap below runs
        // under it.
        new SessionManager(activity).createSession("U1", "Premium", "Premium");
        activity = open();
        new ListResponseListener(activity, "g", "q").onResponse(reply(PAGE1, 1, category("K1", "laut")));
        idle();
        activity.recyclerKategori.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(KategoriActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row's code travels to KategoriActivity under the extra "kategorikode".
        assertEquals("K1", next.getStringExtra("kategorikode"));
    }

    @Test
    public void searchOffersTheAdSheetWhoseButtonsCloseBuyOrWatch() {
        DaftarActivity activity = open();
        activity.btnSearch.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The close button only dismisses the sheet; no screen is started.
        sheet.findViewById(R.id.btn_tutup).performClick();
        assertFalse(sheet.isShowing());
        assertNull(started(activity));

        activity.btnSearch.performClick();
        sheet = ShadowDialog.getLatestDialog();
        // The left button dismisses the sheet and starts Bayar.
        sheet.findViewById(R.id.btn_infokiri).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(Bayar.class.getName(), started(activity));

        activity.btnSearch.performClick();
        sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_infokanan).performClick();
        // The right button's path needs the looper to run before CariActivity has been started.
        idle();
        assertFalse(sheet.isShowing());
        // The ad was shown, then dismissed: search opens
        assertEquals(CariActivity.class.getName(), started(activity));
    }

    @Test
    public void premiumSearchHistorySuggestionAndBack() {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        // The preference is written before the screen is built, under a decoded key and value, so
        // search, history and suggestion all open their screens directly.
        session.editor.putString(k(1020328723521329380L), k(1020329290457012452L)).commit();
        DaftarActivity activity = open();
        activity.btnSearch.performClick();
        assertEquals(CariActivity.class.getName(), started(activity));
        activity.btnHistory.performClick();
        assertEquals(RiwayatActivity.class.getName(), started(activity));
        activity.txtSuggestion.performClick();
        assertEquals(SaranActivity.class.getName(), started(activity));
        activity.btnBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorSheetJustClosesAndExitSheetClosesTheScreen() throws Exception {
        DaftarActivity activity = open();
        // Feeds a bare VolleyError to the error listener of loadJenis. The title of the sheet it
        // shows is compared to a decoded string.
        Listeners.of(activity, "loadJenis", Response.ErrorListener.class).onErrorResponse(new VolleyError());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(k(1020327370606631140L), ((TextView) sheet.findViewById(R.id.txt_infojudul)).getText().toString());
        // The right button of the error sheet dismisses it but leaves the screen running.
        sheet.findViewById(R.id.btn_infokanan).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(activity.isFinishing());

        activity.grupLoaded = 1;
        // The group error listener resets grupLoaded from 1 to 0 and shows a sheet, which is
        // dismissed so the next sheet can be checked on its own.
        new DaftarErrorListener(activity).onErrorResponse(new VolleyError());
        assertEquals(0, activity.grupLoaded);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // The group list's second status: the exit sheet, whose button closes the screen
        new DaftarResponseListener(activity).onResponse(reply(GRUP, 2));
        sheet = ShadowDialog.getLatestDialog();
        assertEquals(k(1020326374174218468L), ((TextView) sheet.findViewById(R.id.txt_infojudul)).getText().toString());
        sheet.findViewById(R.id.btn_infokanan).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(activity.isFinishing());
    }
}
