package ir.dalviro.successtools.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * The casts in transition and loadString require the returned builder to be a GlideRequestBuilder,
 * or they throw ClassCastException.
 */
public final class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    GlideRequestBuilder(Glide p1, RequestManager p2, Class<TranscodeType> p3, Context p4) {
        super(p1, p2, p3, p4);
    }

    public final GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> p0) {
        // Options of another type are first passed through applyOptions on a new
        // GlideRequestOptions so the typed methods can be used. After this call, requestOptions always
        // holds a GlideRequestOptions.
        if(super.getMutableOptions() instanceof GlideRequestOptions) {
            super.requestOptions = ((GlideRequestOptions)super.getMutableOptions()).transform(p0);
        } else {
            super.requestOptions = new GlideRequestOptions().applyOptions(super.requestOptions).transform(p0);
        }

        return this;
    }

    public final GlideRequestBuilder<TranscodeType> placeholder(Drawable p0) {
        if(super.getMutableOptions() instanceof GlideRequestOptions) {
            super.requestOptions = ((GlideRequestOptions)super.getMutableOptions()).placeholder(p0);
        } else {
            super.requestOptions = new GlideRequestOptions().applyOptions(super.requestOptions).placeholder(p0);
        }

        return this;
    }

    public final GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy p0) {
        if(super.getMutableOptions() instanceof GlideRequestOptions) {
            super.requestOptions = ((GlideRequestOptions)super.getMutableOptions()).diskCacheStrategy(p0);
        } else {
            super.requestOptions = new GlideRequestOptions().applyOptions(super.requestOptions).diskCacheStrategy(p0);
        }

        return this;
    }

    // Always applies a 250x250 size; the arguments are not used.
    public final GlideRequestBuilder<TranscodeType> setThumbnailSize(int p0, int p1) {
        if(super.getMutableOptions() instanceof GlideRequestOptions) {
            super.requestOptions = ((GlideRequestOptions)super.getMutableOptions()).overrideSize(250, 250);
        } else {
            super.requestOptions = new GlideRequestOptions().applyOptions(super.requestOptions).overrideSize(250, 250);
        }

        return this;
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> p0) {
        return (GlideRequestBuilder<TranscodeType>) super.transition(p0);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> load(String p0) {
        return this.loadString(p0);
    }

    public final GlideRequestBuilder<TranscodeType> loadString(String p0) {
        return (GlideRequestBuilder<TranscodeType>) super.load(p0);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

}
