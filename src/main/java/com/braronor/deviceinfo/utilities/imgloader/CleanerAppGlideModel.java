/*
 * Glide module that appends two loader factories, one for each app model type, so both can be
 * decoded to Drawable. Registration happens once, when Glide calls registerComponents during
 * setup.
 */
package com.braronor.deviceinfo.utilities.imgloader;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.c_2;

import apk.ApkModel;
import items.CleanItem;
import shape.render.CornerTreatment;

public final class CleanerAppGlideModel extends c_2 {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // append adds the factory after any loaders already registered for ApkModel and Drawable,
        // so it has lower priority than earlier ones.
        CornerTreatment factory = new CornerTreatment(8);
        // Register the loader; Glide drops its cached loaders so later lookups include it.
        registry.append(ApkModel.class, Drawable.class, factory);
        // CleanItem gets its own CornerTreatment instance, built with a different argument.
        registry.append(CleanItem.class, Drawable.class, new CornerTreatment(9));
    }
}
