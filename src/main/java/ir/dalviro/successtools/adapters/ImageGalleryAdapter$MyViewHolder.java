package ir.dalviro.successtools.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Holds the image and name views of one gallery cell.
 */
public class ImageGalleryAdapter$MyViewHolder extends RecyclerView.ViewHolder {

                            @BindView(
                                    2131296460
                                            )
                            ImageView imgPic;

                            @BindView(
                                    2131296461
                                            )
                            TextView txtName;
                            final ImageGalleryAdapter adapter;

                            public ImageGalleryAdapter$MyViewHolder(ImageGalleryAdapter adapter, View view) {
                                    super(view);
                                    this.adapter = adapter;
                                    // Must run after super(view). Until it does, imgPic and
                                    // txtName are null.
                                    ButterKnife.bind(this, view);
                                }
                        }
