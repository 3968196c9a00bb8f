/*
 * Draws a one-pixel divider after every item except the last. getItemOffsets reserves the pixel
 * below or to the right of each item, and onDraw paints a rectangle into that gap for each
 * laid-out child. isLast, shared by both, decides which items get no gap. The colour is read from
 * a resource once, at construction.
 */
package com.radish.baselibrary.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.caltavo.questionbank.R;

/**
 * A one-pixel line between the items of a list. The orientation is the line's own:
 * {@link RecyclerView#HORIZONTAL} (0) draws horizontal lines between the rows of a vertical list,
 * {@link RecyclerView#VERTICAL} (1) vertical lines between the columns of a horizontal one.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    /**
     * Thickness in pixels; both the reserved gap and the drawn rectangle use it.
     */
    private final int size = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecycleViewDivider(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(ContextCompat.getColor(context, R.color.c_D1D1D1));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // An item with no adapter position is treated like the last one and gets no gap.
        if (isLast(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.HORIZONTAL) {
                // Bottom edge plus margin is where the reserved gap starts; adding the translation
                // keeps the line with the item while it moves. For example, bottom 200, margin 8
                // and no translation fill y 208 to 209.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // Spans the list's width inside its horizontal padding.
                c.drawRect(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                // Same rule on the x axis: right edge plus margin plus translation.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop(),
                        left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }

    private boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, position 4 is last. The count comes from the layout state, not the
        // adapter.
        return position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1;
    }
}
