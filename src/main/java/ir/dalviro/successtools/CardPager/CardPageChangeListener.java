/*
 * Shrinks and lowers each pager page by how far it sits from the front. The pager calls
 * transformPage for every visible page while it scrolls. The method sets the page's scale, and
 * when the page holds a title_card CardView it also sets that card's elevation from the adapter's
 * base value.
 */
package ir.dalviro.successtools.CardPager;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * ViewBoardActivity's page transformer: the card in front is full size and raised, the cards
 * beside it shrink and sink back to the adapter's base elevation as they move away.
 */
public class CardPageChangeListener implements ViewPager.PageTransformer {

    private static final float MAX_ELEVATION_FACTOR = 4;
    private static final float MIN_SCALE = 0.9f;

    private final ViewPager viewPager;
    private final CardPagerAdapter adapter;

    public CardPageChangeListener(ViewPager viewPager, CardPagerAdapter adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
    }

    @Override
    public void transformPage(View page, float position) {
        // position is 0 for the page in front and grows to 1 (or -1) as a page moves aside
        float distance = Math.min(1f, Math.abs(position));
        // Scale falls linearly from 1 at the front to MIN_SCALE one page away. At position -0.5,
        // distance is 0.5 and scale is 1 - 0.1 * 0.5 = 0.95. Because distance is clamped to 1,
        // pages further off stay at 0.9.
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        CardView card = page.findViewById(ir.dalviro.successtools.R.id.title_card);
        if (card != null) {
            float base = adapter.getBaseElevation();
            // Elevation is base * (1 + 3 * (1 - distance)): 4 * base in front, 2.5 * base at
            // distance 0.5, and base once a page is a full page aside. A page without the card is
            // only scaled.
            card.setCardElevation(base + base * (MAX_ELEVATION_FACTOR - 1) * (1f - distance));
        }
    }
}
