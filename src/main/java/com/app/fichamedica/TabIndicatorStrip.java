/*
 * Horizontal layout of tab title views that paints a colored bar under the selected tab and a
 * full-width bottom border. Its owner calls setScrollPosition with the current page and scroll
 * fraction. onDraw then slides the bar and blends its color between the current tab and the next
 * one. Colors come from a custom TabColorizer when one is set, otherwise from a built-in list that
 * repeats.
 */
package com.app.fichamedica;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.app.fichamedica.SlidingTabLayout.TabColorizer;

class TabIndicatorStrip extends LinearLayout {

    private static final int DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS = 0;
    /**
     * Alpha 0x26 is 38 out of 255, so the divider color is the theme foreground at about 15%
     * opacity.
     */
    private static final byte DEFAULT_DIVIDER_COLOR_ALPHA = 0x26;
    private static final int DEFAULT_SELECTED_INDICATOR_THICKNESS_DIPS = 3;
    private static final int DEFAULT_SELECTED_INDICATOR_COLOR = 0xFF33B5E5;

    private final int bottomBorderThickness;
    private final Paint bottomBorderPaint;

    private final int selectedIndicatorThickness;
    private final Paint selectedIndicatorPaint;

    private final int dividerColor;

    private final DefaultTabColorizer defaultTabColorizer;
    private TabColorizer customTabColorizer;

    private int selectedPosition;
    private float positionOffset;

    TabIndicatorStrip(Context context) {
        this(context, null);
    }

    TabIndicatorStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout skips onDraw by default as a container. This makes onDraw run so the
        // indicator gets painted.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        // Resolves the theme's foreground color, following references, so outValue.data holds the
        // color value itself.
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        final int themeForegroundColor = outValue.data;

        dividerColor = withAlpha(themeForegroundColor, DEFAULT_DIVIDER_COLOR_ALPHA);

        defaultTabColorizer = new DefaultTabColorizer();
        defaultTabColorizer.setIndicatorColors(DEFAULT_SELECTED_INDICATOR_COLOR);

        // Dips become pixels by density. With the default of 0 dips the border is 0 pixels tall,
        // so its rect draws nothing.
        bottomBorderThickness = (int) (DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(dividerColor);

        // For example, 3 dips at density 2.0 give 6 pixels; the int cast drops any fraction.
        selectedIndicatorThickness = (int) (DEFAULT_SELECTED_INDICATOR_THICKNESS_DIPS * density);
        selectedIndicatorPaint = new Paint();
    }

    void setCustomTabColorizer(TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    /**
     * The given colors are used in turn by tab position and wrap around.
     */
    void setSelectedIndicatorColors(int... colors) {
        // Make sure that the custom colorizer is removed
        customTabColorizer = null;
        defaultTabColorizer.setIndicatorColors(colors);
        invalidate();
    }

    /**
     * positionOffset is the fraction of the way from position toward the next tab. Invalidating
     * redraws the bar at its new place.
     */
    void setScrollPosition(int position, float positionOffset) {
        selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final TabColorizer tabColorizer = customTabColorizer != null
                ? customTabColorizer
                : defaultTabColorizer;

        // Thick colored underline below the current selection
        if (childCount > 0) {
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // Blending and sliding happen only mid-scroll and only when a next tab exists, so the
            // last tab never reads past the children.
            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // blendColors returns nextColor at offset 1 and the current color at offset 0.
                    color = blendColors(nextColor, color, positionOffset);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // Each edge is interpolated linearly. Left 0, next left 200 and offset 0.25 give
                // 0.25*200 + 0.75*0 = 50.
                left = (int) (positionOffset * nextTitle.getLeft() +
                        (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() +
                        (1.0f - positionOffset) * right);
            }

            selectedIndicatorPaint.setColor(color);

            // The bar fills the bottom selectedIndicatorThickness pixels of the strip, between
            // left and right.
            canvas.drawRect(left, height - selectedIndicatorThickness, right,
                    height, selectedIndicatorPaint);
        }

        // Thin underline along the entire bottom edge
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
    }

        /**
         * Set the alpha value of the {@code color} to be the given {@code alpha} value.
         */
    private static int withAlpha(int color, byte alpha) {
        // Only the alpha is replaced; red, green and blue are kept from color.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));   
    
        }

        /**
         * Blend {@code color1} and {@code color2} using the given ratio.
         *
         * @param ratio of which to blend. 1.0 will return {@code color1}, 0.5 will give an even blend,
         *              0.0 will return {@code color2}.
         */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        // Each channel is truncated to int, and the result is fully opaque whatever the inputs'
        // alpha. For example, red values 200 and 100 at ratio 0.25 give 0.25*200 + 0.75*100 = 125.
        return Color.rgb((int) r, (int) g, (int) b);
    }

    private static class DefaultTabColorizer implements TabColorizer {

        private int[] colors;

        @Override
        public final int getIndicatorColor(int position) {
            // Colors repeat by position, so with three colors position 4 uses index 1. The array
            // must hold at least one color, because modulo by zero throws.
            return colors[position % colors.length];
        }

        void setIndicatorColors(int... colors) {
            this.colors = colors;
        }

    }

}
