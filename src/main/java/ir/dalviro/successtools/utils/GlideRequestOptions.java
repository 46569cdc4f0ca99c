package ir.dalviro.successtools.utils;

import android.graphics.drawable.Drawable;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each overridden base method forwards to a typed method. The typed method calls super rather than
 * this, so the two never recurse into each other.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public final RequestOptions override(int p0, int p1) {
        return this.overrideSize(p0, p1);
    }

    @Override
    public final RequestOptions apply(RequestOptions p0) {
        return this.applyOptions(p0);
    }

    @Override
    public final GlideRequestOptions transform(Transformation<Bitmap> p0) {
        // The cast requires super to return a GlideRequestOptions; any other type throws
        // ClassCastException.
        return (GlideRequestOptions)super.transform(p0);
    }

    public final GlideRequestOptions overrideSize(int p0, int p1) {
        return (GlideRequestOptions)super.override(p0, p1);
    }

    @Override
    public final GlideRequestOptions placeholder(Drawable p0) {
        return (GlideRequestOptions)super.placeholder(p0);
    }

    @Override
    public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy p0) {
        return (GlideRequestOptions)super.diskCacheStrategy(p0);
    }

    public final GlideRequestOptions applyOptions(RequestOptions p0) {
        return (GlideRequestOptions)super.apply(p0);
    }

    @Override
    public final GlideRequestOptions clone() {
        return (GlideRequestOptions)super.clone();
    }

}
