/*
 * Adds spacing around RecyclerView grid items by column. The first positionOffset adapter
 * positions get zero offsets, and each column's left and right shares are set so that every gap is
 * equal.
 */
package ir.dalviro.successtools.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount = 2;
    private int spacing;
    private boolean includeEdge;
    private int positionOffset;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, int positionOffset) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.positionOffset = positionOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - positionOffset;

        if (position >= 0) {
            int column = position % spanCount;

            // Without edges, spanCount 3 and spacing 30 give left/right 0/20, 10/10 and 20/0, so
            // each inner gap sums to 30 and the outer edges get none.
            if (!includeEdge) {
                outRect.left = spacing * column / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            } else {
                // With edges, the same values give 30/10, 20/20 and 10/30, so the outer edges and
                // the inner gaps all get 30.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            }
        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
