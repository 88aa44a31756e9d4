/*
 * Shows the user's saved flights, which are stored as JSON strings in one string set in shared
 * preferences, and lets the user swipe a row to delete it. On creation, an AsyncTask parses that
 * set into myflightarr on a background thread. Its onPostExecute then calls loadlistviews, which
 * builds a SwipeMenuListView over the array. A swipe delete runs deletedata,
 * loaddatafrom_sharedpref and loadlistviews in that order. The same file and key are used by
 * savetomyflights, which appends a flight-board row, while alert_points shows a detail dialog for
 * a flight-board row. A right-side drawer switches sections by writing globalvariables.MENU before
 * starting the next screen.
 */
package com.ELROREN;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.navdrawer.SimpleSideDrawer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TargetApi marks code that needs API 11, which SharedPreferences.getStringSet and putStringSet,
 * used by the load, save and delete methods here, require.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MyFlights extends functions {
	/**
	 * Loaded from assets in onCreate and read later by both adapters and by alert_points, so they
	 * must be set before any row is drawn; the list is only built after onCreate has run, in
	 * onPostExecute.
	 */
	Typeface tfneue, tfboldcondense, tfmed, tfbold;

	/**
	 * Replaced by a new adapter every time loadlistviews rebuilds the list.
	 */
	MyCustomAdapterflights myadapter;
	MyCustomAdapternews myadapter2;

	LinearLayout latestflightslinear;
	/**
	 * Recreated on each rebuild; the previous instance is removed from latestflightslinear first.
	 */
	SwipeMenuListView lvlatestflights;
	TextView textViewempty;
	Display display;

	/**
	 * Holds the sidebar layout on the right; every sidebar row listener checks its open state
	 * before acting.
	 */
	SimpleSideDrawer mNav;

	ImageLoader imageLoader;
	/**
	 * Enables memory and disk caching for the airline logos drawn in list rows.
	 */
	DisplayImageOptions options;

	Dialog dialog = null;
	Context ctx;
	/**
	 * Taken from the launching intent; it stays null when the intent has no extras, and it is
	 * passed on in every navigation intent and shown as the drawer's home label.
	 */
	String airportname;
	Intent intent;

	/**
	 * Steps run in this order: layout, thread policy, views, fonts, image loader, async data load,
	 * then drawer setup; the list itself appears later when the async task finishes.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myflights);
		// permitAll lets the main thread do disk and network work without StrictMode reporting it;
		// the swipe delete path, for one, reads and writes preferences on the UI thread.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		// setup imageloader
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).build();

		textViewempty = (TextView) findViewById(R.id.textViewempty);
		TextView textViewtitle = (TextView) findViewById(R.id.textViewtitle);

		ImageView imageViewleft = (ImageView) findViewById(R.id.imageViewleft);

		// getIntent never returns null for a started activity; only the extras are checked.
		intent = getIntent();
		if (intent.getExtras() != null) {
			airportname = intent.getStringExtra("airportname");
		}

		// The back arrow only finishes this activity and starts nothing new.
		imageViewleft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		ctx = getApplicationContext();

		tfneue = Typeface.createFromAsset(getAssets(),
				"fonts/HelveticaNeueLight.otf");
		tfboldcondense = Typeface.createFromAsset(getAssets(),
				"fonts/helvetica_neue_condensedbold.ttf");
		tfmed = Typeface.createFromAsset(getAssets(),
				"fonts/helvetica_neue_medium.ttf");
		tfbold = Typeface.createFromAsset(getAssets(),
				"fonts/helvetica-neue-bold.ttf");

		textViewtitle.setTypeface(tfneue);
		textViewempty.setTypeface(tfneue);

		// The loader is set up through UILApplication and then given a default configuration,
		// before any row or dialog asks it to display an image.
		UILApplication.initImageLoader(getApplicationContext());
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration
				.createDefault(getApplicationContext()));

		latestflightslinear = (LinearLayout) findViewById(R.id.latestflightslinear);

		// Starts the background load; nothing is shown in the list area until onPostExecute runs.
		new loadmainasync().execute();

		// for sidebar
		int displayWidth = getWindowManager().getDefaultDisplay().getWidth();

		mNav = new SimpleSideDrawer(this);
		mNav.setRightBehindContentView(R.layout.sidebar);

		RelativeLayout sidebarlayout = (RelativeLayout) mNav
				.findViewById(R.id.sidebarlayout);

		TextView textViewhome = (TextView) mNav.findViewById(R.id.textViewhome);
		TextView textViewflights = (TextView) mNav
				.findViewById(R.id.textViewflights);
		TextView textViewfloghtboard = (TextView) mNav
				.findViewById(R.id.textViewfloghtboard);
		TextView textViewnews = (TextView) mNav.findViewById(R.id.textViewnews);
		TextView textViewtransport = (TextView) mNav
				.findViewById(R.id.textViewtransport);
		TextView textViewshopdine = (TextView) mNav
				.findViewById(R.id.textViewshopdine);
		TextView textViewfacility = (TextView) mNav
				.findViewById(R.id.textViewfacility);
		TextView textViewguideinfo = (TextView) mNav
				.findViewById(R.id.textViewguideinfo);

		TextView textViewliveairport = (TextView) mNav
				.findViewById(R.id.textViewliveairport);
		TextView textViewcontact = (TextView) mNav
				.findViewById(R.id.textViewcontact);

		textViewhome.setTypeface(tfneue);
		textViewflights.setTypeface(tfneue);
		textViewfloghtboard.setTypeface(tfneue);
		textViewnews.setTypeface(tfneue);
		textViewtransport.setTypeface(tfneue);
		textViewshopdine.setTypeface(tfneue);
		textViewfacility.setTypeface(tfneue);
		textViewguideinfo.setTypeface(tfneue);
		textViewliveairport.setTypeface(tfneue);
		textViewcontact.setTypeface(tfneue);

		// The home row of the drawer shows the airport name received in the intent, or empty text
		// when none was passed.
		textViewhome.setText(airportname);

		// Makes the drawer four fifths of the screen width; for a 1080 px wide display that is
		// 1080 - 216 = 864 px.
		sidebarlayout.getLayoutParams().width = displayWidth
				- (displayWidth / 5);

		// The menu icon opens the drawer when closed and closes it when open.
		findViewById(R.id.imageViewmenu).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mNav.toggleRightDrawer();
					}
				});

		// init side bars children
		LinearLayout linearhome = (LinearLayout) mNav
				.findViewById(R.id.linearhome);
		LinearLayout linearflightboard = (LinearLayout) mNav
				.findViewById(R.id.linearflightboard);
		LinearLayout linearnews = (LinearLayout) mNav
				.findViewById(R.id.linearnews);
		LinearLayout linearliveatairport = (LinearLayout) mNav
				.findViewById(R.id.linearliveatairport);
		LinearLayout linearmyflights = (LinearLayout) mNav
				.findViewById(R.id.linearmyflights);
		LinearLayout lineartransportpark = (LinearLayout) mNav
				.findViewById(R.id.lineartransportpark);
		LinearLayout linearshopanddine = (LinearLayout) mNav
				.findViewById(R.id.linearshopanddine);
		LinearLayout linearfacilityservice = (LinearLayout) mNav
				.findViewById(R.id.linearfacilityservice);
		LinearLayout linearguideinfo = (LinearLayout) mNav
				.findViewById(R.id.linearguideinfo);
		LinearLayout linearcontact = (LinearLayout) mNav
				.findViewById(R.id.linearcontact);

		// Opens SlideMenuAirportPage; unlike the other rows it leaves globalvariables.mainornot
		// unchanged.
		linearhome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The empty branch ignores taps while the drawer is closed, so rows react only
				// while the drawer is shown.
				if (mNav.isClosed()) {
				} else {
					// Tapping the section that is already current does nothing; otherwise MENU is
					// updated before the next screen starts, so that screen reads the new value.
					if (!globalvariables.MENU.equalsIgnoreCase("home")) {
						globalvariables.MENU = "home";
						Intent gotocontentmenuflight = new Intent(
								getApplicationContext(),
								SlideMenuAirportPage.class);
						gotocontentmenuflight.putExtra("airportname",
								airportname);
						startActivity(gotocontentmenuflight);

						finish();
					}
				}
			}
		});
		// This row and the ones that follow, other than the my-flights row, start the same
		// SlideMenuContentGroup intent with the same extra, so the MENU value written just before
		// is the only thing that tells them apart.
		linearflightboard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mNav.isClosed()) {
				} else {
					if (!globalvariables.MENU.equalsIgnoreCase("flightboard")) {

						globalvariables.MENU = "flightboard";
						globalvariables.mainornot = "not";
						Intent gotocontentmenuflight = new Intent(
								getApplicationContext(),
								SlideMenuContentGroup.class);
						gotocontentmenuflight.putExtra("airportname",
								airportname);
						startActivity(gotocontentmenuflight);
						finish();
					}

				}

			}
		});
		linearnews.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mNav.isClosed()) {
				} else {
					if (!globalvariables.MENU.equalsIgnoreCase("latestnews")) {
						globalvariables.MENU = "latestnews";
						globalvariables.mainornot = "not";
						Intent gotocontentmenuflight = new Intent(
								getApplicationContext(),
								SlideMenuContentGroup.class);
						gotocontentmenuflight.putExtra("airportname",
								airportname);
						startActivity(gotocontentmenuflight);
						finish();

					}

				}

			}
		});

		linearliveatairport.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mNav.isClosed()) {
				} else {
					if (!globalvariables.MENU
							.equalsIgnoreCase("liveatairport")) {
						globalvariables.mainornot = "not";
						globalvariables.MENU = "liveatairport";

						Intent gotocontentmenuflight = new Intent(
								getApplicationContext(),
								SlideMenuContentGroup.class);
						gotocontentmenuflight.putExtra("airportname",
								airportname);
						startActivity(gotocontentmenuflight);
						finish();
					}

				}
			}
		});

		// Restarts this same activity and finishes the current one, but only when MENU is not
		// already "myflights".
		linearmyflights.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mNav.isClosed()) {
				} else {
					if (!globalvariables.MENU.equalsIgnoreCase("myflights")) {
						globalvariables.mainornot = "not";
						globalvariables.MENU = "myflights";

						Intent gotocontentmenuflight = new Intent(
								getApplicationContext(), MyFlights.class);
						gotocontentmenuflight.putExtra("airportname",
								airportname);
						startActivity(gotocontentmenuflight);
						finish();

					}

				}
			}
		});

		lineartransportpark.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mNav.isClosed()) {
				} else {
					if (!globalvariables.MENU
							.equalsIgnoreCase("transportation")) {
						globalvariables.mainornot = "not";
						globalvariables.MENU = "transportation";

						Intent gotocontentmenuflight = new Intent(
								getApplicationContext(),
								SlideMenuContentGroup.class);
						gotocontentmenuflight.putExtra("airportname",
								airportname);
						startActivity(gotocontentmenuflight);
						finish();
					}

				}
			}
		});
		linearshopanddine.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mNav.isClosed()) {
				} else {
					if (!globalvariables.MENU.equalsIgnoreCase("shopdine")) {
						globalvariables.mainornot = "not";
						globalvariables.MENU = "shopdine";

						Intent gotocontentmenuflight = new Intent(
								getApplicationContext(),
								SlideMenuContentGroup.class);
						gotocontentmenuflight.putExtra("airportname",
								airportname);
						startActivity(gotocontentmenuflight);
						finish();
					}

				}
			}
		});
		linearfacilityservice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mNav.isClosed()) {
				} else {
					if (!globalvariables.MENU.equalsIgnoreCase("facility")) {
						globalvariables.mainornot = "not";
						globalvariables.MENU = "facility";
						Intent gotocontentmenuflight = new Intent(
								getApplicationContext(),
								SlideMenuContentGroup.class);
						gotocontentmenuflight.putExtra("airportname",
								airportname);
						startActivity(gotocontentmenuflight);
						finish();
					}
				}
			}
		});
		linearguideinfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mNav.isClosed()) {
				} else {

					if (!globalvariables.MENU.equalsIgnoreCase("guideinfo")) {
						globalvariables.mainornot = "not";
						globalvariables.MENU = "guideinfo";
						Intent gotocontentmenuflight = new Intent(
								getApplicationContext(),
								SlideMenuContentGroup.class);
						gotocontentmenuflight.putExtra("airportname",
								airportname);
						startActivity(gotocontentmenuflight);
						finish();
					}
				}
			}

		});
		linearcontact.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mNav.isClosed()) {
				} else {
					if (!globalvariables.MENU.equalsIgnoreCase("contact-us")) {
						globalvariables.mainornot = "not";
						globalvariables.MENU = "contact-us";
						Intent gotocontentmenuflight = new Intent(
								getApplicationContext(),
								SlideMenuContentGroup.class);
						gotocontentmenuflight.putExtra("airportname",
								airportname);
						startActivity(gotocontentmenuflight);
						finish();
					}

				}
			}
		});

		// Gives the drawer row matching the current MENU value the pressed background color; when
		// MENU matches none of these values, no row is highlighted.
		if (globalvariables.MENU.equalsIgnoreCase("home")) {
			linearhome.setBackgroundColor(getResources().getColor(
					R.color.btn_bg_pressed_mask));
		} else if (globalvariables.MENU.equalsIgnoreCase("flightboard")) {
			linearflightboard.setBackgroundColor(getResources().getColor(
					R.color.btn_bg_pressed_mask));
		} else if (globalvariables.MENU.equalsIgnoreCase("latestnews")) {
			linearnews.setBackgroundColor(getResources().getColor(
					R.color.btn_bg_pressed_mask));
		} else if (globalvariables.MENU.equalsIgnoreCase("liveatairport")) {
			linearliveatairport.setBackgroundColor(getResources().getColor(
					R.color.btn_bg_pressed_mask));
		} else if (globalvariables.MENU.equalsIgnoreCase("myflights")) {
			linearmyflights.setBackgroundColor(getResources().getColor(
					R.color.btn_bg_pressed_mask));
		} else if (globalvariables.MENU.equalsIgnoreCase("transportation")) {
			lineartransportpark.setBackgroundColor(getResources().getColor(
					R.color.btn_bg_pressed_mask));
		} else if (globalvariables.MENU.equalsIgnoreCase("shopdine")) {
			linearshopanddine.setBackgroundColor(getResources().getColor(
					R.color.btn_bg_pressed_mask));
		} else if (globalvariables.MENU.equalsIgnoreCase("facility")) {
			linearfacilityservice.setBackgroundColor(getResources().getColor(
					R.color.btn_bg_pressed_mask));
		} else if (globalvariables.MENU.equalsIgnoreCase("guideinfo")) {
			linearguideinfo.setBackgroundColor(getResources().getColor(
					R.color.btn_bg_pressed_mask));
		} else if (globalvariables.MENU.equalsIgnoreCase("contact-us")) {
			linearcontact.setBackgroundColor(getResources().getColor(
					R.color.btn_bg_pressed_mask));
		}
	}

	// ---SAVED FLIGHTS, 13 FIELDS PER FLIGHT---
	String myflightarr[][] = null;

	// ---ASYNC TASK FOR LOADING THE MAIN CONTENT DATA TO THE UI---
	class loadmainasync extends AsyncTask<Object, Void, String> {
		// ---FOR PROGRESS LOADING ASSETS---
		ImageView loadigIcon;
		/**
		 * Set in onPreExecute and stopped in onPostExecute, both on the UI thread.
		 */
		AnimationDrawable loadingViewAnim = null;

		/**
		 * Runs on the UI thread before the background work and starts the frame animation on the
		 * progress image.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// play the progress animation
			loadigIcon = (ImageView) findViewById(R.id.imageViewprogress);
			loadigIcon.setBackgroundResource(R.anim.progress_anim);
			loadingViewAnim = (AnimationDrawable) loadigIcon.getBackground();
			loadigIcon.setVisibility(View.VISIBLE);
			loadingViewAnim.start();
		}

		/**
		 * Fills myflightarr off the UI thread; the returned value is ignored by onPostExecute.
		 */
		@Override
		protected String doInBackground(Object... params) {
			loaddatafrom_sharedpref();
			return null;
		}

		/**
		 * Runs on the UI thread, which is why the list is built here rather than in
		 * doInBackground, since views may only be touched from that thread.
		 */
		@Override
		protected void onPostExecute(String result) {
			loadigIcon.setVisibility(View.GONE);
			loadingViewAnim.stop();
			loadlistviews();
		}
	}

	// LOAD DATA FROM SHARED PREFERENCE
	public void loaddatafrom_sharedpref() {
		// Turns each stored JSON string into one row of 13 fields. When no set is stored at all,
		// myflightarr is left as it was, which is null on the first load.
		ArrayList<String> loadobject = new ArrayList<String>();
		// Mode 0 is MODE_PRIVATE; the same file name and key are used by savetomyflights and
		// deletedata.
		SharedPreferences getflightarr = getSharedPreferences("getarr", 0);
		if (getflightarr.getStringSet("getarr", null) != null) {
			Set<String> getlist = getflightarr.getStringSet("getarr", null);
			// Copying the set into a list gives each string an index; the row order follows the
			// set's iteration order, and deletedata relies on building its list in that same
			// order.
			List<String> myList = new ArrayList<String>(getlist);

			// An empty stored set gives a zero-length array rather than null, so loadlistviews
			// shows the empty label; three stored strings give a 3 by 13 array.
			myflightarr = new String[myList.size()][13];
			for (int ctr = 0; ctr < myList.size(); ctr++) {
				Log.d("objecttt", "" + myList.get(ctr));
				JSONObject jobj;
				try {
					// getString throws JSONException on a missing key, and the catch then leaves
					// that field and all later ones null in this row. If "airlinelogo" is missing,
					// for example, columns 0 to 4 are filled and 5 to 12 stay null.
					jobj = new JSONObject(myList.get(ctr));
					myflightarr[ctr][0] = jobj.getString("id");
					myflightarr[ctr][1] = jobj.getString("flight_no");
					myflightarr[ctr][2] = jobj.getString("final_datetime");
					myflightarr[ctr][3] = jobj.getString("remark");
					myflightarr[ctr][4] = jobj.getString("airlinename");
					myflightarr[ctr][5] = jobj.getString("airlinelogo");
					myflightarr[ctr][6] = jobj.getString("fromcity");
					myflightarr[ctr][7] = jobj.getString("fromcode");
					myflightarr[ctr][8] = jobj.getString("tocode");
					myflightarr[ctr][9] = jobj.getString("tocity");
					myflightarr[ctr][10] = jobj.getString("type");
					myflightarr[ctr][11] = jobj.getString("terminal");
					myflightarr[ctr][12] = jobj.getString("gate");
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Requests the in_from_left and out_to_right animation pair for the transition that brings
	 * this screen back to the front.
	 */
	protected void onResume() {
		super.onResume();

		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	// LOAD LIST VIEWS
	public void loadlistviews() {
		// A null array means nothing was ever stored, so only the empty label is shown; otherwise
		// the whole list is rebuilt from scratch on every call, including after each delete.
		if (myflightarr != null) {
			if (myflightarr.length > 0) {
				textViewempty.setVisibility(View.GONE);
			} else {
				textViewempty.setVisibility(View.VISIBLE);
			}
			// Dropping the old list first keeps exactly one list in the container; without it,
			// each delete would add another list below the previous one.
			latestflightslinear.removeAllViews();

			lvlatestflights = new SwipeMenuListView(this);

			// The adapter keeps the same array, and each row reads its fields by position and
			// column index.
			myadapter = new MyCustomAdapterflights(MyFlights.this,
					R.layout.rowlatestflights, myflightarr);
			lvlatestflights.setAdapter(myadapter);
			lvlatestflights.setDivider(null);
			// With no divider drawable, the height of 5 leaves a 5 px gap between rows.
			lvlatestflights.setDividerHeight(5);
			latestflightslinear.addView(lvlatestflights);
			myadapter.notifyDataSetChanged();

			// ---------------------------SWIPE
			// STARTS------------------------------------------------------------------------
			SwipeMenuCreator creator = new SwipeMenuCreator() {

				// Called for each row's menu; it adds one delete item 90 dp wide on a red
				// background, which becomes menu index 0.
				@Override
				public void create(SwipeMenu menu) {
					// create "delete" item

					SwipeMenuItem deleteItem = new SwipeMenuItem(
							getApplicationContext());
					// set item background
					deleteItem.setBackground(new ColorDrawable(Color.rgb(249,
							63, 37)));
					// set item width
					deleteItem.setWidth(dp2px(90));

					// set a icon
					deleteItem.setIcon(R.drawable.ic_delete);
					// add to menu

					menu.addMenuItem(deleteItem);
				}
			};
			// set creator
			lvlatestflights.setMenuCreator(creator);
			// set SwipeListener
			lvlatestflights
					.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
						@Override
						public boolean onMenuItemClick(int position,
								SwipeMenu menu, int index) {
							// The delete item is the only one, at index 0. The stored set is
							// changed first so that the reload reads the set without the removed
							// entry, and the list is then rebuilt from the new array.
							switch (index) {
							case 0:

								deletedata(position);
								loaddatafrom_sharedpref();
								loadlistviews();
								break;
							}
							return false;
						}
					});
			// -------------------------------------SWIPE
			// ENDS---------------------------------------------------------------------
		} else {
			// Covers the case where no set was ever stored; no list view is created.
			textViewempty.setVisibility(View.VISIBLE);
		}
	}

	// CUSTOM ADAPTER
	public class MyCustomAdapterflights extends
			ArrayAdapter<Object> {
		int ctr = 1;
		/**
		 * Same array passed to super, so adapter positions match rows of myflightarr.
		 */
		String[][] getobj;

		/**
		 * Passing String[][] as the item array makes each inner String[] one item, so getCount
		 * equals the number of flights.
		 */
		public MyCustomAdapterflights(Context context, int textViewResourceId,
				String[][] objects) {
			super(context, textViewResourceId, objects);
			getobj = objects;
		}

		/**
		 * Reuses convertView when given and fills the row from columns 5 (logo URL), 2 (time), 3
		 * (remark), 1 (flight number), 6 (from city) and 4 (airline name).
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			View row = convertView;

			LayoutInflater inflater = getLayoutInflater();
			if (row == null) {
				row = inflater.inflate(R.layout.rowlatestflights, parent, false);

			}
			ImageView imageViewairlines = (ImageView) row
					.findViewById(R.id.imageViewairlines);
			TextView finaldate = (TextView) row.findViewById(R.id.finaldate);
			TextView remarks = (TextView) row.findViewById(R.id.remarks);
			TextView textViewflightno = (TextView) row
					.findViewById(R.id.textViewflightno);
			TextView textViewairport_city = (TextView) row
					.findViewById(R.id.textViewairport_city);

			TextView airlinesname = (TextView) row.findViewById(R.id.airlinesname);
			TextView textViewfrom = (TextView) row.findViewById(R.id.textViewfrom);

			textViewfrom.setTypeface(tfneue);

			imageLoader.displayImage(getobj[position][5],
					imageViewairlines, options);

			// A value in yyyy-MM-dd HH:mm:ss form shows only its hours and minutes, so a time part
			// of 14:05:30 shows as 14:05. Text that fails to parse leaves date null and is shown
			// exactly as stored.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat newDf = new SimpleDateFormat("HH:mm");

			Date date = null;
			try {
				date = df.parse(getobj[position][2]);

			} catch (ParseException e1) {
				e1.printStackTrace();
			}

			textViewairport_city.setTypeface(tfneue);
			finaldate.setText(date != null ? newDf.format(date)
					: getobj[position][2]);
			airlinesname.setTypeface(tfmed);
			// A remark equal to the text "null" in any case is shown as N/A in gray.
			if (getobj[position][3].equalsIgnoreCase("null")) {
				remarks.setText("N/A");

				remarks.setTextColor((getResources().getColor(
						R.color.remarks_gray)));

			} else {
				remarks.setText(getobj[position][3]);
			}

			finaldate.setTypeface(tfboldcondense);
			remarks.setTypeface(tfboldcondense);

			// Status colors, compared ignoring case: the check-in, boarding and departure statuses
			// are blue; Confirmed, Landed and On Time are green; Canceled is red; Delayed is
			// yellow. Any other remark leaves the text color as it already is on the view.
			if (getobj[position][3].equalsIgnoreCase("Departed")
					|| getobj[position][3].equalsIgnoreCase("New Time")
					|| getobj[position][3].equalsIgnoreCase("Ch-in Close")
					|| getobj[position][3].equalsIgnoreCase("Ch-in Open")
					|| getobj[position][3].equalsIgnoreCase("Check in")
					|| getobj[position][3].equalsIgnoreCase("Ch-in Open")
					|| getobj[position][3].equalsIgnoreCase("Final call")
					|| getobj[position][3].equalsIgnoreCase("Boarding")
					|| getobj[position][3].equalsIgnoreCase("Gate closed")) {
				remarks.setTextColor(getResources().getColor(
						R.color.remarks_blue));
			} else if (getobj[position][3].equalsIgnoreCase("Confirmed")
					|| getobj[position][3].equalsIgnoreCase("Landed")
					|| getobj[position][3].equalsIgnoreCase("On Time")) {
				remarks.setTextColor(getResources().getColor(
						R.color.remarks_green));
			} else if (getobj[position][3].equalsIgnoreCase("Canceled")) {
				remarks.setTextColor(getResources()
						.getColor(R.color.remarks_red));

			} else if (getobj[position][3].equalsIgnoreCase("Delayed")) {
				remarks.setTextColor(getResources().getColor(
						R.color.remarks_yellow));
			}

			textViewflightno.setTypeface(tfneue);
			textViewflightno.setText(getobj[position][1]);
			// The city line shows the from city, column 6.
			textViewairport_city.setText(getobj[position][6]);
			airlinesname.setText(getobj[position][4]);

			return row;

		}
	}

	// CUSTOM ADAPTER
	public class MyCustomAdapternews extends
			ArrayAdapter<Object> {
		int ctr = 1;
		String[][] getobj;

		/**
		 * Follows the same scheme as the flights adapter, holding its own rows as String arrays.
		 */
		public MyCustomAdapternews(Context context, int textViewResourceId,
				String[][] objects) {
			super(context, textViewResourceId, objects);
			getobj = objects;
		}

		/**
		 * Uses column 3 as the title and parses column 1 in yyyy-MM-dd HH:mm:ss form, then shows
		 * the day of month with pattern dd and the short month name with pattern MMM.
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			View row = convertView;

			LayoutInflater inflater = getLayoutInflater();
			if (row == null) {
				row = inflater.inflate(R.layout.rowlatesnews, parent, false);

			}
			TextView textViewmonthnews = (TextView) row
					.findViewById(R.id.textViewmonthnews);
			TextView textViewdaynews = (TextView) row
					.findViewById(R.id.textViewdaynews);
			TextView textViewtitlenews = (TextView) row
					.findViewById(R.id.textViewtitlenews);

			textViewtitlenews.setTypeface(tfneue);
			textViewtitlenews.setText(getobj[position][3]);

			textViewdaynews.setTypeface(tfmed);
			textViewmonthnews.setTypeface(tfmed);
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat newFormatday = new SimpleDateFormat("dd");
			SimpleDateFormat newFormatmonth = new SimpleDateFormat("MMM");

			Date date = null;
			try {
				date = df.parse(getobj[position][1]);

			} catch (ParseException e) {
				e.printStackTrace();
			}
			textViewdaynews.setText(newFormatday.format(date));
			textViewmonthnews.setText(newFormatmonth.format(date));

			return row;

		}
	}

	// FOR SWIPE SIZE CALCULATION CONVERTS DP TO PIXELS
	/**
	 * Helper method of converting dp to pixels
	 */
	private int dp2px(int dp) {
		// Scales by the display density and truncates to int: 90 dp is 270 px at density 3.0 and
		// 135 px at density 1.5.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	// SAVE A FLIGHT FROM THE FLIGHT BOARD TO MY FLIGHTS
	public void savetomyflights(int index) {
		// Reads the stored strings, builds one JSON object from row index of flightsboardarr with
		// the same 13 keys that loaddatafrom_sharedpref reads, and stores it only if that exact
		// text is not stored yet.
		List<String> myList = new ArrayList<String>();
		SharedPreferences getflightarr = getSharedPreferences("getarr", 0);
		if (getflightarr.getStringSet("getarr", null) != null) {
			Set<String> getlist = getflightarr.getStringSet("getarr", null);
			myList = new ArrayList<String>(getlist);
		}

		// Fills keys for fields 0 to 12. A JSONException here leaves obj holding whatever
		// keys were put before it, and it is still stored.
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", flightsboardarr[index][0]);
			obj.put("flight_no", flightsboardarr[index][1]);
			obj.put("final_datetime", flightsboardarr[index][2]);
			obj.put("remark", flightsboardarr[index][3]);
			obj.put("airlinename", flightsboardarr[index][4]);
			obj.put("airlinelogo", flightsboardarr[index][5]);
			obj.put("fromcity", flightsboardarr[index][6]);
			obj.put("fromcode", flightsboardarr[index][7]);
			obj.put("tocode", flightsboardarr[index][8]);
			obj.put("tocity", flightsboardarr[index][9]);
			obj.put("type", flightsboardarr[index][10]);
			obj.put("terminal", flightsboardarr[index][11]);
			obj.put("gate", flightsboardarr[index][12]);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// only store flights that are not saved yet
		if (!myList.contains(obj.toString())) {
			// A flight counts as already saved only when its whole serialized text matches a
			// stored string, so a row whose remark or gate has since changed is stored again as a
			// second entry.
			myList.add(obj.toString());
			// Writes a new set object built from the list rather than changing the set returned by
			// getStringSet.
			Set<String> set = new HashSet<String>(myList);
			SharedPreferences.Editor editor = getflightarr.edit();
			editor.putStringSet("getarr", set);
			// commit writes synchronously before it returns; its boolean result is not checked.
			editor.commit();
		}
	}

	// detailed flights
	public void alert_points(final int pos) {
		// Builds a detail dialog for row pos of globalvariables.flightsboardarr, not of the saved
		// flights. Shared fields are always filled. An "arrival" type fills the destination-side
		// views and a "departure" type fills the origin-side views; any other type fills only the
		// shared fields.
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View dialogView = li.inflate(R.layout.flight_details, null);
		// This local dialog hides the dialog field, and the close and drag listeners capture this
		// local one.
		final Dialog dialog = new Dialog(MyFlights.this, R.style.Dialog);

		// Records where a press starts and dismisses the dialog once the finger has moved up far
		// enough; returning true consumes every touch event on the view.
		dialogView.setOnTouchListener(new View.OnTouchListener() {
			private int dx;
			private int dy;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:

					// Record the X && Y when a new ACTION_DOWN is triggered
					dx = (int) event.getX();
					dy = (int) event.getY();
					break;

				case MotionEvent.ACTION_MOVE:
					// X && Y of current position
					int x = (int) event.getX();
					int y = (int) event.getY();

					// Movement since the press
					int angleX = x - dx;
					int angleY = y - dy;

					// Dragging up, and moved far enough
					if (dy > y && ((dy - y) > 200)) {
						// Dismisses only on an upward drag of more than 200 px: a press at y 600
						// moved to y 350 gives 250 and closes the dialog, while any downward drag
						// never does.
						dialog.dismiss();
					}
					break;
				case MotionEvent.ACTION_UP:
					break;
				}

				return true;
			}
		});

		dialog.setContentView(dialogView);
		// A ColorDrawable with color 0 is fully transparent, so only the layout's own background
		// is drawn.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		dialog.getWindow().setWindowAnimations(R.anim.fade_in);
		// Assigning windowAnimations directly replaces the value set on the line above with the
		// DialogAnimation style.
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

		TextView airlinesname = (TextView) dialog
				.findViewById(R.id.airlinesname);

		TextView textViewflightno = (TextView) dialog
				.findViewById(R.id.textViewflightno);

		TextView textViewfromcode = (TextView) dialog
				.findViewById(R.id.textViewfromcode);
		TextView textViewtocode = (TextView) dialog
				.findViewById(R.id.textViewtocode);

		TextView textViewfromcity = (TextView) dialog
				.findViewById(R.id.textViewfromcity);
		TextView textViewtocity = (TextView) dialog
				.findViewById(R.id.textViewtocity);

		TextView textViewfromterminal = (TextView) dialog
				.findViewById(R.id.textViewfromterminal);
		TextView textViewtoterminal = (TextView) dialog
				.findViewById(R.id.textViewtoterminal);

		TextView textViewfromgate = (TextView) dialog
				.findViewById(R.id.textViewfromgate);
		TextView textViewtogate = (TextView) dialog
				.findViewById(R.id.textViewtogate);

		TextView textViewfromtoday = (TextView) dialog
				.findViewById(R.id.textViewtogate);
		TextView textViewtotoday = (TextView) dialog
				.findViewById(R.id.textViewtogate);

		TextView textViewfromtime = (TextView) dialog
				.findViewById(R.id.textViewfromtime);
		TextView textViewtotime = (TextView) dialog
				.findViewById(R.id.textViewtotime);

		TextView remarksfrom = (TextView) dialog.findViewById(R.id.remarksfrom);
		TextView remarksto = (TextView) dialog.findViewById(R.id.remarksto);
		ImageView imageViewairlines = (ImageView) dialog
				.findViewById(R.id.imageViewairlines);

		ImageView imageViewclose = (ImageView) dialog.findViewById(R.id.imageViewclose);

		// The close icon cancels the dialog.
		imageViewclose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});

		float logicalDensity = getResources().getDisplayMetrics().density;

		// Applies only when density is exactly 3.0. The size is the logo's layout height divided
		// by 8 using integer division, so a height of 240 gives 30, which setTextSize takes as sp.
		if (logicalDensity == 3) {
			ViewGroup.LayoutParams x = imageViewairlines.getLayoutParams();
			int height = x.height;
			textViewflightno.setTextSize(height / 8);

		}

		// for fonts
		airlinesname.setTypeface(tfneue);
		textViewtocode.setTypeface(tfboldcondense);
		textViewfromcode.setTypeface(tfbold);
		textViewtocode.setTypeface(tfbold);
		textViewfromterminal.setTypeface(tfneue);
		textViewtoterminal.setTypeface(tfneue);
		textViewfromgate.setTypeface(tfneue);
		textViewtogate.setTypeface(tfneue);
		textViewfromtoday.setTypeface(tfneue);
		textViewtotoday.setTypeface(tfneue);
		textViewfromtime.setTypeface(tfboldcondense);
		textViewtotime.setTypeface(tfboldcondense);
		remarksfrom.setTypeface(tfboldcondense);
		remarksto.setTypeface(tfboldcondense);
		textViewflightno.setTypeface(tfboldcondense);

		// set text from the array
		airlinesname.setText(globalvariables.flightsboardarr[pos][4]);
		textViewflightno.setText(globalvariables.flightsboardarr[pos][1]);

		// Called without the options object, so the loader's default display options apply here
		// rather than the caching set up in onCreate.
		imageLoader.displayImage(globalvariables.flightsboardarr[pos][5],
				imageViewairlines);

		textViewfromcode.setText(globalvariables.flightsboardarr[pos][7]);
		textViewtocode.setText(globalvariables.flightsboardarr[pos][8]);

		textViewfromcity.setText(globalvariables.flightsboardarr[pos][6]);
		textViewtocity.setText(globalvariables.flightsboardarr[pos][9]);

		// for setting the departure or arrival
		if (globalvariables.flightsboardarr[pos][10]
				.equalsIgnoreCase("arrival")) {
			// Terminal and gate are skipped when stored as the text "null"; otherwise they get a
			// prefix, so a terminal of 3 shows as "Terminal 3" and a gate of 12 as "Gate 12".
			if (!globalvariables.flightsboardarr[pos][11]
					.equalsIgnoreCase("null")) {
				textViewtoterminal.setText("Terminal "
						+ globalvariables.flightsboardarr[pos][11]);
			}
			if (!globalvariables.flightsboardarr[pos][12]
					.equalsIgnoreCase("null")) {
				textViewtogate.setText("Gate "
						+ globalvariables.flightsboardarr[pos][12]);
			}
			textViewfromtoday.setVisibility(View.INVISIBLE);
			textViewtotoday.setVisibility(View.VISIBLE);

			// Same time handling as the list rows: hours and minutes when parsing succeeds, the
			// raw text otherwise.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat newDf = new SimpleDateFormat("HH:mm");

			Date date = null;
			try {
				date = df.parse(globalvariables.flightsboardarr[pos][2]);

			} catch (ParseException e1) {
				e1.printStackTrace();
			}

			textViewtotime.setText(date != null ? newDf.format(date)
					: globalvariables.flightsboardarr[pos][2]);
			// Remark text and color follow the same rules as the list rows, applied to the
			// destination-side remark view.
			if (globalvariables.flightsboardarr[pos][3]
					.equalsIgnoreCase("null")) {
				remarksto.setText("N/A");

				remarksto.setTextColor((getResources().getColor(
						R.color.remarks_gray)));

			} else {
				remarksto.setText(globalvariables.flightsboardarr[pos][3]);
			}

			if (globalvariables.flightsboardarr[pos][3]
					.equalsIgnoreCase("Departed")
					|| globalvariables.flightsboardarr[pos][3]
							.equalsIgnoreCase("New Time")
					|| globalvariables.flightsboardarr[pos][3]
							.equalsIgnoreCase("Ch-in Close")
					|| globalvariables.flightsboardarr[pos][3]
							.equalsIgnoreCase("Ch-in Open")
					|| globalvariables.flightsboardarr[pos][3]
							.equalsIgnoreCase("Check in")
					|| globalvariables.flightsboardarr[pos][3]
							.equalsIgnoreCase("Ch-in Open")
					|| globalvariables.flightsboardarr[pos][3]
							.equalsIgnoreCase("Final call")
					|| globalvariables.flightsboardarr[pos][3]
							.equalsIgnoreCase("Boarding")
					|| globalvariables.flightsboardarr[pos][3]
							.equalsIgnoreCase("Gate closed")) {
				remarksto.setTextColor(getResources().getColor(
						R.color.remarks_blue));
			} else if (globalvariables.flightsboardarr[pos][3]
					.equalsIgnoreCase("Confirmed")
					|| globalvariables.flightsboardarr[pos][3]
							.equalsIgnoreCase("Landed")
					|| globalvariables.flightsboardarr[pos][3]
							.equalsIgnoreCase("On Time")) {
				remarksto.setTextColor(getResources().getColor(
						R.color.remarks_green));
			} else if (globalvariables.flightsboardarr[pos][3]
					.equalsIgnoreCase("Canceled")) {
				remarksto.setTextColor(getResources().getColor(
						R.color.remarks_red));

			} else if (globalvariables.flightsboardarr[pos][3]
					.equalsIgnoreCase("Delayed")) {
				remarksto.setTextColor(getResources().getColor(
						R.color.remarks_yellow));
			}
		} else if (globalvariables.flightsboardarr[pos][10]
				.equalsIgnoreCase("departure")) {
			// Mirrors the arrival branch, filling the origin-side terminal, gate, time and remark
			// views instead.
			if (!globalvariables.flightsboardarr[pos][11]
					.equalsIgnoreCase("null")) {
				textViewfromterminal.setText("Terminal "
						+ globalvariables.flightsboardarr[pos][11]);
			}
			if (!globalvariables.flightsboardarr[pos][12]
					.equalsIgnoreCase("null")) {
				textViewfromgate.setText("Gate "
						+ globalvariables.flightsboardarr[pos][12]);
			}
			textViewfromtoday.setVisibility(View.VISIBLE);
			textViewtotoday.setVisibility(View.INVISIBLE);

			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat newDf = new SimpleDateFormat("HH:mm");

			Date date = null;
			try {
				date = df.parse(globalvariables.flightsboardarr[pos][2]);

			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			textViewfromtime.setText(date != null ? newDf.format(date)
					: globalvariables.flightsboardarr[pos][2]);

			if (globalvariables.flightsboardarr[pos][3]
					.equalsIgnoreCase("null")) {
				remarksfrom.setText("N/A");
				remarksfrom.setTextColor((getResources().getColor(
						R.color.remarks_gray)));

			} else {
				remarksfrom.setText(globalvariables.flightsboardarr[pos][3]);
			}

			if (globalvariables.flightsboardarr[pos][3]
					.equalsIgnoreCase("Departed")
					|| globalvariables.flightsboardarr[pos][3]
							.equalsIgnoreCase("New Time")
					|| globalvariables.flightsboardarr[pos][3]
							.equalsIgnoreCase("Ch-in Close")
					|| globalvariables.flightsboardarr[pos][3]
							.equalsIgnoreCase("Ch-in Open")
					|| globalvariables.flightsboardarr[pos][3]
							.equalsIgnoreCase("Check in")
					|| globalvariables.flightsboardarr[pos][3]
							.equalsIgnoreCase("Ch-in Open")
					|| globalvariables.flightsboardarr[pos][3]
							.equalsIgnoreCase("Final call")
					|| globalvariables.flightsboardarr[pos][3]
							.equalsIgnoreCase("Boarding")
					|| globalvariables.flightsboardarr[pos][3]
							.equalsIgnoreCase("Gate closed")) {
				remarksfrom.setTextColor(getResources().getColor(
						R.color.remarks_blue));
			} else if (globalvariables.flightsboardarr[pos][3]
					.equalsIgnoreCase("Confirmed")
					|| globalvariables.flightsboardarr[pos][3]
							.equalsIgnoreCase("Landed")
					|| globalvariables.flightsboardarr[pos][3]
							.equalsIgnoreCase("On Time")) {
				remarksfrom.setTextColor(getResources().getColor(
						R.color.remarks_green));
			} else if (globalvariables.flightsboardarr[pos][3]
					.equalsIgnoreCase("Canceled")) {
				remarksfrom.setTextColor(getResources().getColor(
						R.color.remarks_red));

			} else if (globalvariables.flightsboardarr[pos][3]
					.equalsIgnoreCase("Delayed")) {
				remarksfrom.setTextColor(getResources().getColor(
						R.color.remarks_yellow));
			}
		}
		// Puts the dialog on screen with the filled view as its content.
		dialog.show();
		dialog.setContentView(dialogView);
		dialog.show();
	}

	/**
	 * Removes the stored string at position index and writes the rest back. The index comes from
	 * the list row, which matches only because this list and the one in loaddatafrom_sharedpref
	 * are both copied from the same stored set in its iteration order. If nothing is stored, the
	 * list is empty and remove throws IndexOutOfBoundsException.
	 */
	public void deletedata(int index) {
		List<String> myList = new ArrayList<String>();
		SharedPreferences getflightarr = getSharedPreferences("getarr", 0);
		if (getflightarr.getStringSet("getarr", null) != null) {
			Set<String> getlist = getflightarr.getStringSet("getarr", null);
			myList = new ArrayList<String>(getlist);
		}

		// Since the argument is an int, this overload removes by position, not by value.
		myList.remove(index);
		Set<String> set = new HashSet<String>(myList);
		SharedPreferences.Editor editor = getflightarr.edit();
		editor.putStringSet("getarr", set);
		// commit writes synchronously, so the reload that follows in the swipe handler already
		// reads the shortened set.
		editor.commit();
	}
}
