package ir.dalviro.successtools.adapters;

import android.view.View;

/**
 * Long-press handler. It forwards holder.getAdapterPosition() to onItemLongClick.
 */
final class ImageGalleryAdapter$2 implements View.OnLongClickListener {

                    final ImageGalleryAdapter adapter;
                    final ImageGalleryAdapter$MyViewHolder holder;

                    ImageGalleryAdapter$2(ImageGalleryAdapter adapter, ImageGalleryAdapter$MyViewHolder holder) {
                            this.adapter = adapter;
                            this.holder = holder;
                        }

                    @Override
                    public final boolean onLongClick(View view) {
                            adapter.clickListener.onItemLongClick(holder.getAdapterPosition());
                            // true marks the long press as handled, so the click listener (which
                            // picks the picture) does not run as well.
                            return true;
                        }
                }
