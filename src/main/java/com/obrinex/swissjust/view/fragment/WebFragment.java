/*
 * Shows a web page in a WebView. The URL is passed to newInstance() and stored in the arguments.
 * setupView() configures the WebView's settings and its rendering layer. It then clears every
 * cookie and turns cookie acceptance back on, and installs a client that keeps all navigation
 * inside the view. Last, it loads the stored URL. Errors from the older error callback appear as a
 * toast; the newer callback only logs them.
 */
package com.obrinex.swissjust.view.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.obrinex.swissjust.R;

public class WebFragment extends BaseFragment {

    public static final String TAG = WebFragment.class.getName();
    /**
     * Argument key under which newInstance() stores the URL and setupView() reads it.
     */
    public static final String URL = "fragment_url";
    @BindView(R.id.webView)
    protected WebView webView;

    public static WebFragment newInstance(String url) {
        Log.e(TAG, "newInstance()-> " + url);
        WebFragment fragment = new WebFragment();

        Bundle args = new Bundle();
        args.putString(URL, url);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        Log.e(TAG, "createView()-> ");
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void setupView() {
        Log.e(TAG, "setupView()-> ");


        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);

        // Hardware layers are used from API 19 (KitKat) onward, and software rendering below that.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        else
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        CookieManager cookieManager = CookieManager.getInstance();
        // All WebView cookies are removed each time setupView() runs, so a page starts without
        // cookies from earlier visits.
        cookieManager.removeAllCookie();
        // setAcceptThirdPartyCookies exists from API 21; older versions only accept cookies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        else
            cookieManager.setAcceptCookie(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(TAG, "shouldOverrideUrlLoading()-> " + url);
                view.loadUrl(url);
                return true;
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e(TAG, "onPageStarted()-> " + url);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e(TAG, "onPageFinished()-> " + url);
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(getContext(), description, Toast.LENGTH_SHORT).show();
                Log.e(TAG, "setupView()-> onReceivedError()");
            }

            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                Log.e(TAG, "setupView()-> onReceivedError(android.os.Build.VERSION_CODES.M)");
                Log.e(TAG, "setupView()-> onReceivedError() rerr.getErrorCode(): " + rerr.getErrorCode());
                Log.e(TAG, "setupView()-> onReceivedError() rerr.getDescription().toString(): " + rerr.getDescription().toString());
            }
        });


        Bundle arguments = getArguments();
        // Without arguments, the WebView is set up but no page is loaded.
        if (arguments != null) {
            String url = arguments.getString(URL);
            Log.e(TAG, "setupView()-> " + url);
            webView.loadUrl(url);
        }
    }


}
