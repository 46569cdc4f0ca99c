package ir.dalviro.successtools.adapters;

import android.view.View;

/**
 * Long-press handler. It forwards holder.e() to onItemLongClick.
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
                            adapter.clickListener.onItemLongClick(holder.e());
                            // false marks the long press as unhandled, so on release Android also
                            // runs the click listener and onItemClick fires too.
                            return false;
                        }
                }
