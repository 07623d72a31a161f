package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.braronor.deviceinfo.utilities.imgloader.CleanerAppGlideModel;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor would generate for the app's AppGlideModule
 * (CleanerAppGlideModel), written by hand as the build runs no annotation processing. Glide finds
 * it by this name when it starts and lets the module register its loaders.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final CleanerAppGlideModel appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new CleanerAppGlideModel();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
