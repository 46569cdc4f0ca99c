/*
 * Connects an ads row's holder to its picture, name and button views by looking each up by id in
 * the given row and storing it on the holder, and each lookup throws if its view is missing or of
 * another type. The holder is kept in a field so unbind() knows whose fields to clear.
 */
package ir.dalviro.successtools.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import ir.dalviro.successtools.R;

/**
 * Binds the three views by id in the constructor and releases them in unbind().
 */
public class AdsHorizintalAdapter$MyViewHolder_ViewBinding implements Unbinder {
	private AdsHorizintalAdapter.MyViewHolder target;

	public AdsHorizintalAdapter$MyViewHolder_ViewBinding(
			final AdsHorizintalAdapter.MyViewHolder target, final View source) {
		this.target = target;

		target.imgPic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ho_ad_item_img_pic,
				"field 'imgPic'", ImageView.class);
		target.txtName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ho_ad_item_txt_name,
				"field 'txtName'", TextView.class);
		target.btnOk = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ho_ad_item_btn_ok,
				"field 'btnOk'", TextView.class);
	}

	@Override
	public void unbind() {
		AdsHorizintalAdapter.MyViewHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// The target is cleared before the view fields, so the null check above makes any second
		// call throw.
		this.target = null;

		target.imgPic = null;
		target.txtName = null;
		target.btnOk = null;
	}

}
