package com.braronor.deviceinfo.utilities.imgloader;

import android.content.Context;

import com.bumptech.glide.b;
import com.bumptech.glide.c_2;
import com.bumptech.glide.k_2;

import clean.CleanItem;
import model.ImageModel;
import registry.LoaderRegistry;
import shape.render.CornerTreatment;

public final class CleanerAppGlideModel extends c_2 {
    @Override
    public final void M(Context context, b glide, k_2 registry) {
        CornerTreatment factory = new CornerTreatment(8);
        LoaderRegistry loaderRegistry = registry.a;
        // Register the loader and drop the cached loaders
        synchronized (loaderRegistry) {
            loaderRegistry.loaderFactory.append(ImageModel.class, factory);
            // Cached entries are dropped so later lookups are rebuilt and include the appended
            // factory.
            loaderRegistry.cache.entries.clear();
        }
        registry.i(CleanItem.class, new CornerTreatment(9));
    }
}
