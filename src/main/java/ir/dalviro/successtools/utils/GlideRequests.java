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

    @Override
    public final <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> c) {
        // The casts in asBitmap, loadFromString, loadFromUri and asFile expect GlideRequestBuilder
        // instances, and this override is where such builders are created.
        return new GlideRequestBuilder<>(this.glide, this, c, this.context);
    }

    @Override
    public final GlideRequestBuilder<Drawable> load(String p0) {
        return this.loadFromString(p0);
    }

    @Override
    public final GlideRequestBuilder<Drawable> load(Uri p0) {
        return this.loadFromUri(p0);
    }

    public GlideRequests(Glide p1, Lifecycle p2, RequestManagerTreeNode p3, Context p4) {
        super(p1, p2, p3, p4);
    }

    @Override
    public final GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    public final GlideRequestBuilder<Drawable> loadFromString(String p0) {
        return (GlideRequestBuilder<Drawable>) super.load(p0);
    }

    public final GlideRequestBuilder<Drawable> loadFromUri(Uri p0) {
        return (GlideRequestBuilder<Drawable>) super.load(p0);
    }

    @Override
    public final GlideRequestBuilder<File> asFile() {
        return (GlideRequestBuilder<File>) super.asFile();
    }

    @Override
    protected final void setRequestOptions(RequestOptions p0) {
        // Options of any other type are wrapped with applyOptions into a GlideRequestOptions
        // before being passed up, so only that type reaches super.a.
        if(p0 instanceof GlideRequestOptions) {
            super.setRequestOptions(p0);
        } else {
            super.setRequestOptions((new GlideRequestOptions()).applyOptions(p0));
        }

    }

}
