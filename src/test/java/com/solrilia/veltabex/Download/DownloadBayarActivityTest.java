package com.solrilia.veltabex.Download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.text.StringCipher;

import com.android.billingclient.api.BillingClientImpl;
import com.solrilia.veltabex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DownloadBayarActivityTest {

    @Test
    public void oneWeekButtonStartsTheBillingFlowWhichEndsUnbought() {
        DownloadBayarActivity activity = Robolectric.buildActivity(DownloadBayarActivity.class).setup().get();
        // the wait sheet is shown, then closed once the one-week product is found
        Dialog wait = ShadowDialog.getShownDialogs().get(0);
        assertNotNull(wait.findViewById(R.id.txt_infojudul));
        assertFalse(wait.isShowing());
        assertEquals("One week", ((TextView) activity.findViewById(R.id.t_bayarsatuminggu)).getText().toString());

        activity.findViewById(R.id.btn_satuminggu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog flowSheet = ShadowDialog.getLatestDialog();
        assertNotSame(wait, flowSheet);
        assertFalse(flowSheet.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void waitSheetRetryRestartsTheScreen() {
        DownloadBayarActivity activity = Robolectric.buildActivity(DownloadBayarActivity.class).setup().get();
        View retry = activity.infoView.findViewById(R.id.btn_infokanan);
        assertEquals(View.GONE, retry.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(DownloadBayarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownedPurchaseIsAcknowledgedAndThanked() {
        BillingClientImpl.addPurchaseForTest(RuntimeEnvironment.getApplication(), "satuminggudownload", "tok1", false);
        DownloadBayarActivity activity = Robolectric.buildActivity(DownloadBayarActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
        assertNotNull(thanks.findViewById(R.id.expandable));
        assertEquals(StringCipher.decipher(1020302120493897956L), ((TextView) thanks.findViewById(R.id.txt_infojudul)).getText().toString());
        boolean[] acknowledged = {false};
        activity.billingClient.a("inapp", (result, purchases) -> acknowledged[0] = purchases.get(0).c.optBoolean("acknowledged"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(acknowledged[0]);
        // its button sends the server verification, whose cipher (a hidden algorithm) throws before any request
        assertThrows(NullPointerException.class, () -> thanks.findViewById(R.id.btn_infokiri).performClick());
        assertNull(activity.requestQueue);
    }
}
