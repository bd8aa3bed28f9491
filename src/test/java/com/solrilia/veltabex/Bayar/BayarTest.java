/*
 * Robolectric tests for the Bayar purchase screen, driven by a BillingRecorder that captures the
 * queries and purchase flows the billing client sends, and by calls handed straight to
 * BayarCategoryCallback and to the client's purchases listener. premiumSheet is shared setup: it
 * seeds an unacknowledged purchase, opens the screen and brings it to the premium sheet, then
 * returns the activity for the tests that continue from there. field reads private fields by
 * reflection, and the session preferences are counted to check whether the screen stored anything.
 */
package com.solrilia.veltabex.Bayar;

import static app.text.StringCipher.decode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.solrilia.veltabex.R;

import app.SessionManager;
import bayar.listener.BayarCategoryCallback;

import d.b.a.a.f_2;
import d.b.a.a.g_2;
import d.b.a.a.h_2;
import d.b.a.a.k_2;
import d.b.a.a.l_2;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import testutil.BillingRecorder;

@RunWith(RobolectricTestRunner.class)
public class BayarTest {
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * SKU string resources in button order: one week, one month, three months, six months. They
     * serve both as the expected query SKUs and to build plan details.
     */
    final int[] plans = {R.string.satuminggu, R.string.satubulan, R.string.tigabulan, R.string.enambulan};

    static void idle() {
        // Runs only main-looper tasks already due; tests that need delayed work advance time
        // explicitly.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void opensInItsLanguageAndThePlanQueryIsRefused() throws Exception {
        // Indonesian, under the session's hidden language key.
        new SessionManager(app).editor.putString(decode(1020344687914768612L), decode(1020344640670128356L)).commit();
        ActivityController<Bayar> controller = Robolectric.buildActivity(Bayar.class).create();
        // Attached between create and start, so whatever the client sends from then on is
        // recorded; queries.get(0) relies on the plan query coming after this point.
        BillingRecorder billing = new BillingRecorder(controller.get());
        Bayar bayar = controller.start().resume().visible().get();
        idle();
        View screen = bayar.getWindow().getDecorView();
        assertEquals(app.getString(R.string.id_bayarjudul), text(screen, R.id.t_bayarjudul));
        int[] labels = {R.id.t_bayarsatuminggu, R.id.t_bayarsatubulan, R.id.t_bayartigabulan, R.id.t_bayarenambulan};
        int[] names = {R.string.id_bayarsatuminggu, R.string.id_bayarsatubulan, R.string.id_bayartigabulan, R.string.id_bayarenambulan};
        for (int i = 0; i < 4; i++) assertEquals(app.getString(names[i]), text(screen, labels[i]));

        // The SKU query names the four plans under a hidden product type: Play refuses it, so the
        // plans stay unwired and the loading sheet stays up.
        l_2 query = billing.queries.get(0);
        assertEquals(decode(1020344627785226468L), query.a);
        List<String> skus = new ArrayList<>();
        for (int plan : plans) skus.add(app.getString(plan));
        assertEquals(skus, query.b);
        assertTrue(bayar.sheetDialog.isShowing());
        // performClick returning false means no listener is on the plan button yet, so no flow can
        // start.
        assertFalse(bayar.oneMonthButton.performClick());
        assertTrue(billing.flows.isEmpty());
        assertEquals(0, bayar.sheetShown);

        // The sheet retries the query, then offers a reload, which restarts the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(billing.queries.size() > 1);
        View reload = bayar.sheetView.findViewById(R.id.btn_infokanan);
        assertEquals(View.VISIBLE, reload.getVisibility());
        reload.performClick();
        assertTrue(bayar.isFinishing());
        assertEquals(Bayar.class.getName(), shadowOf(bayar).getNextStartedActivity().getComponent().getClassName());
        // The only stored preference is the language written above; the reload added nothing.
        assertEquals(1, new SessionManager(app).pref.getAll().size());
    }

