package ir.dalviro.successtools.adapters;

import android.content.Context;
import android.graphics.Color;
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

import ir.dalviro.successtools.models.DreamCatModel;
import ir.dalviro.successtools.ui.swipe.ItemStateListener;
import ir.dalviro.successtools.utils.GlideRequests;

import java.util.List;

public final class DreamCatAdapter extends da<DreamCatAdapter.MyViewHolder> {

    private List<DreamCatModel> items;

    private Context context;

    OnItemActionListener listener;

    /**
     * Shows ItemStateListener callbacks as a background highlight on the row.
     */
    public class MyViewHolder extends ec implements ItemStateListener {
        @BindView(2131296410)
        ImageView dreamCatItemImgPic;

        @BindView(2131296412)
        TextView dreamCatItemTxtTitle;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.a(this, view);
        }

        @Override
        public void onItemSelected() {
            // Light gray marks the row while it is selected.
            a.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // Colour 0 is fully transparent, which removes the highlight.
            a.setBackgroundColor(0);
        }
    }

    public DreamCatAdapter(List<DreamCatModel> models, Context context, OnItemActionListener listener) {
        this.items = models;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public MyViewHolder a(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(2131492950, parent, false);

        final MyViewHolder holder = new MyViewHolder(itemView);
        // Only the row is clickable, and listener must be non-null by then.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(holder.e());
            }
        });
        return holder;
    }

    @Override
    public void a(final MyViewHolder holder, int position) {

        DreamCatModel model = items.get(position);

        holder.dreamCatItemTxtTitle.setText(model.getName());

        ((GlideRequests) e_2.b(context))
                .loadFromString(model.getPic())
                .placeholder(new ColorDrawable(context.getResources().getColor(2131099697)))
                .diskCacheStrategy(t.e)
                .transition(com.bumptech.glide.load.d.c.c_2.c())
                .into(holder.dreamCatItemImgPic);


    }

    /**
     * Replaces the list reference, and later counts and binds use the new list.
     */
    public void setItems(List<DreamCatModel> items) {
        this.items = items;
    }

    @Override
    public int a() {
        return items.size();
    }

    public DreamCatModel getItem(int position){
        // Any failure, including a position outside the list, returns null instead of throwing, so
        // callers must check for null.
        try {
            return items.get(position);
        }catch (Exception e){
            return null;
        }
    }

}
