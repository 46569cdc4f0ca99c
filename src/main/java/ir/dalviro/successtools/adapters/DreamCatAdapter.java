/*
 * Lists dream categories in a RecyclerView, one row each with a picture and a name. The view
 * holder is also an ItemStateListener, so whatever calls those methods can tint a row light gray
 * and later reset it. Each row gets one click handler, created with it, that sends the holder's
 * current adapter position to the OnItemActionListener. Binding fills the name and starts a Glide
 * load with a placeholder color. getItem turns any failed lookup into null instead of an
 * exception.
 */
package ir.dalviro.successtools.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.models.DreamCatModel;
import ir.dalviro.successtools.ui.swipe.ItemStateListener;
import ir.dalviro.successtools.utils.GlideRequests;

import java.util.List;

public final class DreamCatAdapter extends RecyclerView.Adapter<DreamCatAdapter.MyViewHolder> {

    private List<DreamCatModel> items;

    private Context context;

    OnItemActionListener listener;

    /**
     * Implements ItemStateListener so that the row itself shows whether it is selected.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements ItemStateListener {
        @BindView(R.id.dream_cat_item_img_pic)
        ImageView dreamCatItemImgPic;

        @BindView(R.id.dream_cat_item_txt_title)
        TextView dreamCatItemTxtTitle;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onItemSelected() {
            // A light gray background marks the row while it is selected.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // 0 is a fully transparent color, so the row shows whatever lies behind it rather than
            // any background it had before onItemSelected.
            itemView.setBackgroundColor(0);
        }
    }

    public DreamCatAdapter(List<DreamCatModel> models, Context context, OnItemActionListener listener) {
        this.items = models;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dream_cat, parent, false);

        final MyViewHolder holder = new MyViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the adapter position at tap time, which can be -1 during removal; getItem
                // below returns null for such a position.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        DreamCatModel model = items.get(position);

        holder.dreamCatItemTxtTitle.setText(model.getName());

        ((GlideRequests) Glide.with(context))
                .loadFromString(model.getPic())
                .placeholder(new ColorDrawable(context.getResources().getColor(R.color.colorPlaceholder)))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.dreamCatItemImgPic);


    }

    /**
     * Replaces only the reference and sends no change notice, so the caller must refresh the
     * RecyclerView.
     */
    public void setItems(List<DreamCatModel> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Any exception from the lookup, such as a null list or an index the list rejects (e.g. -1, or
     * 3 in a list of three items), yields null, so callers must check for null.
     */
    public DreamCatModel getItem(int position){
        try {
            return items.get(position);
        }catch (Exception e){
            return null;
        }
    }

}
