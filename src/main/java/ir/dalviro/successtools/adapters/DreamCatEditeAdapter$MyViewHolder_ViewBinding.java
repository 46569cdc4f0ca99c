/*
 * Looks up the three row views of a category edit holder by id, stores them in its fields, and
 * releases them later. The constructor does all lookups in one pass; unbind clears the same fields
 * and may run only once per binding.
 */
package ir.dalviro.successtools.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import ir.dalviro.successtools.R;

public class DreamCatEditeAdapter$MyViewHolder_ViewBinding implements Unbinder {

                        private DreamCatEditeAdapter$MyViewHolder target;

                        public DreamCatEditeAdapter$MyViewHolder_ViewBinding(DreamCatEditeAdapter$MyViewHolder target, View source) {
                                this.target = target;
                                // Each lookup throws if the id is absent or the view has another
                                // type; the quoted text names the field in that error.
                                target.dreamCatItemImgPic   = Utils.findRequiredViewAsType(source, R.id.dream_cat_item_img_pic, "field 'dreamCatItemImgPic'", ImageView.class);
                                target.dreamCatItemImgSort  = Utils.findRequiredViewAsType(source, R.id.dream_cat_item_img_sort, "field 'dreamCatItemImgSort'", ImageView.class);
                                target.dreamCatItemTxtTitle = Utils.findRequiredViewAsType(source, R.id.dream_cat_item_txt_title, "field 'dreamCatItemTxtTitle'", TextView.class);
                            }

                        @Override
                        public final void unbind() {
                                DreamCatEditeAdapter$MyViewHolder target = this.target;
                                // Reading target into a local and nulling this.target first makes
                                // a second unbind throw instead of quietly doing nothing.
                                if(target == null) {
                                        throw new IllegalStateException("Bindings already cleared.");
                                    } else {
                                        this.target                  = null;
                                        target.dreamCatItemImgPic  = null;
                                        target.dreamCatItemImgSort = null;
                                        target.dreamCatItemTxtTitle = null;
                                    }
                            }
                    }
