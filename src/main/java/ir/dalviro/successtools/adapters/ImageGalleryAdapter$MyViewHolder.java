/*
 * Row holder for the image gallery, holding the picture and name views that ImageGalleryAdapter
 * fills on each bind.
 */
package ir.dalviro.successtools.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import ir.dalviro.successtools.R;

public class ImageGalleryAdapter$MyViewHolder extends RecyclerView.ViewHolder {

                            @BindView(
                                    R.id.gallery_item_img_pic
                                            )
                            ImageView imgPic;

                            @BindView(
                                    R.id.gallery_item_txt_name
                                            )
                            TextView txtName;
                            final ImageGalleryAdapter adapter;

                            public ImageGalleryAdapter$MyViewHolder(ImageGalleryAdapter adapter, View view) {
                                    super(view);
                                    this.adapter = adapter;
                                    // Fills imgPic and txtName from this row's layout; both stay
                                    // null until this runs, and the call throws if either id is
                                    // missing.
                                    ButterKnife.bind(this, view);
                                }
                        }
