/*
 * Looks up the donate row's image, title and download views by id in the given row and stores them
 * on the holder, and each lookup throws if its view is absent or of the wrong type. unbind()
 * clears those holder fields and the stored target, so only the first call succeeds and any later
 * call throws.
 */
package ir.dalviro.successtools.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import ir.dalviro.successtools.R;

public class DonateAdapter$MyViewHolder_ViewBinding implements Unbinder {
	private DonateAdapter.MyViewHolder target;

	public DonateAdapter$MyViewHolder_ViewBinding(
			final DonateAdapter.MyViewHolder target, final View source) {
		this.target = target;

		target.imgPic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.store_item_img_pic,
				"field 'imgPic'", ImageView.class);
		target.txtTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.store_item_txt_title,
				"field 'txtTitle'", TextView.class);
		target.txtDownload = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.store_txt_download,
				"field 'txtDownload'", TextView.class);
	}

	@Override
	public void unbind() {
		DonateAdapter.MyViewHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.imgPic = null;
		target.txtTitle = null;
		target.txtDownload = null;
	}

}
