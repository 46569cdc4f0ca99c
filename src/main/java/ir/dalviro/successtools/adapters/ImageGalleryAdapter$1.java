/*
 * Click handler for a gallery row; it reports the row's current adapter position to the adapter's
 * clickListener through onItemClick.
 */
package ir.dalviro.successtools.adapters;

import android.view.View;

/**
 * Row click handler. It forwards holder.getAdapterPosition() to the adapter's listener.
 */
final class ImageGalleryAdapter$1 implements View.OnClickListener {

                    final ImageGalleryAdapter adapter;
                    final ImageGalleryAdapter$MyViewHolder holder;

                    ImageGalleryAdapter$1(ImageGalleryAdapter adapter, ImageGalleryAdapter$MyViewHolder holder) {
                            this.adapter = adapter;
                            this.holder = holder;
                        }

                    @Override
                    public final void onClick(View view) {
                            // Position is read at click time; during a layout change RecyclerView
                            // can return NO_POSITION (-1) here.
                            adapter.clickListener.onItemClick(holder.getAdapterPosition());
                        }
                }
