/*
 * Robolectric tests of RiwayatActivity's history screen. Each test writes a session with a given
 * status, opens the activity, and drives it by handing JSON replies straight to its listeners,
 * because the screen never creates a request queue. A one-row reply fills the RecyclerView.
 * Tapping the row starts PlayActivityDua at once for "Premium"; for "Free" it shows an info sheet
 * whose buttons close it, open Bayar, or play. Sheet lookups use PlayActivityDuaTest's static
 * helpers.
 */
package com.solrilia.veltabex.Riwayat;

import static com.solrilia.veltabex.Play.PlayActivityDuaTest.sheet;
import static com.solrilia.veltabex.Play.PlayActivityDuaTest.sheetText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.solrilia.veltabex.Bayar.Bayar;
import com.solrilia.veltabex.Play.PlayActivityDua;
import com.solrilia.veltabex.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;

import app.SessionManager;
import app.riwayat.RiwayatSuccessListener;
import app.text.StringCipher;

@RunWith(RobolectricTestRunner.class)
public class RiwayatActivityTest {

    /**
     * Turns a numeric id into text with StringCipher.decode, so the reply keys and values match
     * what the activity reads.
     */
    private static String k(long id) {
        return StringCipher.decode(id);
    }

    /**
     * The session must exist before setup(), because the activity reads the user's status while it
     * is being created.
     */
    private RiwayatActivity open(String status) {
        new SessionManager(RuntimeEnvironment.getApplication()).createSession("U1", status, "-");
        return Robolectric.buildActivity(RiwayatActivity.class).setup().get();
    }

    /** Hands loadHistory's reply listener (an anonymous class there) a reply keyed by the stand-in. */
    @SuppressWarnings("unchecked")
    private void replyWithOneRow(RiwayatActivity a) throws Exception {
        // The row carries video code V12, category K1, a title, a description and the seek value
        // "65000"; assertPlays later expects exactly these three codes as extras.
        JSONObject row = new JSONObject().put(k(1020228216991635684L), "V12").put(k(1020228174041962724L), "K1")
                .put(k(1020228096732551396L), "-").put(k(1020228053782878436L), "Episode 2: Badai")
                .put(k(1020228006538238180L), "Badai datang di tengah laut.").put(k(1020227942113728740L), "-")
                .put(k(1020227899164055780L), "-").put(k(1020227834739546340L), "-").put(k(1020227783199938788L), "65000");
        String reply = new JSONObject().put(k(1020228268531243236L), k(1020228251351374052L))
                .put(k(1020228242761439460L), new JSONArray().put(row)).toString();
        // Java names anonymous classes RiwayatActivity$1, $2 and so on. The loop uses the first
        // one that implements Response.Listener; if none does, Class.forName throws and the test
        // fails.
        for (int i = 1; ; i++) {
            Class<?> c = Class.forName(RiwayatActivity.class.getName() + "$" + i);
            if (Response.Listener.class.isAssignableFrom(c)) {
                // The anonymous listener's constructor takes the enclosing activity and is not
                // public, hence setAccessible.
                Constructor<?> make = c.getDeclaredConstructor(RiwayatActivity.class);
                make.setAccessible(true);
                ((Response.Listener<String>) make.newInstance(a)).onResponse(reply);
                break;
            }
        }
        // Idling runs the posted adapter binding and visibility changes before anything is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapRow(RiwayatActivity a) {
        // Position 0 is the only row; idling lets the started activity or the sheet appear.
        a.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertPlays(RiwayatActivity a) {
        // getNextStartedActivity removes the intent it returns, so each call checks a new start.
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayActivityDua.class.getName(), play.getComponent().getClassName());
        assertEquals("K1", play.getStringExtra("kategorikode"));
        assertEquals("V12", play.getStringExtra("videokode"));
        assertEquals("65000", play.getStringExtra("videoseek"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void historyLoadsAndAPremiumTapPlaysFromTheSavedPosition() throws Exception {
        RiwayatActivity a = open("Premium");
        // The history address and cipher are hidden: the request stops at the cipher, the shimmer stays
        assertEquals(View.VISIBLE, a.shimmerLayout.getVisibility());
        assertEquals(View.GONE, a.recyclerView.getVisibility());
        // A null queue shows no request was ever created.
        assertNull(a.requestQueue);

        replyWithOneRow(a);
        assertEquals(View.VISIBLE, a.recyclerView.getVisibility());
        assertEquals(View.GONE, a.shimmerLayout.getVisibility());
        View row = a.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Episode 2: Badai", ((TextView) row.findViewById(R.id.txt_videonama)).getText().toString());
        // 65000 gives minute 1 and second 5 (65000 / 60000 = 1, remainder 5000 / 1000 = 5); the
        // seconds are not zero-padded.
        assertEquals("Min 1:5", ((TextView) row.findViewById(R.id.txt_videoseek)).getText().toString());
        tapRow(a);
        assertPlays(a);
    }

    @Test
    public void otherUsersGetTheAdSheetToCloseBuyOrWatch() throws Exception {
        RiwayatActivity a = open("Free");
        replyWithOneRow(a);
        tapRow(a);
        // Every tap of a Free row reopens this sheet; closing it starts nothing.
        assertEquals("Let's see the ad", sheetText(R.id.txt_infojudul));
        sheet().findViewById(R.id.btn_tutup).performClick();
        assertFalse(sheet().isShowing());

        tapRow(a);
        // The left button leaves the list for the Bayar screen.
        sheet().findViewById(R.id.btn_infokiri).performClick();
        assertEquals(Bayar.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        tapRow(a);
        sheet().findViewById(R.id.btn_infokanan).performClick();
        // Idling lets the work posted by the right button run before the playback start is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertPlays(a);
    }

    @Test
    public void clearingHistoryStopsAtTheCipherAndItsReplyClosesTheList() throws Exception {
        RiwayatActivity a = open("Premium");
        // Tapping clear does not create a queue either.
        a.clearHistoryText.performClick();
        assertNull(a.requestQueue);

        // RiwayatSuccessListener is built directly with the activity; the reply holds a single
        // status pair.
        new RiwayatSuccessListener(a).onResponse(new JSONObject().put(k(1020227693005625572L), k(1020227675825756388L)).toString());
        assertEquals(View.GONE, a.recyclerView.getVisibility());
        // The result sheet replaces the list, and its right button finishes the screen.
        assertEquals(k(1020225601356552420L), sheetText(R.id.txt_infojudul));
        sheet().findViewById(R.id.btn_infokanan).performClick();
        assertTrue(a.isFinishing());
    }
}
