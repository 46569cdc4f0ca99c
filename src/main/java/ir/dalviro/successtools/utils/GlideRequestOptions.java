package ir.dalviro.successtools.utils;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.h;
import com.bumptech.glide.load.b.t;

/**
 * Each overridden base method forwards to a typed method. The typed method calls super rather than
 * this, so the two never recurse into each other.
 */
public final class GlideRequestOptions extends h implements Cloneable {

    @Override
    public final h a(Drawable p0) {
        return this.placeholder(p0);
    }

    @Override
    public final h b(t p0) {
        return this.transform(p0);
    }

    @Override
    public final h a(int p0, int p1) {
        return this.overrideSize(p0, p1);
    }

    @Override
    public final h a(h p0) {
        return this.applyOptions(p0);
    }

    public final GlideRequestOptions transform(t p0) {
        // The cast requires super to return a GlideRequestOptions; any other type throws
        // ClassCastException.
        return (GlideRequestOptions)super.b(p0);
    }

    public final GlideRequestOptions overrideSize(int p0, int p1) {
        return (GlideRequestOptions)super.a(p0, p1);
    }

    public final GlideRequestOptions placeholder(Drawable p0) {
        return (GlideRequestOptions)super.a(p0);
    }

    public final GlideRequestOptions applyOptions(h p0) {
        return (GlideRequestOptions)super.a(p0);
    }

    @Override
    public final Object clone() {
        return (GlideRequestOptions)super.a();
    }

}
