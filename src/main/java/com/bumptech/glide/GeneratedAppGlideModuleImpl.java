/*
 * Plugs the app's MyAppGlideModule into Glide. Options, components and the manifest-parsing answer
 * are all forwarded to one module instance, no module is excluded, and request managers are built
 * as GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import ir.dalviro.successtools.utils.GlideRequests;
import ir.dalviro.successtools.utils.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor writes for the app's MyAppGlideModule (no annotation
 * processing runs in this build): Glide finds this class by name and builds its request managers
 * through it, so Glide.with(context) returns a GlideRequests.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyAppGlideModule appGlideModule;

    GeneratedAppGlideModuleImpl() {
        // One module instance serves every forwarded call for this object's lifetime.
        appGlideModule = new MyAppGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Glide's four request-manager arguments pass straight to GlideRequests in the same order,
        // so every manager made through this factory has the app's request type.
        return (glide, lifecycle, treeNode, context) -> new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
