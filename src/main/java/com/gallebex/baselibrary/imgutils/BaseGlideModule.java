package com.gallebex.baselibrary.imgutils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: Glide's annotation processor generates GlideApp (used by ImageLoadUtil)
 * in this package from it.
 */
@GlideModule
public final class BaseGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        // Manifest GlideModule entries are not read, so all setup comes from annotated modules.
        return false;
    }
}
