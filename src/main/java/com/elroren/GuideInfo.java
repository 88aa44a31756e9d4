/*
 * Shows a pull-to-refresh list of guide entries for the airport named in the launching Intent.
 * onCreate reads the extras, sets up the left icon and fonts, and starts loadmainasync when the
 * network is available. The task's background step calls loadcategories with the "guide-info" key,
 * and its post step calls loadlistviews, which builds a fresh list view over
 * globalvariables.transportarray. In each row array, column 3 marks headers, column 2 is the
 * displayed text and column 1 is passed on as a URL. Pulling the list to refresh reruns the same
 * task.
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

@SuppressWarnings("deprecation")
public class GuideInfo extends functions implements PullToRefreshListView.OnRefreshListener {
	/**
	 * Replaced by a new instance on each loadlistviews run, so onRefresh always acts on the list
	 * built last.
	 */
	PullToRefreshListView lvtransport;
	LinearLayout transportlinear;
	String airportname;
	ImageLoader imageLoader;
	Typeface tfneue, tfboldcondense, tfmed, tfbold;
	Display display;
	TextView textViewtitle;
	MyCustomAdapternews myadapter2;

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_page);
		// On API levels above 9 the thread policy permits everything, so StrictMode does not flag
		// disk or network access made on the UI thread.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		final ImageView imageViewleft = (ImageView) findViewById(R.id.imageViewleft);
		transportlinear = (LinearLayout) findViewById(R.id.latestnewslinear);
		textViewtitle = (TextView) findViewById(R.id.textViewtitle);
		textViewtitle.setText(getResources().getString(R.string.str_guidinfo));
		final Intent i = getIntent();
		// Extras are optional; without them airportname stays null and the default left icon is
		// kept.
		if (i.getExtras() != null) {
			airportname = i.getStringExtra("airportname");
			String from = i.getStringExtra("from");
			if ("main".equalsIgnoreCase(from)) {
				imageViewleft.setImageResource(R.drawable.back_selector);
			}
		}
		// The Intent is captured and re-read at click time. When it came from "main", in any
		// letter case, the airport page is started with the same airport name before this screen
		// finishes; otherwise the screen only finishes.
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
		// When offline nothing is loaded and the container stays empty, because loadlistviews runs
		// only from the task.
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
		// Runs on every resume, not just the first start, so returning to this screen also plays
		// the slide-in transition.
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	public void loadlistviews() {
		// A null array means no data is loaded yet; any list already shown is then left in place.
		if (globalvariables.transportarray != null) {
			// Clears the container before adding the new list view, so repeated loads replace the
			// list instead of stacking copies.
			transportlinear.removeAllViews();
			lvtransport = new PullToRefreshListView(GuideInfo.this);

			myadapter2 = new MyCustomAdapternews(GuideInfo.this, R.layout.rowlatesnews, globalvariables.transportarray);
			lvtransport.setAdapter(myadapter2);
			lvtransport.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					// header rows are not clickable
					if (transportarray[position][3].equalsIgnoreCase("header")) {

					} else {
						// Non-header rows open web_details with column 1 as the URL and column 2
						// as the type extra.
						Intent gototransporturl = new Intent(getApplicationContext(), web_details.class);
						gototransporturl.putExtra("url", transportarray[position][1]);
						gototransporturl.putExtra("type", transportarray[position][2]);
						startActivity(gototransporturl);
					}
				}
			});// lvtransport.setOnItemClickListener() close
			lvtransport.setDivider(getResources().getDrawable(R.drawable.list_divider_full));
			lvtransport.setDividerHeight(2);
			lvtransport.setOnRefreshListener(this);
			transportlinear.addView(lvtransport);

			myadapter2.notifyDataSetChanged();

		}
	}

	/**
	 * Adapter over a two-dimensional String array; getobj keeps the same array reference handed to
	 * ArrayAdapter, and rows index into it by position.
	 */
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

			if (row == null) {
				if (getobj[position][3].equalsIgnoreCase("header")) {
					row = inflater.inflate(R.layout.rowtransport_header, parent, false);
				} else {
					row = inflater.inflate(R.layout.rowtransport, parent, false);
				}
			}
			// The layout is picked from column 3 on every call, so the returned row always matches
			// the entry's kind, even when a recycled view of the other kind is passed in.
			if (getobj[position][3].equalsIgnoreCase("header")) {
				row = inflater.inflate(R.layout.rowtransport_header, parent, false);
			} else {
				row = inflater.inflate(R.layout.rowtransport, parent, false);
			}

			TextView textViewtitle = (TextView) row.findViewById(R.id.textViewtitle);

			// Header text is drawn bold with the light face, other rows with the plain light face;
			// in both cases the text comes from column 2.
			if (getobj[position][3].equalsIgnoreCase("header")) {
				textViewtitle.setTypeface(tfneue, Typeface.BOLD);
			} else {
				textViewtitle.setTypeface(tfneue);
			}
			textViewtitle.setText(getobj[position][2]);

			return row;
		}

		@Override
		public boolean isEnabled(int position) {
			// Header rows report themselves as disabled, so the list view does not treat them as
			// clickable items.
			return (getobj[position][3].equalsIgnoreCase("header") == true ? false : true);
		}
	}

	/**
	 * Loading runs in three steps. onPreExecute, on the UI thread, shows and starts the animated
	 * progress icon. doInBackground fetches the data off the UI thread. onPostExecute, back on the
	 * UI thread, hides the icon and rebuilds the list. The result string is always null.
	 */
	class loadmainasync extends AsyncTask<Object, Void, String> {
		ImageView loadigIcon;
		AnimationDrawable loadingViewAnim = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The background must be set to the animation resource before getBackground can be
			// cast to AnimationDrawable.
			loadigIcon = (ImageView) findViewById(R.id.imageViewprogress);
			loadigIcon.setBackgroundResource(R.anim.progress_anim);
			loadingViewAnim = (AnimationDrawable) loadigIcon.getBackground();
			loadigIcon.setVisibility(View.VISIBLE);
			loadingViewAnim.start();
		}

		@Override
		protected String doInBackground(Object... params) {
			// Fills the shared data that loadlistviews later reads; the airport name comes from
			// the Intent extras.
			loadcategories(airportname, "guide-info");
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
		// Waits 2000 ms, then starts a new load if online and ends the refresh indicator at once,
		// without waiting for the task; when the task finishes it replaces this list view.
		lvtransport.postDelayed(new Runnable() {
			public void run() {
				if (isNetworkAvailable()) {
					new loadmainasync().execute();
				}
				lvtransport.onRefreshComplete();
			}
		}, 2000);
	}
}// end of main activity class
