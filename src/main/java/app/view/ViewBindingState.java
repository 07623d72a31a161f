/*
 * One class plays three unrelated roles, chosen by the constructor and recorded in kind:
 * font-asset state for a Lottie drawable, a view binding over a ConstraintLayout and its children,
 * or an HTTP request description. The shared Object fields change meaning with the role, so every
 * reader must cast them according to kind. toString formats a request only for kind 2 and falls
 * back to Object.toString for the others. getRoot casts content to ConstraintLayout, so it works
 * only for kind 1 and throws ClassCastException otherwise.
 */
package app.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kotlin.Pair;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.airbnb.lottie.model.MutablePair;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.airbnb.lottie.utils.Logger;

public final class ViewBindingState
        implements ViewBinding {
    // Selects the role: 0 = font assets, 1 = view binding, 2 = request
    public final int kind;
    /**
     * Holds a MutablePair for kind 0, the root ConstraintLayout for kind 1, and the HttpUrl for
     * kind 2.
     */
    public final Object content;
    public final Object tags;
    public final Object headers;
    public final Object assets;
    /**
     * Holds the ".ttf" extension for kind 0, the RecyclerView for kind 1, and the HTTP method
     * string for kind 2.
     */
    public Object method;
    /**
     * Null for kind 0, the second FrameLayout for kind 1, and never assigned for kind 2.
     */
    public Object extra;

    public ViewBindingState(Drawable.Callback paramCallback) {
        kind = 0;
        content = new MutablePair();
        tags = new HashMap();
        headers = new HashMap();
        method = ".ttf";
        extra = null;
        // Without a View there is no AssetManager, so assets stays null and any reader must allow
        // for that.
        if (!(paramCallback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            assets = null;
        } else {
            assets = ((View) paramCallback).getContext().getAssets();
        }
    }

    /**
     * The fields take the views in this order: the first TextView goes to tags, the second to
     * headers, the first FrameLayout to assets, the second to extra, and the RecyclerView to
     * method.
     */
    public ViewBindingState(ConstraintLayout paramCoordinatorLayout, TextView paramTextView1, TextView paramTextView2, FrameLayout paramFrameLayout1, FrameLayout paramFrameLayout2, RecyclerView paramRecyclerView) {
        kind = 1;
        content = paramCoordinatorLayout;
        tags = paramTextView1;
        headers = paramTextView2;
        assets = paramFrameLayout1;
        extra = paramFrameLayout2;
        method = paramRecyclerView;
    }

    public ViewBindingState(HttpUrl url, String method, Headers headers, RequestBody body, Map tags) {
        this.kind = 2;
        // Only method is checked for null; url, headers, body and tags are stored as given.
        Intrinsics.checkNotNullParameter(method, "method");
        this.content = url;
        this.method = method;
        this.headers = headers;
        this.assets = body;
        this.tags = tags;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            default:
                break;
            case 2:
                StringBuilder sb = new StringBuilder();
                sb.append("Request{method=");
                sb.append((String) this.method);
                sb.append(", url=");
                sb.append((HttpUrl) this.content);
                Headers headers = (Headers) this.headers;
                // With no headers the whole headers section is left out.
                if (headers.size() != 0) {
                    sb.append(", headers=[");
                    Iterator iterator = headers.iterator();
                    int index = 0;
                    while (true) {
                        Iterator pairIterator = iterator;
                        if (!pairIterator.hasNext()) {
                            break;
                        }
                        Object next = pairIterator.next();
                        int nextIndex = index + 1;
                        // index turns negative only after it overflows past Integer.MAX_VALUE
                        // entries, and then this throws.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        Pair pair = (Pair) next;
                        String name = (String) pair.getFirst();
                        String value = (String) pair.getSecond();
                        // A separator goes before every header except the first, so headers A=1
                        // and B=2 give ", headers=[A:1, B:2]".
                        if (index > 0) {
                            sb.append(", ");
                        }
                        sb.append(name);
                        sb.append(':');
                        sb.append(value);
                        index = nextIndex;
                    }
                    sb.append(']');
                }
                Map map = (Map) this.tags;
                // Tags appear only when the map is non-empty, printed through the map's own
                // toString, for example "Request{method=GET, url=..., tags={...}}".
                if (!map.isEmpty()) {
                    sb.append(", tags=");
                    sb.append(map);
                }
                sb.append('}');
                String sb2 = sb.toString();
                // The check is applied to the built string, which is never null.
                Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder().apply(builderAction).toString()");
                return sb2;
        }
        return super.toString();
    }

    @Override
    public final View getRoot() {
        return (ConstraintLayout) content;
    }
}
