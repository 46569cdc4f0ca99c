package ir.dalviro.successtools.adapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.models.DreamModel;
import ir.dalviro.successtools.utils.GlideRequests;

/**
 * Dream list adapter
 */

public final class DreamListAdapter extends ArrayAdapter<DreamModel> {

    private Context context;
    /**
     * A field shared by every getView call and overwritten on each one.
     */
    private Uri picUri;

    public DreamListAdapter(Context context) {
        // Passes 0 as the layout because getView inflates its own layout. Items are supplied
        // through ArrayAdapter's add methods.
        super(context, 0);
        this.context = context;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder; // view lookup cache stored in tag

        // convertView is null only when no view is available to recycle.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dream_list, parent, false);

            // Cache the viewHolder object inside the fresh view
            viewHolder = new ViewHolder(convertView);

            // The else branch depends on every view created here carrying its holder as the tag.
            convertView.setTag(viewHolder);
        } else {
            // View is being recycled, retrieve the viewHolder object from tag
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Populate the data from the data object via the viewHolder object
        // into the template view.
        DreamModel dream = getItem(position);
        try {
            viewHolder.titleView.setText(dream.getMessage());
            viewHolder.messageView.setText(String.valueOf(dream.getId()));
        } catch (Exception ignored) {

        }
        // Parsed again on every call, even when the row is recycled.
        picUri = Uri.parse(dream.getPic());
        if (picUri != null) {
            ((GlideRequests) Glide.with(context)).load(picUri)
                    .placeholder(new ColorDrawable(context.getResources().getColor(R.color.colorPlaceholder)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewHolder.iconView);
        }
        // Return the completed view to render on screen
        return convertView;
    }
}
