/*
 * Gives a dream row's holder its picture view and its title view, taken from the row by resource
 * id, and a missing or mistyped view makes the lookup throw during construction. The stored target
 * is the one piece of state that links unbind() to the holder.
 */
package ir.dalviro.successtools.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import ir.dalviro.successtools.R;

/**
 * The constructor binds two views by id, and unbind() nulls them and can succeed only once.
 */
public class DreamAdapter$MyViewHolder_ViewBinding implements Unbinder {
	private DreamAdapter.MyViewHolder target;

	public DreamAdapter$MyViewHolder_ViewBinding(
			final DreamAdapter.MyViewHolder target, final View source) {
		this.target = target;

		target.dreamItemImgPic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dream_item_img_pic,
				"field 'dreamItemImgPic'", ImageView.class);
		target.dreamCatItemTxtTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dream_list_item_txt_title,
				"field 'dreamCatItemTxtTitle'", TextView.class);
	}

	@Override
	public void unbind() {
		DreamAdapter.MyViewHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared before the holder fields, so the null check above catches a repeated call.
		this.target = null;

		target.dreamItemImgPic = null;
		target.dreamCatItemTxtTitle = null;
	}

}
