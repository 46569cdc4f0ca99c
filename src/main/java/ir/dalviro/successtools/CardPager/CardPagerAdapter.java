/*
 * Turns a list of dreams into pager pages. getCount and getItem read the list the adapter holds by
 * reference. Each page is a CardFragment whose arguments carry a copy of one dream's picture and
 * message plus the base elevation. FragmentStatePagerAdapter keeps only nearby fragments and saves
 * the rest, so each page has to rebuild itself from its arguments alone, not from the adapter or
 * the DreamModel.
 */
package ir.dalviro.successtools.CardPager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.database.AppDatabase;
import ir.dalviro.successtools.models.DreamModel;

import java.util.List;

/**
 * One card per dream (its picture and its message) for ViewBoardActivity's pager. Cards lie at
 * the base elevation; CardPageChangeListener lifts the one in front.
 */
public class CardPagerAdapter extends FragmentStatePagerAdapter {

    private final float baseElevation;
    private final List<DreamModel> dreams;
    private final Context context;
    private final AppDatabase database;

    public CardPagerAdapter(FragmentManager fragmentManager, float baseElevation, List<DreamModel> dreams,
                            Context context, AppDatabase database) {
        super(fragmentManager);
        this.baseElevation = baseElevation;
        // The list is kept by reference, not copied. A change made to it elsewhere changes
        // getCount and getItem, and the pager only notices after notifyDataSetChanged.
        this.dreams = dreams;
        this.context = context;
        this.database = database;
    }

    public float getBaseElevation() {
        return baseElevation;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount, and the position indexes the list
        // directly.
        return CardFragment.newInstance(dreams.get(position), baseElevation);
    }

    @Override
    public int getCount() {
        return dreams.size();
    }

    /**
     * A single dream card.
     */
    public static class CardFragment extends Fragment {

        /**
         * Whatever the card shows goes into the Bundle. A restored fragment is recreated through
         * its no-argument constructor with its saved arguments, so this method does not run again
         * for it.
         */
        static CardFragment newInstance(DreamModel dream, float elevation) {
            Bundle args = new Bundle();
            args.putString("pic", dream.getPic());
            args.putString("message", dream.getMessage());
            args.putFloat("elevation", elevation);
            CardFragment fragment = new CardFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.item_dream_card, container, false);
            CardView card = view.findViewById(R.id.title_card);
            // The card starts at the base elevation; CardPageChangeListener then overrides it as
            // the page scrolls.
            card.setCardElevation(getArguments().getFloat("elevation"));
            TextView message = view.findViewById(R.id.message);
            message.setText(getArguments().getString("message"));
            ImageView picture = view.findViewById(R.id.icon);
            // Glide.with(this) ties the image load to this fragment's lifecycle, so the load stops
            // when the page's fragment is destroyed.
            Glide.with(this).load(getArguments().getString("pic")).into(picture);
            return view;
        }
    }
}
