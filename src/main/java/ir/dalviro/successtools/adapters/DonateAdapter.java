package ir.dalviro.successtools.adapters;

import android.content.Context;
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

import ir.dalviro.successtools.models.DonateModel;
import ir.dalviro.successtools.utils.GlideRequests;

import java.util.List;

public final class DonateAdapter extends da<DonateAdapter.MyViewHolder> {

    private List<DonateModel> items;

    private Context context;

    /**
     * Must be non-null before any row is clicked.
     */
    OnItemActionListener mListener;

    public class MyViewHolder extends ec{
        @BindView(2131296664)
        ImageView imgPic;

        @BindView(2131296665)
        TextView txtTitle;

        @BindView(2131296666)
        TextView txtDownload;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.a(this, view);
        }
    }

    @Override
    public MyViewHolder a(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(2131493014, parent, false);

        final MyViewHolder viewHolder=new MyViewHolder(itemView);
        // The row and the download text both report the same event, so the listener cannot tell
        // which was pressed.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(viewHolder.e());
            }
        });
        viewHolder.txtDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(viewHolder.e());

            }
        });
        return viewHolder;
    }

    @Override
    public void a(final MyViewHolder holder, int position) {

        // Text and image are rebound on every call, and the image is requested at 250 by 250
        // pixels.
        DonateModel model = items.get(position);

        holder.txtTitle.setText(model.getMsg());
        // Set on every bind so a recycled holder never shows another row's text.
        holder.txtDownload.setText(model.getBtnMsg());
        ((GlideRequests) e_2.b(context))
                .loadFromString(model.getImgUrl())
                .diskCacheStrategy(t.a)
                .override(250, 250)
                .transition(com.bumptech.glide.load.d.c.c_2.c())
                .into(holder.imgPic);

    }

    @Override
    public int a() {
        return items.size();
    }

}
