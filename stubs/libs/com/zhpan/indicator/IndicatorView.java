/*
 * Stand-in for the zhpan page-indicator view (library not served at a usable version): draws one
 * slider per page of the bound ViewPager2, the current one wider, and follows page changes.
 */
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Colours are fixed here (dark blue for the current page, light grey for the others), and the gap
 * between sliders always equals the normal width. The zhpan library takes both from setSliderColor
 * and setSliderGap instead.
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float normalWidth = 12f;
    private float checkedWidth = 36f;
    private float sliderHeight = 12f;
    private int pageSize;
    private int currentPosition;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderWidth(float normalWidth, float checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        requestLayout();
    }

    public void setSliderHeight(float sliderHeight) {
        this.sliderHeight = sliderHeight;
        requestLayout();
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setupWithViewPager(ViewPager2 viewPager) {
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        pageSize = adapter == null ? 0 : adapter.getItemCount();
        currentPosition = viewPager.getCurrentItem();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                invalidate();
            }
        });
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = pageSize == 0 ? 0 : checkedWidth + (pageSize - 1) * normalWidth + (pageSize - 1) * normalWidth;
        setMeasuredDimension((int) Math.ceil(width), (int) Math.ceil(sliderHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = 0;
        for (int i = 0; i < pageSize; i++) {
            float w = i == currentPosition ? checkedWidth : normalWidth;
            paint.setColor(i == currentPosition ? Color.rgb(4, 48, 75) : Color.LTGRAY);
            canvas.drawRoundRect(new RectF(x, 0, x + w, sliderHeight), sliderHeight / 2, sliderHeight / 2, paint);
            x += w + normalWidth;
        }
    }
}
