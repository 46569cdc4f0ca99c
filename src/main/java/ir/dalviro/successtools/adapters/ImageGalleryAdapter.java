/*
 * Shows default pictures with their names, loading each picture from its URL with Glide. Each
 * created row gets a click and a long-click listener that report the current adapter position to
 * clickListener, and getImage turns a position back into its model.
 */
package ir.dalviro.successtools.adapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.models.DefaultPicModel;
import ir.dalviro.successtools.utils.GlideRequests;

import java.util.List;

/**
 * Default images adapter
 */

public final class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryAdapter$MyViewHolder> {

    private List<DefaultPicModel> images;
    private Context context;
    /**
     * Read by both row handlers, for clicks and long presses.
     */
    OnItemActionListener clickListener;

    public ImageGalleryAdapter(List<DefaultPicModel> images,
                               Context context,
                               OnItemActionListener clickListener) {

        this.images = images;
        this.context = context;
        this.clickListener = clickListener;
    }

    public final DefaultPicModel getImage(int pos) {
        // Throws IndexOutOfBoundsException for a position outside the list, including NO_POSITION
        // (-1).
        return images.get(pos);
    }

    @Override
    public final ImageGalleryAdapter$MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_image, parent, false);
        ImageGalleryAdapter$MyViewHolder myViewHolder = new ImageGalleryAdapter$MyViewHolder(this, rootView);

        rootView.setOnClickListener(new ImageGalleryAdapter$1(this, myViewHolder));
        // The long-click handler returns true, so a long press does not also fire the click.
        rootView.setOnLongClickListener(new ImageGalleryAdapter$2(this, myViewHolder));

        return myViewHolder;
    }

    @Override
    public final void onBindViewHolder(ImageGalleryAdapter$MyViewHolder holder, int position) {
        // Rows are recycled, so both the name and the image load are set on each bind; Glide's
        // into() cancels any earlier request on the same view.
        DefaultPicModel defaultPicModel = images.get(position);
        holder.txtName.setText(defaultPicModel.getName());

        ((GlideRequests) Glide.with(context)).load(defaultPicModel.getUrl())
                .placeholder(new ColorDrawable(context.getResources().getColor(R.color.colorPlaceholder)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .setThumbnailSize(250, 250)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.imgPic);
    }

    @Override
    public final int getItemCount() {
        return images.size();
    }
}
