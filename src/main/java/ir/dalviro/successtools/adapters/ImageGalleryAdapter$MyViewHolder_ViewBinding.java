/*
 * Resolves a gallery holder's picture and name views by id into its fields and clears them again
 * on unbind; a binding can be unbound only once.
 */
package ir.dalviro.successtools.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import ir.dalviro.successtools.R;

public class ImageGalleryAdapter$MyViewHolder_ViewBinding implements Unbinder {

                        private ImageGalleryAdapter$MyViewHolder target;

                        public ImageGalleryAdapter$MyViewHolder_ViewBinding(ImageGalleryAdapter$MyViewHolder target, View source) {
                                this.target = target;
                                // Each lookup throws if the id is absent or the view is not of the
                                // requested class; the quoted text names the field in that error.
                                target.imgPic  = Utils.findRequiredViewAsType(source, R.id.gallery_item_img_pic, "field 'imgPic'", ImageView.class);
                                target.txtName = Utils.findRequiredViewAsType(source, R.id.gallery_item_txt_name, "field 'txtName'", TextView.class);
                            }

                        @Override
                        public final void unbind() {
                                ImageGalleryAdapter$MyViewHolder target = this.target;
                                // this.target is cleared before the fields, so a repeated unbind
                                // finds null and throws.
                                if(target == null) {
                                        throw new IllegalStateException("Bindings already cleared.");
                                    } else {
                                        this.target = null;
                                        target.imgPic = null;
                                        target.txtName = null;
                                    }
                            }
                    }