    @Test
    public void wiredPlansStartTheFlowWhichEndsUnbought() throws Exception {
        Bayar bayar = Robolectric.buildActivity(Bayar.class).setup().get();
        idle();
        BillingRecorder billing = new BillingRecorder(bayar);
        List<k_2> details = new ArrayList<>();
        for (int plan : plans) details.add(new k_2(app.getString(plan)));
        // The details reach the callback in reverse, six months first, yet each button below must
        // launch its own SKU. This shows the buttons are matched by SKU, not by list position.
        Collections.reverse(details);
        new BayarCategoryCallback(bayar).a(new g_2(0), details);
        assertFalse(bayar.sheetDialog.isShowing());

        View[] buttons = {bayar.oneWeekButton, bayar.oneMonthButton, bayar.threeMonthButton, bayar.sixMonthButton};
        for (int i = 0; i < 4; i++) {
            buttons[i].performClick();
            // flows.get(i) assumes each click adds exactly one flow, in click order.
            List<?> flowSkus = (List<?>) field(f_2.class, billing.flows.get(i), "skuDetails");
            assertEquals(app.getString(plans[i]), ((k_2) flowSkus.get(0)).a());
        }
        // The error sheet shown at the tap is dismissed once the flow is launched.
        assertEquals(decode(1020338404377614564L), text(bayar.sheetView, R.id.txt_infojudul));
        assertFalse(bayar.sheetDialog.isShowing());
        idle();
        assertEquals(0, bayar.sheetShown);
        // No preference was written, since no purchase completed.
        assertEquals(0, new SessionManager(app).pref.getAll().size());

        bayar.findViewById(R.id.btn_kembali).performClick();
        assertTrue(bayar.isFinishing());
    }

    /**
     * A purchase not yet acknowledged: the resume query (hidden type) is refused, so only the
     * app's purchases listener, handed the purchase, acknowledges it; the premium sheet follows.
     */
    Bayar premiumSheet() throws Exception {
        // The false flag seeds the monthly purchase unacknowledged, which the check a few steps
        // later confirms.
        BillingClientImpl.addPurchaseForTest(app, app.getString(R.string.satubulan), "token-1", false);
        Bayar bayar = Robolectric.buildActivity(Bayar.class).setup().get();
        idle();
        assertEquals(0, bayar.sheetShown);
        List<h_2> purchases = new ArrayList<>();
        bayar.billingClient.a("inapp", (result, found) -> purchases.addAll(found));
        idle();
        assertFalse(purchases.get(0).c.getBoolean("acknowledged"));

        PurchasesUpdatedListener listener = (PurchasesUpdatedListener) field(BillingClientImpl.class, bayar.billingClient, "purchasesUpdatedListener");
        // A copy of the found purchases goes to the listener with result 0; that listener alone
        // acknowledges the purchase and shows the premium sheet once.
        listener.onPurchasesUpdated(new g_2(0), new ArrayList<>(purchases));
        idle();
        assertEquals(1, bayar.sheetShown);
        assertEquals(decode(1020339581198653668L), text(bayar.sheetView, R.id.txt_infojudul));
        // After five seconds the sheet is still up but shows a different decoded title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(bayar.sheetDialog.isShowing());
        assertEquals(decode(1020342063689750756L), text(bayar.sheetView, R.id.txt_infojudul));
        return bayar;
    }

    static boolean thrownBy(Throwable e, String method) {
        // Matches on method name only, in any class, anywhere in the stack trace.
        return Arrays.stream(e.getStackTrace()).anyMatch(frame -> frame.getMethodName().equals(method));
    }

    @Test
    public void aPurchaseIsAcknowledgedAndThePremiumSheetStopsAtTheHiddenCipher() throws Exception {
        Bayar bayar = premiumSheet();
        List<h_2> purchases = new ArrayList<>();
        bayar.billingClient.a("inapp", (result, found) -> purchases.addAll(found));
        idle();
        // The same query as in premiumSheet now reports the purchase acknowledged.
        assertTrue(purchases.get(0).c.getBoolean("acknowledged"));

        // Both buttons ask the server, but the request's values are encrypted first under a
        // hidden algorithm: the cipher is refused, no request is built, no membership stored.
        for (int button : new int[]{R.id.btn_infokiri, R.id.btn_infokanan}) {
            View view = bayar.sheetView.findViewById(button);
            assertTrue(thrownBy(assertThrows(NullPointerException.class, view::performClick), "encrypt"));
        }
        // The loading view stays shown, no queue exists, nothing is started and nothing is stored.
        assertEquals(View.VISIBLE, bayar.sheetView.findViewById(R.id.loading).getVisibility());
        assertNull(bayar.requestQueue);
        assertNull(shadowOf(bayar).getNextStartedActivity());
        assertEquals(0, new SessionManager(app).pref.getAll().size());
    }

    @Test
    public void premiumSheetDetailsExpandAndCollapse() throws Exception {
        Bayar bayar = premiumSheet();
        ExpandableLayout details = bayar.sheetView.findViewById(R.id.expandable);
        View readMore = bayar.sheetView.findViewById(R.id.txt_baca);
        assertFalse(details.isExpanded());
        readMore.performClick();
        // Idling one second lets the expand or collapse animation finish before its state is
        // checked; once collapsed, the layout is GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(details.isExpanded());
        assertEquals(View.VISIBLE, details.getVisibility());
        readMore.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(details.isExpanded());
        assertEquals(View.GONE, details.getVisibility());
    }
}
