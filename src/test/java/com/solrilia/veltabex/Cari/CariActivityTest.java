/*
 * Tests for the search screen CariActivity. open optionally seeds the premium user value before
 * building the activity, and search types a query and taps the search button. Replies are handed
 * to a new CariSearchResponseListener bound to the activity instead of travelling through a
 * request. Sheet lookups come from the static helpers of PlayActivityDuaTest, and
 * assertSearchStopsAtTheCipher checks the state left when the search stops before any request.
 */
package com.solrilia.veltabex.Cari;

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

import com.solrilia.veltabex.Bayar.Bayar;
import com.solrilia.veltabex.Play.PlayActivityDua;
import com.solrilia.veltabex.R;
import com.solrilia.veltabex.Saran.SaranActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.SessionManager;
import app.text.StringCipher;
import cari.ui.CariSearchResponseListener;

@RunWith(RobolectricTestRunner.class)
public class CariActivityTest {

    private static String k(long id) {
        return StringCipher.decode(id);
    }

    private CariActivity open(boolean premium) {
        if (premium) {
            // The user value the search button takes as premium, under its hidden key
            SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
            session.editor.putString(k(1020336145224816868L), k(1020337425125071076L)).commit();
        }
        CariActivity a = Robolectric.buildActivity(CariActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Idling after the click runs whatever the button posted, such as showing the ad sheet for
     * other users.
     */
    private void search(CariActivity a, String query) {
        a.searchInput.setText(query);
        a.searchButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertSearchStopsAtTheCipher(CariActivity a) {
        assertEquals(View.VISIBLE, a.shimmerLayout.getVisibility());
        assertEquals(View.GONE, a.resultsRecycler.getVisibility());
        assertNull(a.requestQueue);
    }

    private String started(CariActivity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void searchStopsAtTheHiddenAddressAndResultsOpenThePlayer() throws Exception {
        CariActivity a = open(true);
        search(a, "pulau");
        // The address, keys and cipher are hidden: the search stops at the cipher
        assertSearchStopsAtTheCipher(a);

        // The row's first two values are the video and category codes that the tap later passes as
        // videokode and kategorikode; title and date are the texts the list shows.
        JSONObject row = new JSONObject().put(k(1020336845304486116L), "V13").put(k(1020336802354813156L), "K1")
                .put(k(1020336725045401828L), "-").put(k(1020336682095728868L), "Episode 3: Pulau")
                .put(k(1020336634851088612L), "Sebuah pulau kecil terlihat.").put(k(1020336570426579172L), "-")
                .put(k(1020336527476906212L), "2024-01-19").put(k(1020336471642331364L), "-").put(k(1020336407217821924L), "-");
        new CariSearchResponseListener(a).onResponse(new JSONObject().put(k(1020336896844093668L), k(1020336879664224484L))
                .put(k(1020336871074289892L), new JSONArray().put(row)).toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.resultsRecycler.getVisibility());
        assertEquals(View.GONE, a.shimmerLayout.getVisibility());
        View item = a.resultsRecycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Episode 3: Pulau", ((TextView) item.findViewById(R.id.txt_videonama)).getText().toString());
        assertEquals("2024-01-19", ((TextView) item.findViewById(R.id.txt_videotanggal)).getText().toString());

        item.performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayActivityDua.class.getName(), play.getComponent().getClassName());
        assertEquals("K1", play.getStringExtra("kategorikode"));
        assertEquals("V13", play.getStringExtra("videokode"));
        assertEquals("0", play.getStringExtra("videoseek"));
    }

    @Test
    public void otherUsersGetTheAdSheetToCloseBuyOrWatchThenSearch() {
        // Without the premium value every search first shows the sheet: closing leaves infoShown
        // at 0, the left button opens Bayar, and the right one proceeds without an interstitial to
        // the same cipher stop.
        CariActivity a = open(false);
        search(a, "pulau");
        assertTrue(sheet().isShowing());
        sheet().findViewById(R.id.btn_tutup).performClick();
        assertFalse(sheet().isShowing());
        assertEquals(0, a.infoShown);

        search(a, "pulau");
        sheet().findViewById(R.id.btn_infokiri).performClick();
        assertEquals(Bayar.class.getName(), started(a));

        search(a, "pulau");
        sheet().findViewById(R.id.btn_infokanan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(a.interstitialAd);
        assertSearchStopsAtTheCipher(a);
    }

    @Test
    public void nothingFoundOffersTheSuggestionForm() throws Exception {
        CariActivity a = open(true);
        // A status value other than the ok one gives the nothing-found sheet. Its right button
        // fills the input with a decoded text, and its left button, on a second reply, opens
        // SaranActivity.
        new CariSearchResponseListener(a).onResponse(new JSONObject().put(k(1020336896844093668L), k(1020336355678214372L)).toString());
        assertEquals(k(1020335230396782820L), sheetText(R.id.txt_infojudul));
        sheet().findViewById(R.id.btn_infokanan).performClick();
        assertEquals(k(1020336205354359012L), a.searchInput.getText().toString());

        new CariSearchResponseListener(a).onResponse(new JSONObject().put(k(1020336896844093668L), k(1020336355678214372L)).toString());
        sheet().findViewById(R.id.btn_infokiri).performClick();
        assertEquals(SaranActivity.class.getName(), started(a));
    }
}
