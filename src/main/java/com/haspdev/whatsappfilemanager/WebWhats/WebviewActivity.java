/*
 * Loads the chat app's web client in a WebView with JavaScript and DOM storage on and a desktop
 * browser user agent, inside a horizontal scroll view. Page events drive the scrolling: a page
 * start posts a scroll-to-top runnable, and a page finish posts a scroll-right runnable one second
 * later. Load errors show a connection toast. A snackbar hint stays until tapped, and back moves
 * through the web history before leaving.
 */
package com.haspdev.whatsappfilemanager.WebWhats;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.haspdev.whatsappfilemanager.R;

import app.web.ScrollRightRunnable;
import app.web.ScrollToTopRunnable;
import app.web.SnackbarDismissListener;
import app.web.ToastRunnable;

/**
 * The chat app's web client in a web view wide enough for its desktop page, inside a horizontal
 * scroll view.
 */
public class WebviewActivity extends AppCompatActivity {
    public static final String WEB_CLIENT = "https://web.whatsapp.com/";
    public Binding binding;

    /**
     * Hand-built holder for the three views, so the activity layout must supply scrollView and
     * webView ids.
     */
    public static final class Binding {
        public final FrameLayout root;
        public final HorizontalScrollView scrollView;
        public final WebView webView;

        public Binding(FrameLayout root, HorizontalScrollView scrollView, WebView webView) {
            this.root = root;
            this.scrollView = scrollView;
            this.webView = webView;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = (FrameLayout) getLayoutInflater().inflate(R.layout.activity_webview, null, false);
        binding = new Binding(root, root.findViewById(R.id.scrollView), root.findViewById(R.id.webView));
        setContentView(root);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        // Presents as a desktop Linux browser so the server returns its desktop page, which the
        // scroll view lets the user pan across.
        binding.webView.getSettings().setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36");
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Posting lets the scroll happen after the current layout pass rather than during
                // the callback.
                binding.scrollView.post(new ScrollToTopRunnable(WebviewActivity.this));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The chat pane is on the right of the desktop page
                binding.scrollView.postDelayed(new ScrollRightRunnable(WebviewActivity.this), 1000);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This callback also fires for failed subresources such as images, so one broken
                // resource can show the toast while the page still loads.
                runOnUiThread(new ToastRunnable(WebviewActivity.this, "Check your internet connection"));
            }
        });
        binding.webView.loadUrl(WEB_CLIENT);
        Snackbar snackbar = Snackbar.make(root, "Scroll sideways to see the whole page", Snackbar.LENGTH_INDEFINITE);
        // LENGTH_INDEFINITE never times out, so this click listener is what dismisses the hint.
        snackbar.getView().setOnClickListener(new SnackbarDismissListener(snackbar));
        snackbar.show();
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes the screen only when there is nothing to go
        // back to.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
