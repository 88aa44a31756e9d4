// Stand-in for the SimpleSideDrawer library (no registry serves it): a drawer laid over the
// activity's content on its right edge, shown and hidden by toggleRightDrawer(); only the members
// the legacy screens call. Written for this project from its callers.
package com.navdrawer;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SimpleSideDrawer {

	private final Activity activity;
	private View drawer;

	public SimpleSideDrawer(Activity activity) {
		this.activity = activity;
	}

	public void setRightBehindContentView(int layout) {
		ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		drawer = LayoutInflater.from(activity).inflate(layout, root, false);
		drawer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
		drawer.setVisibility(View.GONE);
		root.addView(drawer);
	}

	public View findViewById(int id) {
		return drawer.findViewById(id);
	}

	public void toggleRightDrawer() {
		drawer.setVisibility(isClosed() ? View.VISIBLE : View.GONE);
	}

	public boolean isClosed() {
		return drawer.getVisibility() != View.VISIBLE;
	}
}
