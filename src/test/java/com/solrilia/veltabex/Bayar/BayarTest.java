package com.solrilia.veltabex.Bayar;

import static app.text.StringCipher.decode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClientImpl;
import com.android.volley.Request;
import com.solrilia.veltabex.R;

import app.SessionManager;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

import testutil.Requests;
import testutil.StandInCipher;

@RunWith(RobolectricTestRunner.class)
public class BayarTest {
    final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        StandInCipher.uninstall();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void opensInTheSessionLanguageAndAPlanEndsUnbought() {
        // Indonesian, under the session's hidden language key.
        new SessionManager(app).editor.putString(decode(1020344687914768612L), decode(1020344640670128356L)).commit();
        Bayar bayar = Robolectric.buildActivity(Bayar.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The loading sheet was shown (its language test names another stand-in, so: English).
        assertEquals(decode(1020339014262970596L), text(bayar.sheetView, R.id.txt_infojudul));
        assertFalse(bayar.sheetDialog.isShowing());
        assertEquals(app.getString(R.string.id_bayarjudul), text(bayar.getWindow().getDecorView(), R.id.t_bayarjudul));
        int[] labels = {R.id.t_bayarsatuminggu, R.id.t_bayarsatubulan, R.id.t_bayartigabulan, R.id.t_bayarenambulan};
        int[] names = {R.string.id_bayarsatuminggu, R.string.id_bayarsatubulan, R.string.id_bayartigabulan, R.string.id_bayarenambulan};
        for (int i = 0; i < 4; i++) assertEquals(app.getString(names[i]), text(bayar.getWindow().getDecorView(), labels[i]));

        bayar.findViewById(R.id.btn_satubulan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bayar.sheetDialog.isShowing());
        assertEquals(0, bayar.sheetShown);
        assertEquals(1, new SessionManager(app).pref.getAll().size());

        bayar.findViewById(R.id.btn_kembali).performClick();
        assertTrue(bayar.isFinishing());
    }

    /** A purchase not yet acknowledged, found on resume: acknowledged, then the premium sheet. */
    Bayar premiumSheet() {
        BillingClientImpl.addPurchaseForTest(app, app.getString(R.string.satubulan), "token-1", false);
        Bayar bayar = Robolectric.buildActivity(Bayar.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, bayar.sheetShown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(bayar.sheetDialog.isShowing());
        assertEquals(decode(1020342063689750756L), text(bayar.sheetView, R.id.txt_infojudul));
        return bayar;
    }

    @Test
    public void aPurchaseShowsThePremiumSheetWhoseButtonAsksTheServer() {
        StandInCipher.install();
        Bayar bayar = premiumSheet();
        Requests requests = new Requests(bayar, true);
        bayar.requestQueue = requests.queue;
        bayar.sheetView.findViewById(R.id.btn_infokiri).performClick();
        assertEquals(View.VISIBLE, bayar.sheetView.findViewById(R.id.loading).getVisibility());
        Request<?> request = requests.sent.get(0);
        assertEquals(Bayar.serverUrl, request.getUrl());
        Map<String, String> params = ((d.b.c.n_2<?>) request).k();
        assertEquals(Bayar.encrypt(decode(1020346788153776356L), "k"), params.get(decode(1020344894073198820L)));
        assertTrue(params.containsKey(decode(1020344932727904484L)));
        // The address is hidden: the request fails, and no membership is stored.
        Requests.until(() -> requests.finished.contains(request));
        assertEquals(0, new SessionManager(app).pref.getAll().size());
    }

    @Test
    public void premiumSheetDetailsExpandAndCollapse() {
        Bayar bayar = premiumSheet();
        ExpandableLayout details = bayar.sheetView.findViewById(R.id.expandable);
        View readMore = bayar.sheetView.findViewById(R.id.txt_baca);
        assertFalse(details.isExpanded());
        readMore.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(details.isExpanded());
        assertEquals(View.VISIBLE, details.getVisibility());
        readMore.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(details.isExpanded());
        assertEquals(View.GONE, details.getVisibility());
    }
}
