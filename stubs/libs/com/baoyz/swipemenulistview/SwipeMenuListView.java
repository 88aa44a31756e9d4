// Stand-in for the SwipeMenuListView library (not served by the registry at the versions asked):
// only the members the legacy screens call. Written for this project from its callers.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows, swiped left, slide aside to show the menu the creator made; a tap on a
 * menu button calls the OnMenuItemClickListener with the row's position and the button's index.
 */
public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator creator;
	private OnMenuItemClickListener menuListener;
	private float downX, downY;
	private int downPosition;
	private boolean swiping;
	private Row openRow;

	/**
	 * Only this constructor exists here. The library also has constructors taking an AttributeSet,
	 * so this stub cannot be inflated from a layout file.
	 */
	public SwipeMenuListView(Context context) {
		super(context);
	}

	public void setMenuCreator(SwipeMenuCreator creator) {
		this.creator = creator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener l) {
		menuListener = l;
	}

	@Override
	public void setAdapter(final ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new BaseAdapter() {
			public int getCount() { return adapter.getCount(); }
			public Object getItem(int position) { return adapter.getItem(position); }
			public long getItemId(int position) { return adapter.getItemId(position); }
			public boolean isEnabled(int position) { return adapter.isEnabled(position); }
			public void registerDataSetObserver(DataSetObserver o) { adapter.registerDataSetObserver(o); }
			public void unregisterDataSetObserver(DataSetObserver o) { adapter.unregisterDataSetObserver(o); }

			public View getView(int position, View convertView, ViewGroup parent) {
				Row row = convertView instanceof Row ? (Row) convertView : null;
				View content = adapter.getView(position, row == null ? null : row.content, parent);
				if (row == null || row.content != content) row = new Row(getContext(), content);
				row.bind(position);
				return row;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			downPosition = pointToPosition((int) downX, (int) downY);
			swiping = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			if (!swiping && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
					&& Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				swiping = true;
			}
			if (swiping) return true;
			break;
		case MotionEvent.ACTION_UP:
			if (swiping) {
				swiping = false;
				View v = getChildAt(downPosition - getFirstVisiblePosition());
				if (openRow != null) openRow.close();
				if (ev.getX() < downX && v instanceof Row) ((Row) v).open();
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	/** A row: the adapter's view above its menu buttons, which sit on the right edge. */
	private class Row extends FrameLayout {
		final View content;
		final LinearLayout buttons;
		SwipeMenu menu;
		int position;

		Row(Context context, View content) {
			super(context);
			this.content = content;
			buttons = new LinearLayout(context);
			addView(buttons, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
			addView(content);
		}

		void bind(int position) {
			this.position = position;
			close();
			menu = new SwipeMenu();
			if (creator != null) creator.create(menu);
			buttons.removeAllViews();
			for (int i = 0; i < menu.items.size(); i++) {
				SwipeMenuItem item = menu.items.get(i);
				ImageView b = new ImageView(getContext());
				b.setBackground(item.background);
				b.setImageDrawable(item.icon);
				b.setScaleType(ImageView.ScaleType.CENTER);
				final int index = i;
				b.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// The row closes before the listener runs, and the boolean the listener
						// returns is ignored. In the library, returning false closes the menu and
						// true keeps it open.
						close();
						if (menuListener != null) menuListener.onMenuItemClick(Row.this.position, menu, index);
					}
				});
				buttons.addView(b, new LinearLayout.LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
			}
		}

		void open() {
			content.setTranslationX(-buttons.getWidth());
			openRow = this;
		}

		void close() {
			content.setTranslationX(0);
			if (openRow == this) openRow = null;
		}
	}
}
