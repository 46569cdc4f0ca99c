/*
 * A typed Glide request builder. Its option methods keep the stored options a GlideRequestOptions,
 * so they can use that class's typed methods, and its overrides narrow Glide's return types to
 * this class. Instances come from GlideRequests.as, and the option methods return this same
 * builder, so calls chain on one request.
 */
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

public final class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so only code in this package, such as GlideRequests.as, can create
     * builders.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public final GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        // Options of another type are first passed through applyOptions on a new
        // GlideRequestOptions so the typed methods can be used. After this call, requestOptions always
        // holds a GlideRequestOptions.
        if(super.getMutableOptions() instanceof GlideRequestOptions) {
            super.requestOptions = ((GlideRequestOptions)super.getMutableOptions()).transform(transformation);
        } else {
            super.requestOptions = new GlideRequestOptions().applyOptions(super.requestOptions).transform(transformation);
        }

        return this;
    }

    /**
     * Same pattern as transform: the placeholder drawable is set on the typed options, and other
     * option types are converted first.
     */
    public final GlideRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        if(super.getMutableOptions() instanceof GlideRequestOptions) {
            super.requestOptions = ((GlideRequestOptions)super.getMutableOptions()).placeholder(drawable);
        } else {
            super.requestOptions = new GlideRequestOptions().applyOptions(super.requestOptions).placeholder(drawable);
        }

        return this;
    }

    /**
     * Same pattern, setting which data and resources Glide keeps in its disk cache.
     */
    public final GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        if(super.getMutableOptions() instanceof GlideRequestOptions) {
            super.requestOptions = ((GlideRequestOptions)super.getMutableOptions()).diskCacheStrategy(strategy);
        } else {
            super.requestOptions = new GlideRequestOptions().applyOptions(super.requestOptions).diskCacheStrategy(strategy);
        }

        return this;
    }

    // Always applies a 250x250 size; the arguments are not used.
    public final GlideRequestBuilder<TranscodeType> setThumbnailSize(int width, int height) {
        // overrideSize sets the size Glide decodes to, so 250x250 applies to every later load
        // through this builder.
        if(super.getMutableOptions() instanceof GlideRequestOptions) {
            super.requestOptions = ((GlideRequestOptions)super.getMutableOptions()).overrideSize(250, 250);
        } else {
            super.requestOptions = new GlideRequestOptions().applyOptions(super.requestOptions).overrideSize(250, 250);
        }

        return this;
    }

    /**
     * The cast relies on the superclass returning this same builder, which is a
     * GlideRequestBuilder.
     */
    @Override
    public final GlideRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * Routes through loadString, which calls the superclass load directly; calling this.load from
     * there would recurse.
     */
    @Override
    public final GlideRequestBuilder<TranscodeType> load(String string) {
        return this.loadString(string);
    }

    public final GlideRequestBuilder<TranscodeType> loadString(String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

}
