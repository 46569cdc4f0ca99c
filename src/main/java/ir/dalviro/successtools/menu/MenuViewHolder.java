/*
 * Base holder for drawer rows that turns a tap into a selection: it listens on its own item view
 * and calls selectItem on the adapter that MenuAdapter assigns when it creates the holder.
 */
package ir.dalviro.successtools.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;

abstract class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    MenuAdapter adapter;

    public MenuViewHolder(final View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(final View view) {
        adapter.selectItem(getAdapterPosition());
    }
}
