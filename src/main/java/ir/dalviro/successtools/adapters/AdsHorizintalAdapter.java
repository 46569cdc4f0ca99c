package ir.dalviro.successtools.adapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.da;
import android.support.v7.widget.ec;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.e_2;
import com.bumptech.glide.load.b.t;

import ir.dalviro.successtools.models.AdsModel;
import ir.dalviro.successtools.utils.GlideRequests;

import java.util.List;

/**
 * Keeps the caller's list itself rather than a copy.
 */
public final class AdsHorizintalAdapter extends da<AdsHorizintalAdapter.MyViewHolder> {

    private List<AdsModel> items;

    private Context context;

    /**
     * Must be non-null before any row is clicked.
     */
    OnItemActionListener mListener;

    public class MyViewHolder extends ec{
        @BindView(2131296466)
        ImageView imgPic;

        @BindView(2131296467)
        TextView txtName;

        @BindView(2131296465)
        TextView btnOk;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.a(this, view);
        }
    }

    public AdsHorizintalAdapter(List<AdsModel> models, Context context,OnItemActionListener listener) {
        this.items = models;
        this.context = context;
        mListener=listener;
    }

    @Override
    public MyViewHolder a(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(2131492958, parent, false);

        final MyViewHolder viewHolder=new MyViewHolder(itemView);
        // The row and its button report the same event to mListener, so the listener cannot tell
        // which was pressed.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(viewHolder.e());
            }
        });
        viewHolder.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(viewHolder.e());

            }
        });
        return viewHolder;
    }

    @Override
    public void a(final MyViewHolder holder, int position) {

        AdsModel model = items.get(position);

        holder.txtName.setText(model.getMsg());

        // A null, empty or one-character button message hides the button, and GONE also frees its
        // space.
        if (model.getBtnMsg() != null && model.getBtnMsg().length() > 1) {
            holder.btnOk.setText(model.getBtnMsg());
            // Visibility is set in both branches because a recycled holder may still carry the
            // other state.
            holder.btnOk.setVisibility(View.VISIBLE);
        } else {
            holder.btnOk.setVisibility(View.GONE);
        }

        ((GlideRequests) e_2.b(context))
                .loadFromString(model.getIconUrl())
                .placeholder(new ColorDrawable(context.getResources().getColor(2131099697)))
                .diskCacheStrategy(t.a)
                .transition(com.bumptech.glide.load.d.c.c_2.c())
                .into(holder.imgPic);


    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public AdsModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public int a() {
        return items.size();
    }


}
