package com.solrilia.veltabex.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solrilia.veltabex.R;

import app.webview.FileChooserChromeClient;
import app.webview.VeltabexWebViewClient;

/**
 * The in-app browser a push message opens: it loads the page of extra "link" in browserView with
 * the app's two clients, keeps a loading sheet up until the first page has finished
 * (VeltabexWebViewClient dismisses it), and hands a file chooser's result (request 100, started by
 * FileChooserChromeClient) to the page's callback.
 */
public class WebView extends AppCompatActivity {

    public android.webkit.WebView browserView;
    public ValueCallback<Uri[]> fileUploadCallback;
    public BottomSheetDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        browserView = findViewById(R.id.webview);
        browserView.getSettings().setJavaScriptEnabled(true);
        browserView.setWebViewClient(new VeltabexWebViewClient(this));
        browserView.setWebChromeClient(new FileChooserChromeClient(this));
        loadingDialog = new BottomSheetDialog(this, 0);
        loadingDialog.setContentView(R.layout.webview_loading);
        loadingDialog.show();
        browserView.loadUrl(getIntent().getStringExtra("link"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && fileUploadCallback != null) {
            // What FileChooserParams.parseResult gives: the picked file, or null when none.
            Uri picked = resultCode == RESULT_OK && data != null ? data.getData() : null;
            fileUploadCallback.onReceiveValue(picked == null ? null : new Uri[]{picked});
            fileUploadCallback = null;
        }
    }
}
