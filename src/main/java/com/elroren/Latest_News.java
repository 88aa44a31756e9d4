/*
 * Shows a pull-to-refresh list of news items for the airport named in the launching Intent.
 * onCreate reads the extras, sets up the left icon and fonts, and starts loadmainasync when
 * online. The task's background step calls loadalllatestnews, and its post step calls
 * loadlistviews, which builds a fresh list over globalvariables.latestnewsarray_all. In each row
 * array, column 1 holds a timestamp string, column 2 a URL and column 3 a title. The adapter
 * splits the timestamp into a day label and a short month label.
 */
package com.ELROREN;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import eu.erikw.PullToRefreshListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings("deprecation")
public class Latest_News extends functions implements PullToRefreshListView.OnRefreshListener {
	PullToRefreshListView lvlatestnews;
	LinearLayout latestnewslinear;
	String airportname;
	ImageLoader imageLoader;
	Typeface tfneue, tfboldcondense, tfmed, tfbold;
	Display display;
	MyCustomAdapternews myadapter2;

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.latestnews_page);
		// On API levels above 9 the thread policy permits everything, so StrictMode does not flag
		// network or disk access on the UI thread.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		final ImageView imageViewleft = (ImageView) findViewById(R.id.imageViewleft);
		latestnewslinear = (LinearLayout) findViewById(R.id.latestnewslinear);
		TextView textViewtitle = (TextView) findViewById(R.id.textViewtitle);

		final Intent i = getIntent();
		// Extras are optional; without them airportname stays null and the default left icon
		// remains.
		if (i.getExtras() != null) {
			airportname = i.getStringExtra("airportname");
			String from = i.getStringExtra("from");
			if ("main".equalsIgnoreCase(from)) {
				imageViewleft.setImageResource(R.drawable.back_selector);
			}
		}
		// The captured Intent is re-read on click. From "main", in any case, the airport page is
		// started with the same airport name before finishing; otherwise the screen just finishes.
		imageViewleft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("main".equalsIgnoreCase(i.getStringExtra("from"))) {
					Intent main = new Intent(getApplicationContext(), SlideMenuAirportPage.class);
					main.putExtra("airportname", airportname);
					startActivity(main);
					finish();
				} else {
					finish();
				}
			}
		});

		tfneue = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLight.otf");
		tfboldcondense = Typeface.createFromAsset(getAssets(), "fonts/helvetica_neue_condensedbold.ttf");
		tfmed = Typeface.createFromAsset(getAssets(), "fonts/helvetica_neue_medium.ttf");
		tfbold = Typeface.createFromAsset(getAssets(), "fonts/helvetica-neue-bold.ttf");
		textViewtitle.setTypeface(tfneue);

		UILApplication.initImageLoader(getApplicationContext());
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));

		// When offline no task runs and the container stays empty until a later load succeeds.
		if (isNetworkAvailable()) {
			new loadmainasync().execute();
		}
	}// end of onCreate

	public void clickmenu(View v) {
		SlideMenuContentGroup.mSlideMenu.open(true, true);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void loadlistviews() {
		// A null array means nothing has been loaded, so any list already shown stays as it is.
		if (globalvariables.latestnewsarray_all != null) {
			// Removing old views first keeps each reload from stacking a second list under the
			// first.
			latestnewslinear.removeAllViews();
			lvlatestnews = new PullToRefreshListView(Latest_News.this);

			myadapter2 = new MyCustomAdapternews(Latest_News.this, R.layout.rowlatesnews, globalvariables.latestnewsarray_all);
			lvlatestnews.setAdapter(myadapter2);
			lvlatestnews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					// Every row is clickable; column 2 is sent as the URL, with the fixed type
					// "news".
					Intent gotonews = new Intent(getApplicationContext(), web_details.class);
					gotonews.putExtra("url", latestnewsarray_all[position][2]);
					gotonews.putExtra("type", "news");
					startActivity(gotonews);
				}
			});// lvlatestnews.setOnItemClickListener() close
			lvlatestnews.setDivider(getResources().getDrawable(R.drawable.list_divider));
			lvlatestnews.setDividerHeight(2);
			lvlatestnews.setOnRefreshListener(this);
			latestnewslinear.addView(lvlatestnews);

			myadapter2.notifyDataSetChanged();

		}
	}

	public class MyCustomAdapternews extends ArrayAdapter<Object> {
		String getobj[][];
		int ctr = 1;

		public MyCustomAdapternews(Context context, int textViewResourceId, String[][] objects) {
			super(context, textViewResourceId, objects);
			getobj = objects;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View row = convertView;
			LayoutInflater inflater = getLayoutInflater();

			// Only one row layout is used, so a recycled view is reused as is and only its texts
			// and fonts are set again.
			if (row == null) {
				row = inflater.inflate(R.layout.rowlatesnews, parent, false);
			}
			TextView textViewmonthnews = (TextView) row.findViewById(R.id.textViewmonthnews);
			TextView textViewdaynews = (TextView) row.findViewById(R.id.textViewdaynews);
			TextView textViewtitlenews = (TextView) row.findViewById(R.id.textViewtitlenews);

			textViewtitlenews.setTypeface(tfneue);
			textViewtitlenews.setText(getobj[position][3]);

			textViewdaynews.setTypeface(tfmed);
			textViewmonthnews.setTypeface(tfmed);

			// Column 1 must match "yyyy-MM-dd HH:mm:ss". The day prints as two digits, so day 7
			// shows "07", and the month as its short name in the device's default locale.
			SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat sfd2 = new SimpleDateFormat("dd");
			SimpleDateFormat sfd3 = new SimpleDateFormat("MMM");
			Date newdate = null;
			try {
				// A ParseException is only logged; newdate then stays null and the branch below
				// handles it.
				newdate = sfd.parse(getobj[position][1]);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// When parsing fails, the day and month views are cleared.
			if (newdate != null) {
				textViewdaynews.setText(sfd2.format(newdate));
				textViewmonthnews.setText(sfd3.format(newdate));
			} else {
				textViewdaynews.setText("");
				textViewmonthnews.setText("");
			}
			return row;
		}
	}

	/**
	 * onPreExecute shows the animated progress icon, doInBackground loads off the UI thread, and
	 * onPostExecute hides the icon and rebuilds the list on the UI thread. The returned string is
	 * always null.
	 */
	class loadmainasync extends AsyncTask<Object, Void, String> {
		ImageView loadigIcon;
		AnimationDrawable loadingViewAnim = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadigIcon = (ImageView) findViewById(R.id.imageViewprogress);
			loadigIcon.setBackgroundResource(R.anim.progress_anim);
			loadingViewAnim = (AnimationDrawable) loadigIcon.getBackground();
			loadigIcon.setVisibility(View.VISIBLE);
			loadingViewAnim.start();
		}

		@Override
		protected String doInBackground(Object... params) {
			// Fills the shared news array that loadlistviews reads afterwards.
			loadalllatestnews(airportname);
			return null;
		}

		@Override
		protected void onPostExecute(String e) {
			loadigIcon.setVisibility(View.GONE);
			loadingViewAnim.stop();
			loadlistviews();
		}
	}

	@Override
	public void onRefresh() {
		// After 2000 ms a new load starts when online, and the refresh indicator is closed
		// immediately rather than when that load finishes.
		lvlatestnews.postDelayed(new Runnable() {
			public void run() {
				if (isNetworkAvailable()) {
					new loadmainasync().execute();
				}
				lvlatestnews.onRefreshComplete();
			}
		}, 2000);
	}
}// end of main activity class
