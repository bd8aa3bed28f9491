/*
 * WebView client for the WebView activity. A URL containing a decoded marker is handed to another
 * app through an intent and hides browserView; any other URL loads in place and shows it. When a
 * page finishes, the client restyles the status bar, shows browserView and dismisses
 * loadingDialog.
 */
package app.webview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.solrilia.veltabex.R;
import com.solrilia.veltabex.webview.WebView;
import app.text.StringCipher;

public class VeltabexWebViewClient extends WebViewClient {
    public final WebView activity;
    public VeltabexWebViewClient(WebView activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceivedError(android.webkit.WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    // Menangani ketika sebuah halaman di-load dalam webview
    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        // Matching is a plain substring test anywhere in the URL, including the query and
        // fragment.
        if(url.contains(StringCipher.decode(1020216208263076068L))){
            // URL yang cocok dibuka di luar webview lewat Intent
            Intent intent = new Intent(StringCipher.decode(1020216178198304996L), Uri.parse(url));
            view.getContext().startActivity(intent);
            activity.browserView.setVisibility(View.GONE);
        }
        else
        {
            // Selain itu dimuat di webview seperti biasa
            view.loadUrl(url);
            activity.browserView.setVisibility(View.VISIBLE);
        }
        // Both branches return true, so the WebView never loads the URL on its own; the else
        // branch loads it explicitly.
        return true;
    }

    @Override
    public void onLoadResource(android.webkit.WebView view, String url) {
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        // A failure, such as a null loadingDialog, is printed, and every step after the failing
        // one is skipped.
        try {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.hitam));
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.browserView.setVisibility(View.VISIBLE);
            activity.loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
