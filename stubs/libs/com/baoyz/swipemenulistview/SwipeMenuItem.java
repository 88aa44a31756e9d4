// Stand-in for the SwipeMenuListView library (not served by the registry at the versions asked):
// only the members the legacy screens call. Written for this project from its callers.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** One button of a row's swipe menu: a background, an icon and a width in pixels. */
public class SwipeMenuItem {

	private final Context context;
	Drawable background, icon;
	int width;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void setIcon(int resId) {
		icon = context.getResources().getDrawable(resId, context.getTheme());
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
