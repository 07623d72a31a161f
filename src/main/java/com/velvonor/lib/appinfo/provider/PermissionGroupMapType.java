/*
 * A Gson type token that keeps the map and list generic types for deserialising the permission
 * asset.
 */
package com.velvonor.lib.appinfo.provider;

import java.util.List;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

class PermissionGroupMapType extends TypeToken<Map<String, List<String>>> {
}
