package ir.dalviro.successtools.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.e_2;
import com.bumptech.glide.p;
import com.bumptech.glide.q;

import java.io.File;

public final class GlideRequests extends q {

    @Override
    public final p a(Class c) {
        // The casts in asBitmap, loadFromString, loadFromUri and asFile expect GlideRequestBuilder
        // instances, and this override is where such builders are created.
        return new GlideRequestBuilder(this.a, this, c, b);
    }

    @Override
    public final p a(String p0) {
        return this.loadFromString(p0);
    }

    @Override
    public final p a(Uri p0) {
        return this.loadFromUri(p0);
    }

    public GlideRequests(e_2 p1, com.bumptech.glide.c.i p2, com.bumptech.glide.c.p p3, Context p4) {
        super(p1, p2, p3, p4);
    }

    public final GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder)super.d();
    }

    public final GlideRequestBuilder<Drawable> loadFromString(String p0) {
        return (GlideRequestBuilder)super.a(p0);
    }

    public final GlideRequestBuilder<Drawable> loadFromUri(Uri p0) {
        return (GlideRequestBuilder)super.a(p0);
    }

    public final GlideRequestBuilder<File> asFile() {
        return (GlideRequestBuilder)super.f();
    }

    @Override
    protected final void a(com.bumptech.glide.f.h p0) {
        // Options of any other type are wrapped with applyOptions into a GlideRequestOptions
        // before being passed up, so only that type reaches super.a.
        if(p0 instanceof GlideRequestOptions) {
            super.a(p0);
        } else {
            super.a((new GlideRequestOptions()).applyOptions(p0));
        }

    }

}
