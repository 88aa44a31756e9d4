package com.ELROREN;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A text view showing the time of day as HH:mm, refreshed on every minute while it is attached.
 */
public class CustomDigitalClock extends TextView {

	private final Runnable ticker = new Runnable() {
		public void run() {
			setText(new SimpleDateFormat("HH:mm").format(new Date()));
			postDelayed(ticker, 60000 - System.currentTimeMillis() % 60000);
		}
	};

	public CustomDigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		ticker.run();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeCallbacks(ticker);
	}
}
