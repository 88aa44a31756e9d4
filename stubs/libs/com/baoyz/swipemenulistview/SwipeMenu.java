// Stand-in for the SwipeMenuListView library (not served by the registry at the versions asked):
// only the members the legacy screens call. Written for this project from its callers.
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/** The buttons of one row's swipe menu. */
public class SwipeMenu {

	final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() {
		return items;
	}
}
