package ir.dalviro.successtools.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Holds the icon and title views of one video row.
 */
public class VideoAdapter$MyViewHolder extends RecyclerView.ViewHolder {

                            @BindView(
                                    2131296735
                                            )
                            ImageView dreamCatItemImgPic;

                            @BindView(
                                    2131296736
                                            )
                            TextView dreamCatItemTxtTitle;
                            final VideoAdapter adapter;

                            public VideoAdapter$MyViewHolder(VideoAdapter adapter, View view) {
                                    super(view);
                                    this.adapter = adapter;
                                    // Must run after super(view). Until it does, both fields are
                                    // null.
                                    ButterKnife.bind(this, view);
                                }
                        }
