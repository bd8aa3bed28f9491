/*
 * A Robolectric test of a category card's ad sheet in DaftarActivity for a non-premium user. It
 * feeds ListResponseListener one category row, then taps the card once for each of the sheet's
 * buttons. Close must start nothing, the left button must open Bayar, and the right button must
 * open KategoriActivity with the card's category code.
 */
package app.categorylist;

import static com.solrilia.veltabex.Kategori.KategoriTesting.idle;
import static com.solrilia.veltabex.Kategori.KategoriTesting.json;
import static com.solrilia.veltabex.Kategori.KategoriTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.solrilia.veltabex.Bayar.Bayar;
import com.solrilia.veltabex.Daftar.DaftarActivity;
import com.solrilia.veltabex.Kategori.KategoriActivity;
import com.solrilia.veltabex.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.daftar.ListResponseListener;

/** The catalogue's category cards (in DaftarActivity) for a user who is not premium. */
@RunWith(RobolectricTestRunner.class)
public class CategoryAdapterTest {
    // Stand-in keys of the catalogue's reply: status, array, then the fields of one category
    static final long[] REPLY = {1020331077163407588L, 1020331051393603812L};
    static final long[] ROW = {1020331012738898148L, 1020330956904323300L, 1020330901069748452L, 1020330823760337124L, 1020330737860991204L, 1020330660551579876L, 1020330604717005028L, 1020330548882430180L};

    @Test
    public void aCardShowsTheAdSheetWhoseButtonsCloseBuyOrWatchThenOpen() throws Exception {
        DaftarActivity d = Robolectric.buildActivity(DaftarActivity.class).setup().get();
        idle();
        // A single row, with values in ROW's key order. Its first value, "K1", is the code the
        // last intent must carry.
        JSONArray rows = new JSONArray().put(json(ROW, "K1", "laut", "-", "k1.png", "-", "-", "Tidak", "-"));
        // The reply is built from REPLY's keys with the row array and handed straight to the
        // listener, so the test needs no network.
        new ListResponseListener(d, "g", "q").onResponse(json(REPLY, "1020331059983538404", rows).toString());
        idle();
        // Position 0 is the only row fed in.
        View card = d.recyclerKategori.findViewHolderForAdapterPosition(0).itemView;
        card.performClick();
        // The latest dialog is the sheet the card tap opened.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(R.id.btn_tutup);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Closing the sheet must not start any activity.
        assertNull(shadowOf(d).getNextStartedActivity());
        // The card is tapped again before each button, so each button is tested on a fresh sheet.
        card.performClick();
        tap(R.id.btn_infokiri);
        assertEquals(Bayar.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        card.performClick();
        tap(R.id.btn_infokanan);
        // The right button ends in KategoriActivity with the tapped card's code.
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(KategoriActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("K1", next.getStringExtra("kategorikode"));
    }
}
