/*
 * Row holder for the category edit list, carrying the picture, sort-handle and title views and
 * changing the row background when told its item is selected or cleared. The three view fields
 * stay null until ButterKnife.bind in the constructor fills them, so nothing may read them before
 * construction ends.
 */
package ir.dalviro.successtools.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.ui.swipe.ItemStateListener;

public class DreamCatEditeAdapter$MyViewHolder extends RecyclerView.ViewHolder implements ItemStateListener {

                            @BindView(
                                    R.id.dream_cat_item_img_pic
                                            )
                            ImageView dreamCatItemImgPic;

                            @BindView(
                                    R.id.dream_cat_item_img_sort
                                            )
                            ImageView dreamCatItemImgSort;

                            @BindView(
                                    R.id.dream_cat_item_txt_title
                                            )
                            TextView dreamCatItemTxtTitle;
                            final DreamCatEditeAdapter adapter;

                            public DreamCatEditeAdapter$MyViewHolder(DreamCatEditeAdapter adapter, View view) {
                                    super(view);
                                    this.adapter = adapter;
                                    // Must run after super(view); it fills the @BindView fields
                                    // from this row's layout and throws if any of the three ids is
                                    // missing.
                                    ButterKnife.bind(this, view);
                                }

                            @Override
                            public final void onItemSelected() {
                                    // Fixed highlight color marking the row as selected.
                                    this.itemView.setBackgroundColor(-3355444);
                                }

                            @Override
                            public final void onItemClear() {
                                    // A color of 0 is fully transparent in Android's ARGB form,
                                    // which removes the highlight.
                                    this.itemView.setBackgroundColor(0);
                                }
                        }
