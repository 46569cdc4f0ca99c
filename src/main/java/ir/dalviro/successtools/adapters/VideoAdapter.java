/*
 * Lists ad entries as video rows, each with a message title and an icon loaded from its URL
 * through Glide. Row clicks report the current position to clickListener, and getAd maps it back
 * to the entry; notifyItemsAdded announces entries appended to the shared list, and onItemMove
 * swaps two entries in place.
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
import ir.dalviro.successtools.models.AdsModel;
import ir.dalviro.successtools.ui.swipe.ItemMoveListener;
import ir.dalviro.successtools.utils.GlideRequests;

import java.util.Collections;
import java.util.List;

/**
 * Video adapter
 */

public final class VideoAdapter extends RecyclerView.Adapter<VideoAdapter$MyViewHolder>
        implements ItemMoveListener {

    /**
     * Stored by reference, so entries the caller adds to this list appear only after a matching
     * notifyItemsAdded call.
     */
    private List<AdsModel> ads;
    private Context context;
    OnItemActionListener clickListener;

    public VideoAdapter(List<AdsModel> ads, Context context,
                        OnItemActionListener clickListener) {

        this.ads                = ads;
        this.context            = context;
        this.clickListener      = clickListener;
    }

    @Override
    public final VideoAdapter$MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        VideoAdapter$MyViewHolder myViewHolder = new VideoAdapter$MyViewHolder(this, rootView);
        rootView.setOnClickListener(new VideoAdapter$1(this, myViewHolder));
        return myViewHolder;
    }

    @Override
    public final void onBindViewHolder(VideoAdapter$MyViewHolder holder, int position) {
        // The title and the icon are both set on each bind because rows are recycled; into()
        // replaces any earlier Glide request on that view.
        AdsModel adsModel = ads.get(position);

        holder.dreamCatItemTxtTitle.setText(adsModel.getMsg());

        ((GlideRequests) Glide.with(context)).load(adsModel.getIconUrl())
                .placeholder(new ColorDrawable(context.getResources().getColor(R.color.colorPlaceholder)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.dreamCatItemImgPic);

    }

    @Override
    public final int getItemCount() {
        return ads.size();
    }

    public final AdsModel getAd(int pos) {
        return ads.get(pos);
    }

    /**
     * Tells the list that the items from fromPosition up to (not including) toPosition were
     * appended.
     */
    public final void notifyItemsAdded(int fromPosition, int toPosition) {
        // Example: appending five items to a list of ten gives fromPosition 10 and toPosition 15,
        // so the range starts at 10 with a count of 5.
        notifyItemRangeInserted(fromPosition, toPosition - fromPosition);
    }

    @Override
    public final boolean onItemMove(int fromPosition, int toPosition) {

        // Example: [A, B, C] with a move from 1 to 2 becomes [A, C, B], and returning true accepts
        // the move.
        Collections.swap(ads, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }
}
