/*
 * A Gson type token that keeps the generic list element type for deserialising the native-library
 * asset.
 */
package com.velvonor.lib.appinfo.provider;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class NativeLibListType extends TypeToken<List<NativeLibInfoProvider$LocalNativeLibInfo>> {
}
