/*
 * Glide request options whose methods return this subclass, so chained calls stay typed. override
 * and apply are sent to overrideSize and applyOptions, which call the superclass versions; the
 * casts rely on those returning this object.
 */
package ir.dalviro.successtools.utils;

import android.graphics.drawable.Drawable;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Delegates to overrideSize, which calls super.override, and so avoids the loop that calling
     * this.override from there would cause.
     */
    @Override
    public final RequestOptions override(int width, int height) {
        return this.overrideSize(width, height);
    }

    @Override
    public final RequestOptions apply(RequestOptions options) {
        return this.applyOptions(options);
    }

    @Override
    public final GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions)super.transform(transformation);
    }

    public final GlideRequestOptions overrideSize(int width, int height) {
        return (GlideRequestOptions)super.override(width, height);
    }

    @Override
    public final GlideRequestOptions placeholder(Drawable drawable) {
        return (GlideRequestOptions)super.placeholder(drawable);
    }

    @Override
    public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions)super.diskCacheStrategy(strategy);
    }

    /**
     * Copies the given options onto this object; GlideRequestBuilder and GlideRequests use it to
     * convert plain options.
     */
    public final GlideRequestOptions applyOptions(RequestOptions options) {
        return (GlideRequestOptions)super.apply(options);
    }

    @Override
    public final GlideRequestOptions clone() {
        return (GlideRequestOptions)super.clone();
    }

}
