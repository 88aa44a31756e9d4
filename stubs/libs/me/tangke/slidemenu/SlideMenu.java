// Stand-in for the SlideMenu library (no registry serves it): a layout holding a content view
// (role 0) and up to two menus (role 1 on the left, role 2 on the right) under it; open() slides
// the content aside to show a menu, a tap on the slid content closes it. Only the members the
// legacy screens call. Written for this project from its callers.
package me.tangke.slidemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class SlideMenu extends ViewGroup {

	public static final int ROLE_CONTENT = 0, ROLE_PRIMARY_MENU = 1, ROLE_SECONDARY_MENU = 2;

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int role;

		public LayoutParams(int width, int height, int role) {
			super(width, height);
			this.role = role;
		}
	}

	public SlideMenu(Context context) {
		super(context);
	}

	public SlideMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private View child(int role) {
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			if (v.getLayoutParams() instanceof LayoutParams && ((LayoutParams) v.getLayoutParams()).role == role) return v;
		}
		return null;
	}

	/** Slides the content left to show the secondary (right) menu, or right to show the primary. */
	public void open(boolean isSlideLeft, boolean isAnimated) {
		View menu = child(isSlideLeft ? ROLE_SECONDARY_MENU : ROLE_PRIMARY_MENU);
		if (menu != null) slideTo(isSlideLeft ? -menu.getWidth() : menu.getWidth(), isAnimated);
	}

	public void close(boolean isAnimated) {
		slideTo(0, isAnimated);
	}

	public boolean isOpen() {
		View content = child(ROLE_CONTENT);
		return content != null && content.getTranslationX() != 0;
	}

	private void slideTo(float x, boolean animated) {
		View content = child(ROLE_CONTENT);
		if (content == null) return;
		if (animated) content.animate().translationX(x).setDuration(250).start();
		else content.setTranslationX(x);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		View content = child(ROLE_CONTENT);
		if (ev.getAction() == MotionEvent.ACTION_DOWN && isOpen()
				&& ev.getX() >= content.getLeft() + content.getTranslationX()
				&& ev.getX() < content.getRight() + content.getTranslationX()) {
			close(true);
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return isOpen() || super.onTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
		int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST);
		int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			int lw = v.getLayoutParams().width;
			v.measure(lw >= 0 ? MeasureSpec.makeMeasureSpec(lw, MeasureSpec.EXACTLY)
					: lw == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY) : w, h);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			int role = v.getLayoutParams() instanceof LayoutParams ? ((LayoutParams) v.getLayoutParams()).role : ROLE_CONTENT;
			int left = role == ROLE_SECONDARY_MENU ? r - l - v.getMeasuredWidth() : 0;
			v.layout(left, 0, left + v.getMeasuredWidth(), v.getMeasuredHeight());
		}
	}
}
