// Stand-in for the PullToRefreshListView library (no registry serves it): a ListView that calls
// its OnRefreshListener when the list, scrolled to its top, is pulled down far enough; only the
// members the legacy screens call. Written for this project from its callers.
package eu.erikw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class PullToRefreshListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private OnRefreshListener listener;
	private boolean refreshing;
	private float downY = -1;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener l) {
		listener = l;
	}

	/** Ends the refreshing state: the next pull refreshes again. */
	public void onRefreshComplete() {
		refreshing = false;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	private boolean atTop() {
		return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = atTop() ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			// a pull of a fifth of the list's height (at least 60 dp) starts a refresh
			float pull = Math.max(getHeight() / 5f, 60 * getResources().getDisplayMetrics().density);
			if (downY >= 0 && ev.getY() - downY > pull && !refreshing && listener != null) {
				refreshing = true;
				downY = -1;
				listener.onRefresh();
				return true;
			}
			downY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}
}
