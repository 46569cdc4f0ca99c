/*
 * Binds the single image view of a GalleryDetailActivity from the source view, throwing if that id
 * is absent; unbind clears the field, and a second unbind throws because target is already null.
 */
package ir.dalviro.successtools.ui.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.dalviro.successtools.R;

public class GalleryDetailActivity_ViewBinding implements Unbinder {
  private GalleryDetailActivity target;

  public GalleryDetailActivity_ViewBinding(GalleryDetailActivity target, View source) {
    this.target = target;

    target.galleryItemImgPic = Utils.findRequiredViewAsType(source, R.id.gallery_item_img_pic, "field 'galleryItemImgPic'", ImageView.class);
  }

  @Override
  public final void unbind() {
    GalleryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.galleryItemImgPic = null;
  }
}
