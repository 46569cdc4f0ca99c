/*
 * Shows one picture full screen in a window with a transparent background and no title bar. It
 * loads the "url" extra with Glide into the single bound image view, caching all forms on disk and
 * cross-fading the image in when it appears.
 */
package ir.dalviro.successtools.ui.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.utils.GlideRequests;

public class GalleryDetailActivity extends BaseActivity {
    @BindView(R.id.gallery_item_img_pic)
    ImageView galleryItemImgPic;
    private Context context;
    private String imageUrl;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        // Must come before setContentView; Android throws if a window feature is requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gallery_detail);
        ButterKnife.bind(this);
        context = this;
        // Read once here; the image view shows only this address, which GalleryActivity passes on
        // a long press.
        imageUrl = getIntent().getStringExtra("url");
        ((GlideRequests) Glide.with(context)).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).transition(DrawableTransitionOptions.withCrossFade()).into(galleryItemImgPic);
    }

    @Override
    public void onPermissionGranted() {

    }
}
