/*
 * Reserves a gap after each row except the last and paints a line of the divider color into that
 * gap. getItemOffsets and onDraw both use isLast, so a row gets a line exactly where it got a gap.
 * The orientation passed in decides whether the gap sits below the row or to its right.
 */
package com.km.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.km.ui.R;

/**
 * A line of the divider color after every row but the last: below it in a vertical list, to its
 * right in a horizontal one.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    /**
     * Filled with the divider color in the constructor and reused for every line drawn.
     */
    private final Paint paint = new Paint();

    /**
     * orientation is LinearLayoutManager.VERTICAL or HORIZONTAL; size the line's thickness in
     * pixels.
     */
    public DividerDecoration(Context context, int orientation, int size) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(context.getResources().getColor(R.color.km_ui_divider_color));
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Counted as last: the final adapter position, a view with no adapter position (NO_POSITION),
     * and any view when the list has no adapter. Such views get neither a gap nor a line.
     */
    private boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            // Only the bottom edge grows, by size pixels; onDraw starts the line at the child's
            // bottom so it fills this gap.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Walks only the attached children, so lines are drawn for the rows on screen, not for
        // every adapter item.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom();
                // Spans the list's width inside its horizontal padding and runs from the row's
                // bottom down size pixels; a bottom of 200 with size 2 fills 200 to 202.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                int left = child.getRight();
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
