/*
 * Builds one child view per adapter item, with no view reuse, and lays them left to right shifted
 * by scrollX. Each child is measured at its own width and at the list's full height. A drag moves
 * scrollX inside the content width found by the last layout and asks for a new layout; a tap maps
 * the touch x to a child. Any data change rebuilds every child, so totalWidth is only current
 * after the next layout pass.
 */
package com.ELROREN;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays its rows out side by side and scrolls sideways; a tap on a row calls the item
 * click listener with the row's position.
 */
public class HorizontialListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	/**
	 * scrollX is how far, in pixels, the content is shifted left; totalWidth is the summed child
	 * width from the last onLayout.
	 */
	private int scrollX, totalWidth;
	private final GestureDetector gestures;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			populate();
		}

		@Override
		public void onInvalidated() {
			populate();
		}
	};

	public HorizontialListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// A positive dx drags the content left. With totalWidth 1000, width 400 and
				// scrollX 550, a dx of 100 gives min(650, 600) = 600. If the content is narrower
				// than the view, the upper bound is negative and max pins scrollX to 0.
				scrollX = Math.max(0, Math.min(scrollX + (int) dx, totalWidth - getWidth()));
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						// The child index equals the adapter position because populate appends one
						// child per item in adapter order.
						performItemClick(child, i, adapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter a) {
		if (adapter != null) adapter.unregisterDataSetObserver(observer);
		adapter = a;
		if (adapter != null) adapter.registerDataSetObserver(observer);
		// Starting the new adapter at offset 0 keeps a shorter list from opening past its end.
		scrollX = 0;
		populate();
	}

	private void populate() {
		removeAllViewsInLayout();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			View child = adapter.getView(i, null, this);
			LayoutParams lp = child.getLayoutParams();
			addViewInLayout(child, -1, lp != null ? lp : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			// An UNSPECIFIED width lets each row take its natural width, while its height is
			// forced to this view's measured height.
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), h);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int x = -scrollX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		// x ends at the sum of the widths minus scrollX, so adding scrollX back gives the full
		// content width.
		totalWidth = x + scrollX;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestures.onTouchEvent(event);
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}
}
