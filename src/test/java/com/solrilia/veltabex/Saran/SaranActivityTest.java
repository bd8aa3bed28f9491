/*
 * Robolectric test of SaranActivity's suggestion form. It fills the two text fields, swaps in the
 * recording queue from testutil.Requests, taps send, and checks the request's URL and both form
 * fields. Because the request really runs and fails, it waits for the error info sheet and closes
 * it. Last, it feeds SaranResponseListener an OK reply to get the thank-you toast and the form
 * closing.
 */
package com.solrilia.veltabex.Saran;

import static app.text.StringCipher.decode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.solrilia.veltabex.R;

import app.saran.SaranResponseListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import testutil.Requests;

@RunWith(RobolectricTestRunner.class)
public class SaranActivityTest {

    @Test
    public void theFormSendsItsTwoValuesAndItsSheetCloses() throws Exception {
        SaranActivity saran = Robolectric.buildActivity(SaranActivity.class).setup().get();
        assertEquals(saran.getString(R.string.en_saranjudul), ((TextView) saran.findViewById(R.id.t_saranjudul)).getText().toString());
        ((EditText) saran.findViewById(R.id.txt_saranjudulvideo)).setText("Film A");
        ((EditText) saran.findViewById(R.id.txt_saranpesan)).setText("Tolong tambahkan");
        Requests requests = new Requests(saran);
        // The queue must be replaced before the click so the send goes through the recording
        // queue; the queue is a real Volley one.
        saran.requestQueue = requests.queue;
        saran.findViewById(R.id.btn_kirim).performClick();

        // The form post is the first request queued.
        Request<?> request = requests.sent.get(0);
        assertEquals(SaranActivity.url, request.getUrl());
        // Requests.params reads Volley's protected getParams through reflection.
        Map<String, String> params = Requests.params(request);
        assertEquals("Film A", params.get(decode(1020221190425139428L)));
        assertEquals("Tolong tambahkan", params.get(decode(1020221151770433764L)));
        // The address is hidden: the error path's info sheet, closed by its button.
        Requests.until(() -> saran.infoDialog != null);
        assertTrue(saran.infoDialog.isShowing());
        assertEquals(decode(1020220576244816100L), ((TextView) saran.infoView.findViewById(R.id.txt_infojudul)).getText().toString());
        saran.infoView.findViewById(R.id.btn_infokanan).performClick();
        assertFalse(saran.infoDialog.isShowing());
        // Closing the error sheet keeps the form open for another try.
        assertFalse(saran.isFinishing());

        // A reply with the OK status thanks the user and closes the form.
        new SaranResponseListener(saran).onResponse("{\"" + decode(1020221564087294180L) + "\":\"" + decode(1020221546907424996L) + "\"}");
        assertEquals(decode(1020221366518798564L), ShadowToast.getTextOfLatestToast());
        assertTrue(saran.isFinishing());
    }
}
