/*
 * Chrome client that answers a page's file-input request by launching the chooser intent built
 * from the request's parameters, with request code 100. It stores the page's callback in the
 * WebView activity's fileUploadCallback field.
 */
package app.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.Toast;

import com.solrilia.veltabex.webview.WebView;
import app.text.StringCipher;

public class FileChooserChromeClient extends WebChromeClient {
    public final WebView activity;
    public FileChooserChromeClient(WebView activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(android.webkit.WebView webView, ValueCallback<Uri[]> filePathCallback,FileChooserParams fileChooserParams) {
        // A pending callback is answered with null first, so the earlier request is cancelled
        // rather than left waiting.
        if (activity.fileUploadCallback != null) {
            activity.fileUploadCallback.onReceiveValue(null);
            activity.fileUploadCallback = null;
        }
        activity.fileUploadCallback = filePathCallback;
        Intent intent = fileChooserParams.createIntent();
        try {
            activity.startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            // Clearing the field and returning false tell the WebView that no chooser was shown.
            activity.fileUploadCallback = null;
            Toast.makeText(activity.getApplicationContext(), StringCipher.decode(1020216062234188004L), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
