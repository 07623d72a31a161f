/*
 * Holds the base URL, header map and application context for loading image assets. The constructor
 * appends a slash to a non-empty URL that lacks one, so "img" becomes "img/", and a name appended
 * later lands inside that folder. An empty or null URL is stored unchanged.
 */
package app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

public final class ImageAssetsFolder {
    public static final Object LOCK = new Object();
    public final Map headerMap;
    public final String baseUrl;
    public final Context applicationContext;

    public ImageAssetsFolder(Drawable.Callback paramCallback, String url, Map headerMap) {
        String str = url;
        if (!TextUtils.isEmpty(url)) {
            if (url.charAt(url.length() - 1) != '/') {
                str = url.concat("/");
            }
        }
        baseUrl = str;
        this.headerMap = headerMap;
        // The context is taken only from a View callback; any other callback leaves it null.
        if (!(paramCallback instanceof View)) {
            applicationContext = null;
        } else {
            applicationContext = ((View) paramCallback).getContext().getApplicationContext();
        }
    }
}
