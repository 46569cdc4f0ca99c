/*
 * Holds the two view references of a dream category row. The constructor fetches the picture and
 * title views from the row by id, and each fetch throws if its view is absent or of another type.
 * The target field ties unbind() to that holder.
 */
package ir.dalviro.successtools.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import ir.dalviro.successtools.R;

/**
 * Binds the two views in the constructor, and unbind() clears them and throws if called a second time.
 */
public class DreamCatAdapter$MyViewHolder_ViewBinding implements Unbinder {
	private DreamCatAdapter.MyViewHolder target;

	public DreamCatAdapter$MyViewHolder_ViewBinding(
			final DreamCatAdapter.MyViewHolder target, final View source) {
		this.target = target;

		target.dreamCatItemImgPic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dream_cat_item_img_pic,
				"field 'dreamCatItemImgPic'", ImageView.class);
		target.dreamCatItemTxtTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dream_cat_item_txt_title,
				"field 'dreamCatItemTxtTitle'", TextView.class);
	}

	@Override
	public void unbind() {
		DreamCatAdapter.MyViewHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Nulling the target first is what makes a later call hit the check above.
		this.target = null;

		target.dreamCatItemImgPic = null;
		target.dreamCatItemTxtTitle = null;
	}

}
