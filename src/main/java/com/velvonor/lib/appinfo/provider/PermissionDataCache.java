/*
 * Reads the permission asset once per construction into a map from permission name to a list of
 * group strings. If the asset is missing or can't be parsed, the map is null instead of empty, so
 * readers must check for null before using it. It also keeps the activity context, which callers
 * use for string resource lookups.
 */
package com.velvonor.lib.appinfo.provider;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

public final class PermissionDataCache {
    public final Context context;
    public final Map<String, List<String>> permissionGroups;

    public PermissionDataCache(AppCompatActivity context) {
        this.context = context;
        // The local starts as null and is copied into the final field only after the try block, so
        // the field is assigned exactly once whether parsing succeeds or throws.
        Map<String, List<String>> permissionGroups = null;
        try (InputStream inputStream = context.getAssets().open("appi_permission_data_assets.json");
             InputStreamReader reader = new InputStreamReader(inputStream)) {
            Gson gson = new Gson();
            Type type = new PermissionGroupMapType().getType();
            permissionGroups = (Map<String, List<String>>) gson.fromJson(reader, TypeToken.get(type));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.permissionGroups = permissionGroups;
    }
}
