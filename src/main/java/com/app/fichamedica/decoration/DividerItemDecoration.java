/*
 * Draws a divider drawable, read from the theme's listDivider attribute, between RecyclerView
 * items. getItemOffsets reserves a strip after each item as thick as the drawable's intrinsic
 * size, and onDraw paints the drawable into that strip. With VERTICAL the strip sits below each
 * child; with HORIZONTAL it sits to the right of each child. The orientation given at
 * construction, or later through setOrientation, chooses both the reserved strip and the drawing
 * path.
 */
package com.app.fichamedica.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Only one attribute is requested, so the drawable is read back at index 0.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable divider;
    private int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        this.divider = styledAttributes.getDrawable(0);
        // The TypedArray must be recycled once it has been read. The drawable taken from it stays
        // usable afterwards.
        styledAttributes.recycle();
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Only the two RecyclerView orientation constants are accepted. Any other value throws
        // before the field is assigned.
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView) {
        if (this.orientation == RecyclerView.VERTICAL) {
            drawVertical(canvas, recyclerView);
        } else {
            drawHorizontal(canvas, recyclerView);
        }
    }

    public void drawVertical(Canvas canvas, RecyclerView recyclerView) {
        int paddingLeft = recyclerView.getPaddingLeft();
        int right = recyclerView.getWidth() - recyclerView.getPaddingRight();
        int childCount = recyclerView.getChildCount();
        // Every attached child gets a divider, the last one included, and each divider spans the
        // padded width. For example, a child bottom of 200 with bottomMargin 8 and an intrinsic
        // height of 2 gives bounds from top 208 to bottom 210.
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
            int bottom = childAt.getBottom() + layoutParams.bottomMargin;
            int dividerBottom = this.divider.getIntrinsicHeight() + bottom;
            this.divider.setBounds(paddingLeft, bottom, right, dividerBottom);
            this.divider.draw(canvas);
        }
    }

    public void drawHorizontal(Canvas canvas, RecyclerView recyclerView) {
        int paddingTop = recyclerView.getPaddingTop();
        int bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
            // The divider starts after the right margin and spans the padded height. For example,
            // a right edge of 300 plus a margin of 4 gives a strip from 304 to 304 plus the
            // intrinsic width.
            int right = childAt.getRight() + layoutParams.rightMargin;
            int dividerRight = this.divider.getIntrinsicWidth() + right;
            this.divider.setBounds(right, paddingTop, dividerRight, bottom);
            this.divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect rect, int itemPosition, RecyclerView recyclerView) {
        // These offsets match the thickness that the draw methods use, so each divider lands in
        // space reserved for it rather than over the next item. itemPosition is not consulted, so
        // every item gets the same offset.
        if (this.orientation == RecyclerView.VERTICAL) {
            rect.set(0, 0, 0, this.divider.getIntrinsicHeight());
        } else {
            rect.set(0, 0, this.divider.getIntrinsicWidth(), 0);
        }
    }
}
