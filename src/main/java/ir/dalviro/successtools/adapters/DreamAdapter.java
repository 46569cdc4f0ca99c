/*
 * Shows dream entries in a RecyclerView as a picture with an optional line of text. Holders are
 * inflated from the dream item layout and get a single row click handler that passes the holder's
 * current adapter position to the OnItemActionListener. Binding hides the text when the message is
 * shorter than two characters and loads the picture through Glide from a URI parsed from the
 * entry's picture string. setItems swaps the backing list without notifying the RecyclerView, so
 * the caller must trigger a refresh.
 */
package ir.dalviro.successtools.adapters;

import android.content.Context;
import android.net.Uri;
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
import ir.dalviro.successtools.models.DreamModel;
import ir.dalviro.successtools.utils.GlideRequests;

import java.util.List;

public final class DreamAdapter extends RecyclerView.Adapter<DreamAdapter.MyViewHolder> {

    private List<DreamModel> items;

    private Context context;

    /**
     * Used only inside onBindViewHolder and holds the URI of the last row bound; it is not tied to
     * any one row.
     */
    private Uri picUri;

    OnItemActionListener listener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dream_item_img_pic)
        ImageView dreamItemImgPic;

        @BindView(R.id.dream_list_item_txt_title)
        TextView dreamCatItemTxtTitle;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public DreamAdapter(List<DreamModel> models, Context context, OnItemActionListener listener) {
        this.items = models;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dream, parent, false);

        final MyViewHolder holder = new MyViewHolder(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position when the row is tapped, so it stays right after the holder is
                // recycled for another entry.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        DreamModel model = items.get(position);
        // getMessage() is called with no null check, so every model needs a non-null message; "Hi"
        // (length 2) shows the title and "A" hides it with GONE.
        if (model.getMessage().length() > 1) {
            holder.dreamCatItemTxtTitle.setText(model.getMessage());
            holder.dreamCatItemTxtTitle.setVisibility(View.VISIBLE);
        } else {
            holder.dreamCatItemTxtTitle.setVisibility(View.GONE);
        }

        picUri = Uri.parse(model.getPic());

        if (picUri != null) {
            ((GlideRequests) Glide.with(context))
                    .loadFromUri(picUri)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.dreamItemImgPic);
        }


    }

    /**
     * Replaces only the reference; getItemCount and later binds use the new list once the caller
     * tells the adapter that its data changed.
     */
    public void setItems(List<DreamModel> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
