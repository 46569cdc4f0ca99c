/*
 * Row holder for the video list, holding a picture view and a title view that VideoAdapter fills
 * on each bind.
 */
package ir.dalviro.successtools.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import ir.dalviro.successtools.R;

public class VideoAdapter$MyViewHolder extends RecyclerView.ViewHolder {

                            @BindView(
                                    R.id.video_item_img_pic
                                            )
                            ImageView dreamCatItemImgPic;

                            @BindView(
                                    R.id.video_item_txt_title
                                            )
                            TextView dreamCatItemTxtTitle;
                            final VideoAdapter adapter;

                            public VideoAdapter$MyViewHolder(VideoAdapter adapter, View view) {
                                    super(view);
                                    this.adapter = adapter;
                                    // Fills both view fields from the video item layout; they are
                                    // null before this call, and it throws if either id is
                                    // missing.
                                    ButterKnife.bind(this, view);
                                }
                        }
