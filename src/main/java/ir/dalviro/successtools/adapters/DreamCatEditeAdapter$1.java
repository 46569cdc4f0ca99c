package ir.dalviro.successtools.adapters;

import android.view.View;

/**
 * Row click handler. It holds the holder, not a position, and forwards holder.getAdapterPosition() to the adapter's
 * listener on each click.
 */
final class DreamCatEditeAdapter$1 implements View.OnClickListener {

                    final DreamCatEditeAdapter adapter;
                    final DreamCatEditeAdapter$MyViewHolder holder;

                    DreamCatEditeAdapter$1(DreamCatEditeAdapter adapter, DreamCatEditeAdapter$MyViewHolder holder) {
                            this.adapter = adapter;
                            this.holder  = holder;
                        }

                    @Override
                    public final void onClick(View view) {
                            adapter.clickListener.onItemClick(holder.getAdapterPosition());
                        }
                }
