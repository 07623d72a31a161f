/*
 * Loads the native-library description asset once per construction and splits its entries into
 * lookup tables. Entries are split into exact-name entries and regex entries, and icon names and
 * websites are keyed by label. A missing or unreadable asset leaves every table empty rather than
 * failing. iconResIdByLabel starts empty and is filled by callers as icon ids are resolved.
 */
package com.velvonor.lib.appinfo.provider;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class NativeLibInfoCache {
    public final Context context;
    /**
     * The maps are raw types, so callers must cast the values they read, as the loader does with
     * LocalNativeLibInfo, String and Integer.
     */
    public final HashMap libsByName = new HashMap<>();
    public final ArrayList regexLibs = new ArrayList<>();
    public final HashMap iconNameByLabel = new HashMap<>();
    public final HashMap iconResIdByLabel = new HashMap<>();
    public final HashMap websiteByLabel = new HashMap<>();

    public NativeLibInfoCache(AppCompatActivity context) {
        this.context = context;
        try (InputStream inputStream = context.getAssets().open("appi_native_lib_data_assets.json");
             InputStreamReader reader = new InputStreamReader(inputStream)) {
            Gson gson = new Gson();
            Type type = new NativeLibListType().getType();
            List<NativeLibInfoProvider$LocalNativeLibInfo> list =
                    (List<NativeLibInfoProvider$LocalNativeLibInfo>) gson.fromJson(reader, TypeToken.get(type));
            if (list != null) {
                for (NativeLibInfoProvider$LocalNativeLibInfo info : list) {
                    // Exact-name entries with the same name overwrite each other, so the last one
                    // in the asset wins. Regex entries keep their asset order, which decides which
                    // pattern is tried first.
                    if (!info.isRegex) {
                        libsByName.put(info.name, info);
                    } else {
                        regexLibs.add(info);
                    }

                    // These maps are keyed by label, so two entries that share a label and both
                    // give an icon or website leave only the later value.
                    if (!TextUtils.isEmpty(info.icon)) {
                        iconNameByLabel.put(info.label, info.icon);
                    }

                    if (!TextUtils.isEmpty(info.website)) {
                        websiteByLabel.put(info.label, info.website);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
