/*
 * Shows ads in a RecyclerView, one row each with an icon, a message and an optional action button.
 * onCreateViewHolder inflates and wires each holder once, and both the row and its button send the
 * holder's current adapter position to the same OnItemActionListener, so the listener cannot tell
 * which of the two was tapped. onBindViewHolder then fills a recycled row from the AdsModel at a
 * position and starts a Glide load of the icon. The list reference passed in is kept as is, so
 * getItemCount and getItem read whatever it holds at the time of the call.
 */
package ir.dalviro.successtools.adapters;

import android.content.Context;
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
import ir.dalviro.successtools.models.AdsModel;
import ir.dalviro.successtools.utils.GlideRequests;

import java.util.List;

public final class AdsHorizintalAdapter extends RecyclerView.Adapter<AdsHorizintalAdapter.MyViewHolder> {

    private List<AdsModel> items;

    private Context context;

    /**
     * Shared by every row's click handlers, so it must be non-null before the first tap.
     */
    OnItemActionListener mListener;

    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ho_ad_item_img_pic)
        ImageView imgPic;

        @BindView(R.id.ho_ad_item_txt_name)
        TextView txtName;

        @BindView(R.id.ho_ad_item_btn_ok)
        TextView btnOk;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public AdsHorizintalAdapter(List<AdsModel> models, Context context,OnItemActionListener listener) {
        this.items = models;
        this.context = context;
        mListener=listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ads_horizontal, parent, false);

        final MyViewHolder viewHolder=new MyViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured here, because a recycled
                // holder shows many positions over its life; while a row is being removed it can
                // be RecyclerView.NO_POSITION (-1).
                mListener.onItemClick(viewHolder.getAdapterPosition());
            }
        });
        viewHolder.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(viewHolder.getAdapterPosition());

            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        AdsModel model = items.get(position);

        holder.txtName.setText(model.getMsg());

        // A label needs at least two characters to show the button: "OK" (length 2) shows it,
        // while null, "" or one character hides it. Both branches set visibility because a
        // recycled row that hid the button must show it again for an ad that has a label.
        if (model.getBtnMsg() != null && model.getBtnMsg().length() > 1) {
            holder.btnOk.setText(model.getBtnMsg());
            holder.btnOk.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the row.
            holder.btnOk.setVisibility(View.GONE);
        }

        ((GlideRequests) Glide.with(context))
                .loadFromString(model.getIconUrl())
                .placeholder(new ColorDrawable(context.getResources().getColor(R.color.colorPlaceholder)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.imgPic);


    }

    /**
     * Passes the position straight to the list with no range check, so a stale position such as -1
     * is the list's to reject.
     */
    public AdsModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
