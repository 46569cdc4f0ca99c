/*
 * A Glide request manager that hands out GlideRequestBuilder instances. as builds them, and
 * asBitmap, asFile and the load methods cast the superclass results; the casts hold as long as the
 * superclass creates its builders through as. setRequestOptions keeps the stored default options a
 * GlideRequestOptions.
 */
package ir.dalviro.successtools.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public final class GlideRequests extends RequestManager {

    /**
     * Passes this manager and its glide and context fields, tying the new builder to this manager.
     */
    @Override
    public final <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> c) {
        return new GlideRequestBuilder<>(this.glide, this, c, this.context);
    }

    /**
     * Both load overrides route to methods that call super.load, so they never call back into
     * themselves.
     */
    @Override
    public final GlideRequestBuilder<Drawable> load(String string) {
        return this.loadFromString(string);
    }

    @Override
    public final GlideRequestBuilder<Drawable> load(Uri uri) {
        return this.loadFromUri(uri);
    }

    /**
     * Takes the same arguments as RequestManager and adds no state of its own.
     */
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    public final GlideRequestBuilder<Drawable> loadFromString(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    public final GlideRequestBuilder<Drawable> loadFromUri(Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public final GlideRequestBuilder<File> asFile() {
        return (GlideRequestBuilder<File>) super.asFile();
    }

    @Override
    protected final void setRequestOptions(RequestOptions options) {
        // Options of any other type are wrapped with applyOptions into a GlideRequestOptions
        // before being passed up, so only that type reaches super.setRequestOptions.
        if(options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions((new GlideRequestOptions()).applyOptions(options));
        }

    }

}
