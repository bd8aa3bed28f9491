/*
 * Robolectric test of the WebView activity. Started with a "link" extra, it loads that URL into
 * browserView with VeltabexWebViewClient and FileChooserChromeClient, and keeps loadingDialog up
 * until onPageFinished reveals the page. The file-chooser path is driven by calling
 * onShowFileChooser with hand-built params and answering the started picker with a result. The
 * chosen Uri must reach the page's callback, and fileUploadCallback must be cleared.
 */
package com.solrilia.veltabex.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;

import app.webview.FileChooserChromeClient;
import app.webview.VeltabexWebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Test
    public void opensTheLinkAndHandsAChosenFileToThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebView.class).putExtra("link", "https://example.org/form");
        WebView page = Robolectric.buildActivity(WebView.class, intent).setup().get();
        assertEquals("https://example.org/form", shadowOf(page.browserView).getLastLoadedUrl());
        assertTrue(shadowOf(page.browserView).getWebViewClient() instanceof VeltabexWebViewClient);
        WebChromeClient chrome = shadowOf(page.browserView).getWebChromeClient();
        assertTrue(chrome instanceof FileChooserChromeClient);
        assertTrue(page.loadingDialog.isShowing());
        // The test calls onPageFinished itself to drive the finished state.
        shadowOf(page.browserView).getWebViewClient().onPageFinished(page.browserView, "https://example.org/form");
        assertEquals(View.VISIBLE, page.browserView.getVisibility());
        assertFalse(page.loadingDialog.isShowing());

        // A one-slot array holds what the callback receives, since the lambda can only capture an
        // effectively final variable.
        Uri[][] chosen = new Uri[1][];
        // Params ask for one image in open mode; createIntent returns the GET_CONTENT picker that
        // the client starts for a result.
        chrome.onShowFileChooser(page.browserView, value -> chosen[0] = value, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        });
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri file = Uri.parse("content://files/photo.png");
        // receiveResult delivers the picked Uri to the activity's result handling, which passes it
        // on as a one-element array.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, chosen[0]);
        // After delivery, the activity no longer holds the callback.
        assertNull(page.fileUploadCallback);
    }
}
