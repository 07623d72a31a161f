/*
 * Shows an OAuth authorization page inside a WebView. The layout is inflated and wrapped in a
 * WebLoginBinding, page navigation is handed to WebLoginViewClient, and JavaScript, DOM storage
 * and cookies are turned on before the URL loads. If the layout cannot be inflated or has no
 * WebView, the user sees a toast and the activity closes.
 */
package com.braronor.deviceinfo.weblogin;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.braronor.deviceinfp.R;

import webclient.WebLoginViewClient;

import base.BaseActivity;

import binding.WebLoginBinding;

public final class WebLoginActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebLoginBinding binding;
        // Any exception from inflation or from the lookup below lands in this catch, including the
        // NullPointerException thrown when the WebView is missing.
        try {
            View root = getLayoutInflater().inflate(R.layout.activity_weblogin, null, false);
            WebView webView = (WebView) ViewBindings.findChildViewById(root, R.id.webview);
            if (webView == null) {
                String resourceName = root.getResources().getResourceName(R.id.webview);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            binding = new WebLoginBinding(22, (FrameLayout) root, webView);
        } catch (Exception e) {
            showToast(R.string.no_webview_installed);
            finish();
            // finish() does not end onCreate, so this return keeps the unassigned binding from
            // being used.
            return;
        }
        setContentView((FrameLayout) binding.root);

        ((WebView) binding.webView).setWebViewClient(new WebLoginViewClient(this));

        final WebSettings webSettings = ((WebView) binding.webView).getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        ((WebView) binding.webView)
                .loadUrl("https://oauth-login.cloud.huawei.com/oauth2/v3/authorize?response_type=code&access_type=offline&client_id=YOUR_CLIENT_ID&redirect_uri=https://developer.example/redirect_url/huawei_callback&scope=openid+profile");
    }
}
