package webclient;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebLoginActivity's page client: when the Huawei OAuth page redirects to the app's redirect URL,
 * the "code" of that URL is handed back as the activity's result ("code", RESULT_OK); a redirect
 * without a code (the user refused) ends it with RESULT_CANCELED.
 */
public final class WebLoginViewClient extends WebViewClient {
    public static final String REDIRECT_URI = "https://developer.example/redirect_url/huawei_callback";
    public static final String EXTRA_CODE = "code";
    private final Activity activity;

    public WebLoginViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handle(request.getUrl());
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handle(Uri.parse(url));
    }

    private boolean handle(Uri uri) {
        if (uri == null || !uri.toString().startsWith(REDIRECT_URI)) {
            return false;
        }
        String code = uri.getQueryParameter(EXTRA_CODE);
        if (code != null && !code.isEmpty()) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_CODE, code));
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
        }
        activity.finish();
        return true;
    }
}
