package com.velvonor.lib.appinfo.provider;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.regex.Pattern;

@Keep
public class NativeLibInfoProvider$LocalNativeLibInfo {
    String website;
    String icon;
    boolean isRegex;
    String label;
    String name;
    /** The compiled name, not a field of the asset: transient keeps Gson from reflecting into Pattern. */
    private transient Pattern mPattern;

    /**
     * Compiled lazily on the first call. An invalid regex name throws here, not when the asset is
     * read.
     */
    @Nullable
    public Pattern getPattern() {
        if (!isRegex) return null;
        if (mPattern == null) {
            mPattern = Pattern.compile(name);
        }
        return mPattern;
    }
}
