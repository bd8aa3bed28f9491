/*
 * Robolectric tests cover DownloadBayarActivity's one-week purchase screen, with a BillingRecorder
 * capturing the product queries and purchase flows it issues. One test shows a refused product
 * query leaving the wait sheet open; after 10 seconds a retry button appears that restarts the
 * screen. Another hands a product answer to BayarStatusListener, after which the one-week button
 * launches a flow that ends without a purchase. The last delivers a seeded purchase to the updates
 * listener and checks that it is acknowledged and thanked. The thanks sheet's buttons then throw
 * from an encrypt method before any request is queued.
 */
package com.solrilia.veltabex.Download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.download.BayarStatusListener;
import app.text.StringCipher;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.solrilia.veltabex.R;

import d.b.a.a.f_2;
import d.b.a.a.g_2;
import d.b.a.a.h_2;
import d.b.a.a.k_2;
import d.b.a.a.l_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import testutil.BillingRecorder;

@RunWith(RobolectricTestRunner.class)
public class DownloadBayarActivityTest {
    /**
     * The application context supplies the product resource string and holds the seeded test
     * purchase.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        // getDeclaredField sees only fields declared on the given class itself, so the caller
        // names the class that owns the field.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void oneWeekQueryIsRefusedSoTheWaitSheetStaysAndItsRetryRestartsTheScreen() throws Exception {
        // Only create runs here, so the recorder is attached before start and resume.
        ActivityController<DownloadBayarActivity> controller = Robolectric.buildActivity(DownloadBayarActivity.class).create();
        BillingRecorder billing = new BillingRecorder(controller.get());
        DownloadBayarActivity activity = controller.start().resume().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("One week", ((TextView) activity.findViewById(R.id.t_bayarsatuminggu)).getText().toString());
        // the one-week product is asked for under a hidden product type: Play refuses it, the button stays unwired
        l_2 query = billing.queries.get(0);
        // The recorded query's first value is compared to a decoded key, and its second to a
        // one-element list holding the satuminggudownload string.
        assertEquals(StringCipher.decode(1020304465546041572L), query.a);
        assertEquals(Collections.singletonList(app.getString(R.string.satuminggudownload)), query.b);
        assertTrue(activity.dialog.isShowing());
        // performClick returns false when no click listener is set, which shows the button has not
        // been wired.
        assertFalse(activity.oneWeekButton.performClick());
        assertTrue(billing.flows.isEmpty());

        View retry = activity.infoView.findViewById(R.id.btn_infokanan);
        assertEquals(View.GONE, retry.getVisibility());
        // After ten seconds the retry button becomes visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, retry.getVisibility());
        // Retry finishes this activity and starts a new DownloadBayarActivity.
        retry.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(DownloadBayarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theProductAnswerWiresTheButtonToTheFlowWhichEndsUnbought() throws Exception {
        DownloadBayarActivity activity = Robolectric.buildActivity(DownloadBayarActivity.class).setup().get();
        BillingRecorder billing = new BillingRecorder(activity);
        Dialog wait = activity.dialog;
        // The listener gets a g_2 built from 0 and one k_2 for the one-week product, and it closes
        // the wait sheet.
        new BayarStatusListener(activity).a(new g_2(0), Collections.singletonList(new k_2(app.getString(R.string.satuminggudownload))));
        assertFalse(wait.isShowing());

        activity.oneWeekButton.performClick();
        // The first recorded flow's private skuDetails holds the one-week product.
        List<?> skus = (List<?>) field(f_2.class, billing.flows.get(0), "skuDetails");
        assertEquals(app.getString(R.string.satuminggudownload), ((k_2) skus.get(0)).a());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // After the flow, nothing is started and the screen stays open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPurchaseHandedToItsListenerIsAcknowledgedAndThanked() throws Exception {
        // Seeds one purchase of the one-week product with token "tok1". The first query below
        // reports it as not acknowledged.
        BillingClientImpl.addPurchaseForTest(app, app.getString(R.string.satuminggudownload), "tok1", false);
        DownloadBayarActivity activity = Robolectric.buildActivity(DownloadBayarActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the resume query (hidden type) is refused: only the purchases listener, handed the purchase, acknowledges it
        List<h_2> purchases = new ArrayList<>();
        activity.billingClient.a("inapp", (result, found) -> purchases.addAll(found));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(purchases.get(0).c.optBoolean("acknowledged"));
        // The updates listener is read by reflection from BillingClientImpl and handed the found
        // purchases directly.
        PurchasesUpdatedListener listener = (PurchasesUpdatedListener) field(BillingClientImpl.class, activity.billingClient, "purchasesUpdatedListener");
        listener.onPurchasesUpdated(new g_2(0), new ArrayList<>(purchases));
        shadowOf(Looper.getMainLooper()).idle();
        // infoShown counts one sheet shown so far. The thanks sheet is checked after a further
        // five seconds.
        assertEquals(1, activity.infoShown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
        assertEquals(StringCipher.decode(1020302120493897956L), ((TextView) thanks.findViewById(R.id.txt_infojudul)).getText().toString());
        List<h_2> after = new ArrayList<>();
        // Querying again shows the purchase is now acknowledged.
        activity.billingClient.a("inapp", (result, found) -> after.addAll(found));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(after.get(0).c.optBoolean("acknowledged"));

        // its buttons send the server verification, whose cipher (a hidden algorithm) throws before any request
        for (int button : new int[] {R.id.btn_infokiri, R.id.btn_infokanan}) {
            NullPointerException stop = assertThrows(NullPointerException.class, thanks.findViewById(button)::performClick);
            assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(e -> e.getMethodName().equals("encrypt")));
        }
        assertNull(activity.requestQueue);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
