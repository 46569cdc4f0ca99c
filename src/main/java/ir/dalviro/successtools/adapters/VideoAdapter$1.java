/*
 * Click handler for a video row; it passes the row's current adapter position to the adapter's
 * clickListener via onItemClick.
 */
package ir.dalviro.successtools.adapters;

import android.view.View;

/**
 * Row click handler. It forwards holder.getAdapterPosition() to the adapter's listener.
 */
final class VideoAdapter$1 implements View.OnClickListener {

                    final VideoAdapter adapter;
                    final VideoAdapter$MyViewHolder holder;

                    VideoAdapter$1(VideoAdapter adapter, VideoAdapter$MyViewHolder holder) {
                            this.adapter = adapter;
                            this.holder  = holder;
                        }

                    @Override
                    public final void onClick(View view) {
                            // Keeping the holder rather than a fixed index means the position
                            // reflects any moves or inserts since the row was created.
                            adapter.clickListener.onItemClick(holder.getAdapterPosition());
                        }
                }
