/*
 * Shows the airport's shop and dine entries as a pull-to-refresh list, grouped under header rows.
 * onCreate reads the airport from the intent, sets fonts and the image loader and, when the
 * network is up, starts loadmainasync. That task calls loadcategories with "shop-dine" off the
 * main thread and then calls loadlistviews. loadlistviews builds a new list over the shared
 * transportarray rows, where column 3 marks headers, column 2 is the shown text and column 1 the
 * URL. Tapping a non-header row opens web_details, and pulling the list down reruns the same task.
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

public class ShopDine extends functions implements PullToRefreshListView.OnRefreshListener {
	Typeface tfneue, tfmed, tfbold, tfboldcondense;
	LinearLayout transportlinear;
	TextView textViewtitle;
	PullToRefreshListView lvtransport;
	String airportname;

	MyCustomAdapternews myadapter2;
	Display display;
	ImageLoader imageLoader;

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_page);

		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		ImageView imageViewleft = (ImageView) findViewById(R.id.imageViewleft);
		transportlinear = (LinearLayout) findViewById(R.id.latestnewslinear);

		textViewtitle = (TextView) findViewById(R.id.textViewtitle);

		// The title comes from a string resource, not from the intent.
		textViewtitle.setText(getResources().getString(R.string.str_shopdine));
		final Intent i = getIntent();
		// Extras are optional; a "from" of "main", in any case, swaps the left icon for the back
		// arrow.
		if (i.getExtras() != null) {
			airportname = i.getStringExtra("airportname");
			if ("main".equalsIgnoreCase(i.getStringExtra("from"))) {
				imageViewleft.setImageResource(R.drawable.back_selector);

			}

		}

		imageViewleft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Coming from main, the screen reopens SlideMenuAirportPage for the same airport
				// before finishing; otherwise it only finishes.
				if ("main".equalsIgnoreCase(i.getStringExtra("from"))) {
					Intent main = new Intent(getApplicationContext(),
							SlideMenuAirportPage.class);
					main.putExtra("airportname", airportname);
					startActivity(main);
					finish();
				} else {

					finish();
				}

			}
		});

		tfneue = Typeface.createFromAsset(ShopDine.this.getAssets(),
				"fonts/HelveticaNeueLight.otf");
		tfboldcondense = Typeface.createFromAsset(getAssets(),
				"fonts/helvetica_neue_condensedbold.ttf");
		tfmed = Typeface.createFromAsset(getAssets(),
				"fonts/helvetica_neue_medium.ttf");
		tfbold = Typeface.createFromAsset(getAssets(),
				"fonts/helvetica-neue-bold.ttf");

		textViewtitle.setTypeface(tfneue);

		UILApplication.initImageLoader(getApplicationContext());
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration
				.createDefault(getApplicationContext()));

		if (isNetworkAvailable()) {
			new loadmainasync().execute();

		}

	}

	public void clickmenu(View v) {
		SlideMenuContentGroup.mSlideMenu.open(true, true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * Nothing happens while transportarray is null. Otherwise each call builds a new
	 * PullToRefreshListView and adapter and replaces the container's children with them, so a
	 * refresh swaps in a whole new list.
	 */
	public void loadlistviews() {

		if (globalvariables.transportarray != null) {
			transportlinear.removeAllViews();

			lvtransport = new PullToRefreshListView(this);
			myadapter2 = new MyCustomAdapternews(ShopDine.this,
					R.layout.rowlatesnews, globalvariables.transportarray);
			lvtransport.setAdapter(myadapter2);
			lvtransport.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// Header rows are skipped here as well as in isEnabled. Column 1 is passed as
					// "url", and column 2, which is also the row's text, is passed as "type".
					if (!transportarray[arg2][3].equalsIgnoreCase("header")) {
						Intent gototransporturl = new Intent(
								getApplicationContext(), web_details.class);
						gototransporturl.putExtra("url",
								ShopDine.transportarray[arg2][1]);
						gototransporturl.putExtra("type",
								ShopDine.transportarray[arg2][2]);
						startActivity(gototransporturl);

					}

				}
			});

			lvtransport.setDivider(getResources().getDrawable(
					R.drawable.list_divider_full));
			lvtransport.setDividerHeight(2);
			// Pulling the list down calls onRefresh on this activity.
			lvtransport.setOnRefreshListener(this);

			transportlinear.addView(lvtransport);

			myadapter2.notifyDataSetChanged();

		}

	}

	/**
	 * Keeps the rows in getobj so getView and isEnabled can check a row's header marker by
	 * position.
	 */
	public class MyCustomAdapternews extends ArrayAdapter<Object> {
		int ctr = 1;
		String[][] getobj;

		public MyCustomAdapternews(Context context, int textViewResourceId,
				String[][] objects) {

			super(context, textViewResourceId, objects);
			getobj = objects;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			LayoutInflater inflater = getLayoutInflater();
			if (row == null) {

				if (getobj[position][3].equalsIgnoreCase("header")) {
					inflater.inflate(R.layout.rowtransport_header, parent,
							false);
				} else {
					inflater.inflate(R.layout.rowtransport, parent, false);
				}
			}
			// Header rows use rowtransport_header and all others use rowtransport, inflated anew
			// for each position.
			if (getobj[position][3].equalsIgnoreCase("header")) {
				row = inflater.inflate(R.layout.rowtransport_header, parent,
						false);
			} else {
				row = inflater.inflate(R.layout.rowtransport, parent, false);
			}

			TextView textViewtitle = (TextView) row
					.findViewById(R.id.textViewtitle);
			// Headers get the light typeface in bold so they stand apart from entry rows.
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

			// Returning false makes the list treat header rows as separators that cannot be
			// clicked or selected.
			if (getobj[position][3].equalsIgnoreCase("header")) {
				return false;
			} else {
				return true;
			}

		}

	}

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
			// "shop-dine" picks the category; loadlistviews reads the result from transportarray
			// afterwards.
			loadcategories(airportname, "shop-dine");

			return null;
		}

		@Override
		protected void onPostExecute(String _result) {
			loadigIcon.setVisibility(View.GONE);
			loadingViewAnim.stop();
			loadlistviews();

		}

	}

	@Override
	public void onRefresh() {
		// After a 2000 ms delay, restarts the load if online, then closes the pull indicator at
		// once rather than when the data arrives. The new list is built later by onPostExecute.
		lvtransport.postDelayed(new Runnable() {
			@Override
			public void run() {

				if (isNetworkAvailable()) {
					new loadmainasync().execute();

				}

				lvtransport.onRefreshComplete();
			}
		}, 2000L);
	}

}
