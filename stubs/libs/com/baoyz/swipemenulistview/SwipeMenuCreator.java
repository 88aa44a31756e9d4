// Stand-in for the SwipeMenuListView library (not served by the registry at the versions asked):
// only the members the legacy screens call. Written for this project from its callers.
package com.baoyz.swipemenulistview;

/** Fills the menu shown when a row is swiped left. */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
