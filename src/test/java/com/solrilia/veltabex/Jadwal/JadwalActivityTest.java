/*
 * Tests JadwalActivity by feeding replies straight into JadwalResponseListener and
 * JadwalErrorListener. Each day row then fetches its own title list over HTTP from a StubServer,
 * and the test points ServerAddress.base at that server. `k` turns a long id into a key string
 * with `StringCipher.decode`, and `days` builds a one-day reply from those keys. The tests cover a
 * day loading its titles and a title's dialog opening KategoriActivity, an empty reload clearing
 * the list, and the different ways an error dialog and a no-schedule dialog close.
 */
package com.solrilia.veltabex.Jadwal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.solrilia.veltabex.Kategori.KategoriActivity;
import com.solrilia.veltabex.R;
import com.solrilia.veltabex.ServerAddress;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.jadwal.JadwalErrorListener;
import app.jadwal.JadwalResponseListener;
import app.jadwal.schedule.ScheduleAdapter;
import server.StubServer;
import app.text.StringCipher;

@RunWith(RobolectricTestRunner.class)
public class JadwalActivityTest {

    /**
     * Only the first test starts a server, so `stop` checks for null before shutting it down after
     * each test.
     */
    private StubServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    private static String k(long id) {
        return StringCipher.decode(id);
    }

    /**
     * Advances the main looper by 100 ms, running any task due in that window.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The days reply, keyed by the stand-in of its hidden keys: result, then each day's en and id names. */
    private static String days(long result, String en, String id) throws Exception {
        JSONObject day = new JSONObject().put(k(1020287088108361956L), en).put(k(1020287032273787108L), id);
        // The result id passed in is decoded as well, so a caller picks an accepted or unaccepted
        // status by id, as the last test does.
        return new JSONObject().put(k(1020287143942936804L), k(result))
                .put(k(1020287118173133028L), new JSONArray().put(day)).toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void daysLoadTheirTitlesAndATitleOpensItsCategory() throws Exception {
        server = StubServer.start(0);
        // The base address is set before the activity is built, so the requests it makes go to the
        // stub.
        ServerAddress.base = server.base();
        JadwalActivity activity = Robolectric.buildActivity(JadwalActivity.class).setup().get();
        // The days' request is ciphered under a hidden algorithm: the load stops there
        assertEquals(View.VISIBLE, activity.shimmerLayout.getVisibility());

        new JadwalResponseListener(activity).onResponse(days(1020287126763067620L, "Monday", "Senin"));
        idle();
        View row = activity.recyclerView.getChildAt(0);
        assertEquals("Monday", text(row, R.id.txt_jadwalhari));
        ScheduleAdapter.ViewHolder day = (ScheduleAdapter.ViewHolder) activity.recyclerView.getChildViewHolder(row);
        // The titles come from the stub over a real connection. This loop alternates 100 ms sleeps
        // with looper idling for up to 100 rounds, about 10 s, until the nested list has a child.
        for (int i = 0; i < 100 && day.recyclerView.getChildCount() == 0; i++) {
            Thread.sleep(100);
            idle();
        }
        // The detail request sent the day's English name, Monday, under jadwalharien.
        assertEquals("Monday", server.lastRequest("api_jadwal_detail").params.get("jadwalharien"));
        RecyclerView titles = day.recyclerView;
        assertEquals(2, titles.getAdapter().getItemCount());
        assertEquals("Petualangan laut", text(titles.getChildAt(0), R.id.txt_kategorinama));

        // A title tap shows a dialog with the title and its schedule text. The right-hand button
        // dismisses it and opens KategoriActivity with code K1.
        titles.getChildAt(0).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Petualangan laut", text(sheet.getWindow().getDecorView(), R.id.txt_infojudul));
        assertEquals("Episode baru setiap Senin pukul 19.00.", text(sheet.getWindow().getDecorView(), R.id.txt_infojuduldetail));
        sheet.findViewById(R.id.btn_infokanan).performClick();
        assertFalse(sheet.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(KategoriActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("K1", next.getStringExtra("kategorikode"));

        // The left-hand button only dismisses the dialog.
        titles.getChildAt(0).performClick();
        sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_infokiri).performClick();
        assertFalse(sheet.isShowing());
    }

    /**
     * A second reply with an empty day array leaves no rows, so the listener replaces the list
     * instead of adding to it.
     */
    @Test
    public void aReloadWithNoDaysEmptiesTheList() throws Exception {
        JadwalActivity activity = Robolectric.buildActivity(JadwalActivity.class).setup().get();
        new JadwalResponseListener(activity).onResponse(days(1020287126763067620L, "Monday", "Senin"));
        idle();
        assertEquals(1, activity.recyclerView.getChildCount());
        new JadwalResponseListener(activity).onResponse(new JSONObject().put(k(1020287143942936804L), k(1020287126763067620L))
                .put(k(1020287118173133028L), new JSONArray()).toString());
        idle();
        assertEquals(0, activity.recyclerView.getChildCount());
    }

    @Test
    public void errorSheetJustClosesAndNoScheduleSheetClosesTheScreen() throws Exception {
        JadwalActivity activity = Robolectric.buildActivity(JadwalActivity.class).setup().get();
        // A Volley error shows a dialog titled with a decoded text; its right-hand button closes
        // only the dialog.
        new JadwalErrorListener(activity).onErrorResponse(new VolleyError());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(k(1020285236977457380L), text(sheet.getWindow().getDecorView(), R.id.txt_infojudul));
        sheet.findViewById(R.id.btn_infokanan).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(activity.isFinishing());

        // A reply with the other result id shows a dialog whose right-hand button finishes the
        // activity.
        new JadwalResponseListener(activity).onResponse(days(1020286976439212260L, "Monday", "Senin"));
        sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.btn_infokanan).performClick();
        assertTrue(activity.isFinishing());
    }
}
