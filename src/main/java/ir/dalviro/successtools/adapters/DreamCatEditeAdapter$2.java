/*
 * Touch handler for a row's sort handle; when a press starts it calls the adapter's
 * dragStartListener.onItemDismiss with the holder itself.
 */
package ir.dalviro.successtools.adapters;

import android.view.MotionEvent;
import android.view.View;

final class DreamCatEditeAdapter$2 implements View.OnTouchListener {

                    final DreamCatEditeAdapter adapter;
                    final DreamCatEditeAdapter$MyViewHolder holder;

                    DreamCatEditeAdapter$2(DreamCatEditeAdapter adapter, DreamCatEditeAdapter$MyViewHolder holder) {
                            this.adapter = adapter;
                            this.holder  = holder;
                        }

                    @Override
                    public final boolean onTouch(View view, MotionEvent event) {
                            // getActionMasked drops pointer-index bits, so only the first finger
                            // going down fires; moves and lifts pass through.
                            if(event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                                    adapter.dragStartListener.onItemDismiss(holder);
                                }

                            // Returning false leaves the event unconsumed.
                            return false;
                        }
                }
