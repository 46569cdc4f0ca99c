/*
 * Resolves a video row's picture and title views by id into the holder's fields and clears them on
 * unbind, which is allowed once per binding.
 */
package ir.dalviro.successtools.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import ir.dalviro.successtools.R;

public class VideoAdapter$MyViewHolder_ViewBinding implements Unbinder {

                        private VideoAdapter$MyViewHolder target;

                        public VideoAdapter$MyViewHolder_ViewBinding(VideoAdapter$MyViewHolder target, View source) {
                                this.target = target;
                                // Each lookup throws if the id is absent or the view has another
                                // class, naming the field from the quoted text.
                                target.dreamCatItemImgPic   = Utils.findRequiredViewAsType(source, R.id.video_item_img_pic, "field 'dreamCatItemImgPic'", ImageView.class);
                                target.dreamCatItemTxtTitle = Utils.findRequiredViewAsType(source, R.id.video_item_txt_title, "field 'dreamCatItemTxtTitle'", TextView.class);
                            }

                        @Override
                        public final void unbind() {
                                VideoAdapter$MyViewHolder target = this.target;
                                // Because this.target is set to null before the fields are
                                // cleared, calling unbind twice throws here.
                                if(target == null) {
                                        throw new IllegalStateException("Bindings already cleared.");
                                    } else {
                                        this.target                  = null;
                                        target.dreamCatItemImgPic  = null;
                                        target.dreamCatItemTxtTitle = null;
                                    }
                            }
                    }
