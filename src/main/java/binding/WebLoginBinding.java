/*
 * Bundles a FrameLayout root and its WebView. The kind value is stored as given and does not
 * affect getRoot.
 */
package binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/** View binding of activity_weblogin (kind 22 of the merged original). */
public final class WebLoginBinding implements ViewBinding {
    public final int kind;
    public final FrameLayout root;
    public final WebView webView;

    public WebLoginBinding(int kind, FrameLayout root, WebView webView) {
        this.kind = kind;
        this.root = root;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
