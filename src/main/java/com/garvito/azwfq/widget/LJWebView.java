/*
 * Wraps a WebView in a frame that stacks three children: the page, a horizontal progress bar
 * pinned to the top, and an error text covering the whole frame. The inner WebViewClient is
 * installed once in the constructor and forwards page callbacks to whatever the client field holds
 * at that moment, while it hides the error view when a page starts and shows it on an error. The
 * progress bar only moves once init() has set the chrome client. Settings calls go straight to the
 * inner WebView, so they can be made in any order after construction.
 */
package com.garvito.azwfq.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Map;

/**
 * A WebView with a thin loading bar along its top and an error text shown over the page when
 * loading fails (a tap on it reloads). The WebView methods the screens need are passed through.
 */
public class LJWebView extends FrameLayout {

    private WebView webView;
    private ProgressBar progressBar;
    private TextView errorView;
    /**
     * Read on every callback by the wrapper client, so a client set after construction, or null,
     * takes effect on the next event.
     */
    private WebViewClient client;

    public LJWebView(Context context) {
        this(context, null);
    }

    public LJWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Starts hidden and is only shown by the chrome client set in init(). Its height is a raw
        // 4 pixels until setBarHeight changes it.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, 4, Gravity.TOP));

        errorView = new TextView(context);
        errorView.setText("网页加载失败，点击重试");
        errorView.setGravity(Gravity.CENTER);
        errorView.setBackgroundColor(Color.WHITE);
        errorView.setVisibility(View.GONE);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before reloading; onPageStarted hides it too, so it stays down unless the
                // reload also fails.
                errorView.setVisibility(View.GONE);
                webView.reload();
            }
        });
        // Added last so it draws above both the page and the bar, and its white background hides
        // the failed page.
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Page callbacks go to the client given later; errors also show the error view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With no client the default is used, which lets the WebView load the URL itself.
                return client != null ? client.shouldOverrideUrlLoading(view, url)
                        : super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                errorView.setVisibility(View.GONE);
                if (client != null) {
                    client.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (client != null) {
                    client.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                errorView.setVisibility(View.VISIBLE);
                if (client != null) {
                    client.onReceivedError(view, errorCode, description, failingUrl);
                }
            }
        });
    }

    /**
     * Hooks up the loading bar.
     */
    public void init() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Example: 60 shows the bar at 60%, and 100 hides it, so the bar disappears once
                // each load completes.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * Turns the page cache on (pages and storage kept in cacheDir) or off.
     */
    public void enableCache(boolean enabled, String cacheDir) {
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(enabled);
        settings.setDatabaseEnabled(enabled);
        settings.setDatabasePath(cacheDir);
        // When disabled, DOM storage and the database are off and every load bypasses the cache;
        // the database path is set either way.
        settings.setCacheMode(enabled ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        webView.getSettings().setJavaScriptEnabled(enabled);
    }

    /**
     * Height of the loading bar in pixels.
     */
    public void setBarHeight(int height) {
        // This works because the bar was added with LayoutParams in the constructor; requestLayout
        // makes the new height apply.
        progressBar.getLayoutParams().height = height;
        progressBar.requestLayout();
    }

    public void addJavascriptInterface(Object bridge, String name) {
        webView.addJavascriptInterface(bridge, name);
    }

    /**
     * The client gets the WebView's page callbacks; the error view stays handled here.
     */
    public void setWebViewClient(WebViewClient client) {
        this.client = client;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> headers) {
        webView.loadUrl(url, headers);
    }

    public void reload() {
        webView.reload();
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }
}
