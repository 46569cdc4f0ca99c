/*
 * Shows a reorderable list of dream categories, each row with a title and a picture loaded through
 * Glide. onCreateViewHolder wires a click listener per row, onBindViewHolder fills the row and
 * attaches a touch listener to the sort handle, and onItemMove swaps entries in the list. The list
 * passed in is the same reference getDreamCats returns, so the caller sees the reordered data in
 * place.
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
import ir.dalviro.successtools.models.DreamCatModel;
import ir.dalviro.successtools.ui.swipe.ItemDismissListener;
import ir.dalviro.successtools.ui.swipe.ItemMoveListener;
import ir.dalviro.successtools.utils.GlideRequests;

import java.util.Collections;
import java.util.List;

/**
 * DreamCatEdite adapter
 */

public final class DreamCatEditeAdapter extends RecyclerView.Adapter<DreamCatEditeAdapter$MyViewHolder>
        implements ItemMoveListener {

    private List<DreamCatModel> dreamCats;
    private Context context;
    /**
     * Read by the row click handler, which passes it adapter positions.
     */
    OnItemActionListener clickListener;
    /**
     * Read by the sort-handle touch handler, which calls onItemDismiss with the holder when a
     * press starts.
     */
    final ItemDismissListener dragStartListener;

    public DreamCatEditeAdapter(List<DreamCatModel> dreamCats, Context context,
                                OnItemActionListener clickListener,
                                ItemDismissListener dragStartListener) {
        this.dragStartListener   = dragStartListener;
        this.dreamCats          = dreamCats;
        this.context            = context;
        this.clickListener       = clickListener;
    }

    public final List<DreamCatModel> getDreamCats() {
        return dreamCats;
    }

    @Override
    public final DreamCatEditeAdapter$MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dream_cat_edite, parent, false);
        DreamCatEditeAdapter$MyViewHolder myViewHolder = new DreamCatEditeAdapter$MyViewHolder(this, rootView);
        // Set once per created view; the position is resolved at click time, so it stays correct
        // after rows move.
        rootView.setOnClickListener(new DreamCatEditeAdapter$1(this, myViewHolder));
        return myViewHolder;
    }

    @Override
    public final void onBindViewHolder(DreamCatEditeAdapter$MyViewHolder holder, int position) {
        DreamCatModel dreamCat = dreamCats.get(position);

        holder.dreamCatItemTxtTitle.setText(dreamCat.getName());

        ((GlideRequests) Glide.with(context)).load(dreamCat.getPic())
                .placeholder(new ColorDrawable(context.getResources().getColor(R.color.colorPlaceholder)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.dreamCatItemImgPic);

        // Set on every bind, replacing any earlier listener on a recycled handle.
        holder.dreamCatItemImgSort.setOnTouchListener(new DreamCatEditeAdapter$2(this, holder));
    }

    @Override
    public final int getItemCount() {
        return dreamCats.size();
    }

    public final DreamCatModel getDreamCat(int pos) {
        return dreamCats.get(pos);
    }

    @Override
    public final boolean onItemMove(int fromPosition, int toPosition) {

        // Example: with [A, B, C], a move from 0 to 1 gives [B, A, C], notifyItemMoved animates
        // that row, and returning true accepts the move.
        Collections.swap(dreamCats, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }
}
