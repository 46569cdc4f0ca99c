package ir.dalviro.successtools.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.e_2;
import com.bumptech.glide.p;
import com.bumptech.glide.q;
import com.bumptech.glide.t;

/**
 * The casts in transition and loadString require the returned builder to be a GlideRequestBuilder,
 * or they throw ClassCastException.
 */
public final class GlideRequestBuilder<TranscodeType> extends p<TranscodeType> implements Cloneable {

    @Override
    public final p a(t p0) {
        return this.transition(p0);
    }

    @Override
    public final p a(String p0) {
        return this.loadString(p0);
    }

    GlideRequestBuilder(e_2 p1, q p2, Class<TranscodeType> p3, Context p4) {
        super(p1, p2, p3, p4);
    }

    public final GlideRequestBuilder<TranscodeType> transform(com.bumptech.glide.load.b.t p0) {
        // Options of another type are first passed through applyOptions on a new
        // GlideRequestOptions so the typed methods can be used. After this call, field b always
        // holds a GlideRequestOptions.
        if(super.a() instanceof GlideRequestOptions) {
            super.b = ((GlideRequestOptions)super.a()).transform(p0);
        } else {
            super.b = new GlideRequestOptions().applyOptions(super.b).transform(p0);
        }

        return this;
    }

    public final GlideRequestBuilder<TranscodeType> placeholder(Drawable p0) {
        if(super.a() instanceof GlideRequestOptions) {
            super.b = ((GlideRequestOptions)super.a()).placeholder(p0);
        } else {
            super.b = new GlideRequestOptions().applyOptions(super.b).placeholder(p0);
        }

        return this;
    }

    // Always applies a 250x250 size; the arguments are not used.
    public final GlideRequestBuilder<TranscodeType> setThumbnailSize(int p0, int p1) {
        if(super.a() instanceof GlideRequestOptions) {
            super.b = ((GlideRequestOptions)super.a()).overrideSize(250, 250);
        } else {
            super.b = new GlideRequestOptions().applyOptions(super.b).overrideSize(250, 250);
        }

        return this;
    }

    public final GlideRequestBuilder<TranscodeType> transition(t<?, ? super TranscodeType> p0) {
        return (GlideRequestBuilder)super.a(p0);
    }

    public final GlideRequestBuilder<TranscodeType> loadString(String p0) {
        return (GlideRequestBuilder)super.a(p0);
    }

    @Override
    public final Object clone() {
        return (GlideRequestBuilder)super.b();
    }

}
