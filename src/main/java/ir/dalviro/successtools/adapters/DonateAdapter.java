/*
 * Lists donation entries in a RecyclerView, each row showing an image, a title and a download
 * label from a DonateModel. Each holder is built once, with its views bound and click handlers on
 * both the whole row and the download label. Both handlers send the holder's current adapter
 * position to the shared OnItemActionListener. onBindViewHolder refills the recycled views for a
 * position and starts a Glide load of a 250 by 250 thumbnail into the image view.
 */
package ir.dalviro.successtools.adapters;

import android.content.Context;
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
import ir.dalviro.successtools.models.DonateModel;
import ir.dalviro.successtools.utils.GlideRequests;

import java.util.List;

public final class DonateAdapter extends RecyclerView.Adapter<DonateAdapter.MyViewHolder> {

    private List<DonateModel> items;

    private Context context;

    /**
     * Must be set before any tap, since both handlers of every row call it.
     */
    OnItemActionListener mListener;

    public DonateAdapter(List<DonateModel> models, Context context, OnItemActionListener listener) {
        this.items = models;
        this.context = context;
        mListener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.store_item_img_pic)
        ImageView imgPic;

        @BindView(R.id.store_item_txt_title)
        TextView txtTitle;

        @BindView(R.id.store_txt_download)
        TextView txtDownload;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_donate, parent, false);

        final MyViewHolder viewHolder=new MyViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(viewHolder.getAdapterPosition());
            }
        });
        // The label gets its own handler so that taps on it also reach the listener; it reports
        // the same position as a tap on the row.
        viewHolder.txtDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(viewHolder.getAdapterPosition());

            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        DonateModel model = items.get(position);

        holder.txtTitle.setText(model.getMsg());
        // The label is filled on every bind and never hidden, so an empty button message still
        // leaves a visible, empty label.
        holder.txtDownload.setText(model.getBtnMsg());
        ((GlideRequests) Glide.with(context))
                .loadFromString(model.getImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .setThumbnailSize(250, 250)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.imgPic);

    }

    @Override
    public int getItemCount() {
        // The count comes from the list passed to the constructor, which this adapter never
        // replaces.
        return items.size();
    }

}
