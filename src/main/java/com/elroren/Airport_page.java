/*
 * Drives a per-airport landing screen with several parts: a timed photo slideshow chosen by the
 * airport name from the launching intent, the local date, clock and weather, a latest-flights
 * list, a news list and a horizontal strip of remote photos. onCreate builds the views and, when a
 * network is available, starts loadmainasync. Its background step calls functions.loadmainairport
 * and functions.loadigphotos, and its completion fills the weather views and then calls
 * loadlistviews and load_igimages, which read the shared globalvariables tables. Tapping a flight
 * opens flight_popup, whose button toggles that row in a string set kept in SharedPreferences
 * through checkflightexist and savetomyflights. Tapping a photo opens showfullimage, which can
 * hand the photo's link to another app, and the slideshow is a self-reposting Runnable on handler
 * that onPause stops and onResume restarts.
 */
package com.ELROREN;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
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
 * Extends functions and acts as the item listener for the flights list; its fields hold views
 * looked up once in onCreate and later reused by the adapters, the background task and the popups.
 */
@SuppressLint("ResourceAsColor")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Airport_page extends functions implements AdapterView.OnItemClickListener{

	/**
	 * Read from the "airportname" extra; it picks the slideshow gallery, becomes the title text
	 * and is passed to the background loads and to the menu screens.
	 */
	String airportname;

	ViewFlipper viewFlipper;
	Display display;
	TextView textViewdate,textViewtemperature,textViewlastupdate;
	Handler handler;
	Runnable runnable;
	LinearLayout latestflightslinear,latestnewslinear;
	ListView lvlatestflights,lvlatestnews;
	MyCustomAdapterflights myadapter;
	MyCustomAdapternews myadapter2;
	ImageView imageViewweathericon;
	ProgressDialog dialoganim;

	/**
	 * Loaded once from assets in onCreate and shared by every label, list row and popup that sets
	 * a typeface.
	 */
	Typeface tfneue,tfboldcondense,tfmed,tfbold;

	HorizontialListView ig_listview;
	ImageLoader imageLoader;
	/**
	 * Built at the end of onCreate, after the task is started; rows still see it because
	 * onPostExecute runs on the main thread, which cannot happen until onCreate has returned.
	 */
	DisplayImageOptions options;
	Context ctx;
	/**
	 * 1-based number of the slide about to come in; the slideshow Runnable uses it to pick the
	 * zoom animation and wraps it back to 1 after the last image.
	 */
	int countimage=1;

	/**
	 * Drawable ids for the slideshow, taken from one of the per-airport galleries in onCreate; its
	 * length bounds countimage.
	 */
	int[] imgslidearray=null;
	/**
	 * Holds the latest full-size photo dialog so that its Done button can dismiss it.
	 */
	Dialog dialog=null;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB) 
	@SuppressLint("ResourceAsColor")
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.airport_page);


		// permitAll switches off StrictMode thread checks on API levels above 9, so disk or
		// network work done on the main thread is neither flagged nor penalized.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		ctx=getApplicationContext();

		///////----------------text special fonts
		tfneue = Typeface.createFromAsset(this.getAssets(),"fonts/HelveticaNeueLight.otf");
		tfboldcondense = Typeface.createFromAsset(this.getAssets(),"fonts/helvetica_neue_condensedbold.ttf");
		tfmed = Typeface.createFromAsset(this.getAssets(),"fonts/helvetica_neue_medium.ttf");
		tfbold = Typeface.createFromAsset(this.getAssets(),"fonts/helvetica-neue-bold.ttf");

		UILApplication.initImageLoader(getApplicationContext());
		// ImageLoader.getInstance returns one shared loader, and it must be initialized before any
		// displayImage call made by the adapters and dialogs below.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));


		///////////////modify----------text
		TextView textViewtitle = (TextView)findViewById(R.id.textViewtitle);
		TextView textViewlatestflighttitle = (TextView)findViewById(R.id.textViewlatestflighttitle);
		TextView textViewnewstitle = (TextView)findViewById(R.id.textViewnewstitle);
		TextView textViewliveetitle = (TextView)findViewById(R.id.textViewliveetitle);
		textViewlastupdate = (TextView)findViewById(R.id.textViewlastupdate);
		textViewtitle.setTypeface(tfneue);
		textViewlatestflighttitle.setTypeface(tfneue);
		textViewnewstitle.setTypeface(tfneue);
		textViewliveetitle.setTypeface(tfneue);
		textViewlastupdate.setTypeface(tfneue);
		textViewdate = (TextView)findViewById(R.id.textViewdate);
		textViewtemperature = (TextView)findViewById(R.id.textViewtemperature);
		CustomDigitalClock clock = (CustomDigitalClock)findViewById(R.id.fragment_clock_digital);
		textViewdate.setTypeface(tfneue);
		textViewtemperature.setTypeface(tfneue);
		clock.setTypeface(tfneue);

		imageViewweathericon = (ImageView)findViewById(R.id.imageViewweathericon);

		latestflightslinear = (LinearLayout)findViewById(R.id.latestflightslinear);
		latestnewslinear = (LinearLayout)findViewById(R.id.latestnewslinear);
		ig_listview = (HorizontialListView)findViewById(R.id.ig_listview);
		// A tap on a photo opens its full-size dialog, where the position indexes
		// igphotodetailarray.
		ig_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				showfullimage(arg2);
			}
		});
		ig_listview.setOnTouchListener(new View.OnTouchListener() {
		    // Setting on Touch Listener for handling the touch inside ScrollView
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		    // Disallow the touch request for parent scroll on touch of child view
		    	int action = event.getAction();
		        switch (action) {
		        case MotionEvent.ACTION_DOWN:
		            // Disallow ScrollView to intercept touch events.
		            v.getParent().requestDisallowInterceptTouchEvent(true);
		            break;

		        case MotionEvent.ACTION_UP:
		            // Allow ScrollView to intercept touch events.
		            v.getParent().requestDisallowInterceptTouchEvent(false);
		            break;
		        }

		    // Handle ListView touch events.
		    v.onTouchEvent(event); 
		    // Returning true stops the framework from calling onTouchEvent itself, which is why
		    // the line above forwards the event once by hand; returning false would deliver it
		    // twice.
		    return true;

		    }
		});

		viewFlipper= (ViewFlipper)findViewById(R.id.flipper);
		Intent i=getIntent();
		// The gallery choice below calls methods on airportname, so this screen must be started
		// with the "airportname" extra.
		if(i.getExtras()!=null){
			airportname=i.getStringExtra("airportname");
			textViewtitle.setText(airportname);
		}
		imgslidearray=null;
		// Each gallery lists its drawables in the order they are added to the flipper, which is
		// the order showNext cycles through.
		int[] gallerybkk={
				R.drawable.slide_bkk_3,
				R.drawable.slide_bkk_1,
				R.drawable.slide_bkk_2,				
		};
		int[] gallerychiangrai={
				R.drawable.slide_chianrai_3,
				R.drawable.slide_chianrai_1,
				R.drawable.slide_chianrai_2,				
		};
		int[] gallerychiangmai={
				R.drawable.slide_chiangmai_3,
				R.drawable.slide_chiangmai_1,
				R.drawable.slide_chiangmai_2,				
		};
		int[] gallerydmk={
				R.drawable.slide_dmk_3,
				R.drawable.slide_dmk_1,
				R.drawable.slide_dmk_2,				
		};
		int[] galleryhdy={
				R.drawable.slide_hdy_3,
				R.drawable.slide_hdy_1,
				R.drawable.slide_hdy_2,				
		};
		int[] galleryphuket={
				R.drawable.slide_phuket_3,
				R.drawable.slide_phuket_2,
				R.drawable.slide_phuket_1,				
		};

		// The match ignores case, so any capitalization of these six names selects its gallery.
		if(airportname.equalsIgnoreCase("SUVARNABHUMI")){
			imgslidearray=gallerybkk;
		}else if(airportname.equalsIgnoreCase("CHIANGRAI")){
			imgslidearray=gallerychiangrai;
		}else if(airportname.equalsIgnoreCase("CHIANGMAI")){
			imgslidearray=gallerychiangmai;
		}else if(airportname.equalsIgnoreCase("DONMUEANG")){
			imgslidearray=gallerydmk;
		}else if(airportname.equalsIgnoreCase("HATYAI")){
			imgslidearray=galleryhdy;
		}else if(airportname.equalsIgnoreCase("PHUKET")){
			imgslidearray=galleryphuket;
		}



		// Each drawable becomes one ImageView child of the flipper, so the child count equals
		// imgslidearray.length, which the Runnable's wrap-around relies on.
		for(int ctr=0;ctr < imgslidearray.length;ctr++){
			setFlipperImage(imgslidearray[ctr]);
		}

		display = getWindowManager().getDefaultDisplay();
		// Both sizes come from the raw display. The slideshow gets the height divided by 3.2 (a
		// 1920 px height gives 600), and the photo strip gets one third of the width (a 1080 px
		// width gives 360), matching the one-third-width thumbnails built in ImageAdapter.
		int newheight= (int) (display.getHeight()/3.2);
		viewFlipper.getLayoutParams().height=newheight;
		ig_listview.getLayoutParams().height=display.getWidth()/3;

		handler = new Handler();
		runnable = new Runnable() {
			public void run() {
				// The next run is posted 10 seconds out before the flip happens, so the cycle
				// keeps going on its own until removeCallbacks cancels it.
				handler.postDelayed(runnable, 10000); 

				// The animation is chosen before showNext so it applies to the slide now coming
				// in. With three images, count 1 uses zoom-up-left and becomes 2, count 2 uses
				// zoom-up-right and becomes 3, and count 3 uses zoom-down-right and resets to 1.
				if(countimage==2){
					setanimationzoomupright();	
				}else if(countimage==3){
					setanimationzoomdownright();
				}else{
					setanimationzoomupleft();	
				}
				// The flipper is made visible on each tick and its automatic flipping is stopped,
				// so slide changes come only from this Runnable.
				viewFlipper.setVisibility(View.VISIBLE);
				viewFlipper.stopFlipping();
				viewFlipper.showNext();
				// The count stops at imgslidearray.length and wraps to 1, which keeps it in step
				// with showNext, since showNext itself wraps from the last child back to the
				// first.
				if(countimage < imgslidearray.length){
					countimage++;
				}else if(countimage==imgslidearray.length){
					countimage=1;
				}
			}
		};
		// Sets the animation for the first tick, due 100 ms later; onResume then replaces that
		// post with its own.
		setanimationzoomupleft();	
		handler.postDelayed(runnable, 100);




		// Both formats use the device's default locale and time zone. The second line is the AM/PM
		// marker followed by the literal text ICT, and onPostExecute later appends a comma and the
		// city to it.
		Date now = new Date();
		SimpleDateFormat sf = new SimpleDateFormat("EEE',' MMM dd");
		SimpleDateFormat sf2 = new SimpleDateFormat("a 'ICT'");
		textViewdate.setText(sf.format(now).toUpperCase()+"\n"+sf2.format(now).toUpperCase());

		// Records when this screen was built; neither the slideshow nor the task refreshes it.
		SimpleDateFormat HHmm=new SimpleDateFormat("HH:mm");
		textViewlastupdate.setText("Last updated on " + HHmm.format(now));


		dialoganim=new ProgressDialog(this);

		// Without a network the task never runs, so the weather, both lists and the photo strip
		// keep their layout defaults.
		if(isNetworkAvailable()){
			new loadmainasync().execute();	
		}


		options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.build();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume follows onCreate on every start, so removing any pending post first leaves
		// exactly one scheduled tick instead of two running side by side.
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, 100);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Removing the callback stops the slideshow while the screen is paused. onResume posts it
		// again.
		handler.removeCallbacks(runnable);
	}

	/**
	 * Binds the photo strip to the URL array in globalvariables.igphotoarray; it is called from
	 * onPostExecute after the background load.
	 */
	public void load_igimages(){
		ImageAdapter myadapter=new ImageAdapter(getApplicationContext(),globalvariables.igphotoarray);
		ig_listview.setAdapter(myadapter);
	}

	/**
	 * Rebuilds both lists from the globalvariables tables; a table that is still null leaves its
	 * section as laid out.
	 */
	public void loadlistviews(){

		if(globalvariables.latestflightsarr!=null){
			lvlatestflights = (ListView)findViewById(R.id.listView1);
			// With the divider drawable cleared, the 15 px divider height is just empty space
			// between rows.
			lvlatestflights.setDivider(null);
			lvlatestflights.setDividerHeight(15);
			/////-----this code will remove divider space of last list
			lvlatestflights.setFooterDividersEnabled(false);

			myadapter = new MyCustomAdapterflights(this,R.layout.rowlatestflights,globalvariables.latestflightsarr);
			lvlatestflights.setAdapter(myadapter);
			// Row taps go to this activity's onItemClick, which opens flight_popup for that
			// position.
			lvlatestflights.setOnItemClickListener(this);
			// The container is emptied before the list is added, so repeated calls leave exactly
			// one child and the list has no parent in this container when addView runs.
			latestflightslinear.removeAllViews();
			latestflightslinear.addView(lvlatestflights);
			myadapter.notifyDataSetChanged();
			// The height is computed after setAdapter because the measuring helper inflates rows
			// from the adapter.
			updateListViewHeightflights(lvlatestflights);
		}
		if(globalvariables.latestnewsarray!=null){
			lvlatestnews = (ListView)findViewById(R.id.listView2);
			lvlatestnews.setDivider(getResources().getDrawable(R.drawable.list_divider));
			lvlatestnews.setDividerHeight(2);
			myadapter2 = new MyCustomAdapternews(this,R.layout.rowlatesnews,globalvariables.latestnewsarray);
			lvlatestnews.setAdapter(myadapter2);
			lvlatestnews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					Intent gotonews = new Intent(getApplicationContext(),web_details.class);
					// Column 2 of functions.latestnewsarray is passed as the page url, with type
					// set to news.
					gotonews.putExtra("url", functions.latestnewsarray[arg2][2]);
					gotonews.putExtra("type", "news");
					startActivity(gotonews);   
				}
			});
			latestnewslinear.removeAllViews();
			latestnewslinear.addView(lvlatestnews);
			myadapter2.notifyDataSetChanged();
			updateListViewHeight(lvlatestnews);


		}


	}

	/**
	 * Gives the flights list the summed height of all its rows plus the gaps between them; for
	 * example, 4 rows of 120 px with a 15 px divider give 480 + 45 = 525. Every row is inflated
	 * once for this, so the cost grows with the row count.
	 */
	public static void updateListViewHeightflights(ListView myListView) {
		ListAdapter myListAdapter = myListView.getAdapter();
		if (myListAdapter == null) {
			return ;
		}
		//set listAdapter in loop for getting final size
		int totalHeight = 0;
		int adapterCount = myListAdapter.getCount();
		for (int size = 0; size < adapterCount; size++) {
			View listItem = myListAdapter.getView(size, null, myListView);
			// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural size with no
			// width limit.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		// size the list so that all rows fit without scrolling
		ViewGroup.LayoutParams params = myListView.getLayoutParams();
		params.height = totalHeight + (myListView.getDividerHeight() * (adapterCount - 1));
		myListView.setLayoutParams(params);
	}

	/**
	 * Same as updateListViewHeightflights but adds six extra divider heights of slack; for
	 * example, 5 rows of 80 px with a 2 px divider give 400 + 8 + 12 = 420.
	 */
	public static void updateListViewHeight(ListView myListView) {
		ListAdapter myListAdapter = myListView.getAdapter();
		if (myListAdapter == null) {
			return ;
		}
		//set listAdapter in loop for getting final size
		int totalHeight = 0;
		int adapterCount = myListAdapter.getCount();
		for (int size = 0; size < adapterCount; size++) {
			View listItem = myListAdapter.getView(size, null, myListView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		// size the list so that all rows fit without scrolling
		ViewGroup.LayoutParams params = myListView.getLayoutParams();
		params.height = totalHeight + (myListView.getDividerHeight() * (adapterCount - 1))+(myListView.getDividerHeight() *6);
		myListView.setLayoutParams(params);
	}
	/**
	 * Each slide is a new ImageView with the drawable set as its background, appended as the
	 * flipper's next child.
	 */
	private void setFlipperImage(int res) {
		ImageView image = new ImageView(getApplicationContext());
		image.setBackgroundResource(res);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		viewFlipper.addView(image);
	}

	/**
	 * The three animation setters differ only in the entry animation; the outgoing slide always
	 * fades out.
	 */
	public void setanimationzoomupleft(){
		viewFlipper.setInAnimation(this, R.anim.zoompannuppleft);
		viewFlipper.setOutAnimation(this, R.anim.fade_out);
	}
	public void setanimationzoomupright(){
		viewFlipper.setInAnimation(this, R.anim.zoompannupright);
		viewFlipper.setOutAnimation(this, R.anim.fade_out);
	}
	public void setanimationzoomdownright(){
		viewFlipper.setInAnimation(this, R.anim.zoompanndownright);
		viewFlipper.setOutAnimation(this, R.anim.fade_out);
	}
	/**
	 * Clears the first-time flag in globalvariables before closing this screen.
	 */
	public void clickhome(View v){
		globalvariables.is_openapp_firsttime=false;
		finish();
	}
	public void clickmenu(View v){
		// Opens the static mSlideMenu held by SlideMenuAirportPage, with both flags true.
		SlideMenuAirportPage.mSlideMenu.open(true, true);
	}
	/**
	 * The three onclick handlers differ only in the globalvariables.MENU value. Each passes the
	 * airport name and from=main to SlideMenuContentGroup, then finishes, so Back does not return
	 * to this screen.
	 */
	public void onclicklatestlflight(View v){
		globalvariables.MENU="flightboard";
		mainornot="main";
		Intent FlightBoard = new Intent(getApplicationContext(),SlideMenuContentGroup.class);
		FlightBoard.putExtra("airportname", airportname);
		FlightBoard.putExtra("from",mainornot);
		startActivity(FlightBoard);
		finish();
	}
	public void onclicklatestlnews(View v){
		globalvariables.MENU="latestnews";
		mainornot="main";
		Intent FlightBoard = new Intent(getApplicationContext(),SlideMenuContentGroup.class);
		FlightBoard.putExtra("airportname", airportname);
		FlightBoard.putExtra("from",mainornot);
		startActivity(FlightBoard);
		finish();
	}
	public void onclickliveatairport(View v){
		globalvariables.MENU="liveatairport";
		mainornot="main";
		Intent FlightBoard = new Intent(getApplicationContext(),SlideMenuContentGroup.class);
		FlightBoard.putExtra("airportname", airportname);
		FlightBoard.putExtra("from",mainornot);
		startActivity(FlightBoard);
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		// Called for taps on the flights list wired in loadlistviews; pos is used as the row index
		// into latestflightsarr.
		flight_popup(pos);
	}

	/**
	 * Binds one String[] per row. Going by the keys checkflightexist assigns, the columns are 0
	 * id, 1 flight number, 2 time, 3 remark, 4 airline name, 5 logo URL, 6 from city, 7 from code,
	 * 8 to code, 9 to city, 10 type, 11 terminal and 12 gate.
	 */
	public class MyCustomAdapterflights extends ArrayAdapter<Object> {
		int ctr=1;
		String[][] getobj;
		public MyCustomAdapterflights(Context context, int textViewResourceId,String[][] objects) {
			super(context, textViewResourceId, objects);
			getobj=objects;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row=convertView;
			LayoutInflater inflater=getLayoutInflater();
			if(row==null){
				row=inflater.inflate(R.layout.rowlatestflights,parent,false);
			}

			ImageView imageViewairlines = (ImageView)row.findViewById(R.id.imageViewairlines);
			TextView finaldate = (TextView)row.findViewById(R.id.finaldate);
			TextView remarks = (TextView)row.findViewById(R.id.remarks);
			TextView textViewflightno = (TextView)row.findViewById(R.id.textViewflightno);
			TextView textViewairport_city = (TextView)row.findViewById(R.id.textViewairport_city);
			TextView airlinesname = (TextView)row.findViewById(R.id.airlinesname);
			TextView textViewfrom = (TextView)row.findViewById(R.id.textViewfrom);
			textViewfrom.setTypeface(tfneue);
			// Column 10 decides the label: arrival rows show From, departure rows show To padded
			// with two spaces, and any other value leaves the label as it was.
			if(getobj[position][10].equalsIgnoreCase("arrival")){
				textViewfrom.setText("From");
			}else if(getobj[position][10].equalsIgnoreCase("departure")){
				textViewfrom.setText("  To");
			}

			// The airline logo is loaded from the column 5 URL in the background, using the cached
			// options.
			imageLoader.displayImage(getobj[position][5], imageViewairlines, options);
			Date date =null;
			// Column 2 is parsed as yyyy-MM-dd HH:mm:ss and shown as HH:mm, so a time of 14:05:30
			// shows 14:05; if parsing fails, date stays null and N/A is shown.
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat fmt2 = new SimpleDateFormat("HH:mm");
			try {
				date  = fmt.parse(getobj[position][2]);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			textViewairport_city.setTypeface(tfneue);
			finaldate.setText(date != null ? fmt2.format(date) : "N/A");
			airlinesname.setTypeface(tfmed);
			// An absent remark arrives as the literal text null and is shown as N/A in gray.
			if(getobj[position][3].equalsIgnoreCase("null")){
				remarks.setText("N/A");
				remarks.setTextColor(getResources().getColor(R.color.remarks_gray));
			}else{
				remarks.setText(getobj[position][3]);
			}
			finaldate.setTypeface(tfboldcondense);
			remarks.setTypeface(tfboldcondense);

			// Remark colors: check-in, boarding, gate-closed, departed and new-time states are
			// blue; confirmed, landed and on-time are green; canceled is red; delayed is yellow.
			// Any other text keeps the color the view already has.
			if(getobj[position][3].equalsIgnoreCase("Departed") || getobj[position][3].equalsIgnoreCase("New Time")
					|| getobj[position][3].equalsIgnoreCase("Ch-in Close") || getobj[position][3].equalsIgnoreCase("Ch-in Open") 
					|| getobj[position][3].equalsIgnoreCase("Check in") || getobj[position][3].equalsIgnoreCase("Ch-in Open") 
					|| getobj[position][3].equalsIgnoreCase("Final call") || getobj[position][3].equalsIgnoreCase("Boarding") 
					|| getobj[position][3].equalsIgnoreCase("Gate closed"))
			{
				remarks.setTextColor(getResources().getColor(R.color.remarks_blue));

			}else if (getobj[position][3].equalsIgnoreCase("Confirmed") || getobj[position][3].equalsIgnoreCase("Landed") 
					|| getobj[position][3].equalsIgnoreCase("On Time") ) {
				remarks.setTextColor(getResources().getColor(R.color.remarks_green));
			}else if(getobj[position][3].equalsIgnoreCase("Canceled")){
				remarks.setTextColor(getResources().getColor(R.color.remarks_red));	
			}else if(getobj[position][3].equalsIgnoreCase("Delayed")){
				remarks.setTextColor(getResources().getColor(R.color.remarks_yellow));	
			}

			textViewflightno.setTypeface(tfneue);
			textViewflightno.setText(getobj[position][1]);
			textViewairport_city.setText(getobj[position][6]);
			airlinesname.setText(getobj[position][4]);

			return row;
		}
	}
	/**
	 * Binds news rows: column 3 is the title, and column 1 is a yyyy-MM-dd HH:mm:ss timestamp
	 * split into a two-digit day and a month abbreviation, both left blank when it fails to parse.
	 */
	public class MyCustomAdapternews extends ArrayAdapter<Object> {
		int ctr=1;
		String[][] getobj;
		public MyCustomAdapternews(Context context, int textViewResourceId,String[][] objects) {
			super(context, textViewResourceId, objects);
			getobj=objects;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row=convertView;
			LayoutInflater inflater=getLayoutInflater();
			if(row==null){
				row=inflater.inflate(R.layout.rowlatesnews,parent,false);
			}

			TextView textViewmonthnews = (TextView)row.findViewById(R.id.textViewmonthnews);
			TextView textViewdaynews = (TextView)row.findViewById(R.id.textViewdaynews);
			TextView  textViewtitlenews= (TextView)row.findViewById(R.id.textViewtitlenews);
			textViewtitlenews.setTypeface(tfneue);
			textViewtitlenews.setText(getobj[position][3]);
			textViewdaynews.setTypeface(tfmed);
			textViewmonthnews.setTypeface(tfmed);




			Date date =null;
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat format2 = new SimpleDateFormat("dd");
			SimpleDateFormat format3 = new SimpleDateFormat("MMM");
			try {
				date  = format.parse(getobj[position][1]);
			} catch (ParseException e) {

				e.printStackTrace();
			}
			textViewdaynews.setText(date != null ? format2.format(date) : "");
			textViewmonthnews.setText(date != null ? format3.format(date) : "");
			return row;
		}
	}
	/**
	 * Builds and shows a detail dialog for row pos of latestflightsarr. Column 10 decides which
	 * side of the from/to layout receives the terminal, gate, time and remark.
	 */
	public void flight_popup(final int pos){
		String svc = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li1 = (LayoutInflater)getSystemService(svc);
		final View dialogView = li1.inflate(R.layout.flight_details, null);
		final Dialog dialog = new Dialog(this,R.style.Dialog);
		// swiping the popup up far enough dismisses it
		dialogView.setOnTouchListener(new View.OnTouchListener() {
			private int dx, dy;
			float inity=0;
			// Captured when the listener is created, before the dialog is shown, and used as the
			// position the card snaps back to.
			float getviewposY = dialogView.getY();
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch(motionEvent.getAction()){
				case MotionEvent.ACTION_DOWN:
					dx = (int) motionEvent.getX();
					dy = (int) motionEvent.getY();
					inity=motionEvent.getRawY();
					break;

				case MotionEvent.ACTION_MOVE:
					int x = (int)motionEvent.getX();
					int y = (int)motionEvent.getY();
					float movey=motionEvent.getRawY();
					int dpos = (x - dx);
					int cposy = (y - dy);
					// Downward movement is ignored, so the card never moves below its starting
					// position.
					if(inity > movey){
						view.setY(movey-inity);
					}
					break;

				case MotionEvent.ACTION_UP:
					float movey2=motionEvent.getRawY();
					if(inity > movey2 ){
						if(inity - movey2 > 200){
							dialog.dismiss();
						}else{
							view.setY(getviewposY);
						}
					}else{
						view.setY(getviewposY);
					}

					break;
				}

				return true;
			}
		});
		// The content view must be set before the findViewById calls below, because they search
		// the dialog's own layout.
		dialog.setContentView(dialogView);
		// A transparent window background keeps the dialog's default frame from showing around the
		// card.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		dialog.getWindow().setWindowAnimations(R.anim.fade_in);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

		LinearLayout layout = (LinearLayout)dialog.findViewById(R.id.layoutblue);
		TextView airlinesname = (TextView)dialog.findViewById(R.id.airlinesname);
		TextView textViewflightno = (TextView)dialog.findViewById(R.id.textViewflightno);
		TextView textViewfromcode = (TextView)dialog.findViewById(R.id.textViewfromcode);
		TextView textViewtocode = (TextView)dialog.findViewById(R.id.textViewtocode);
		TextView textViewfromcity = (TextView)dialog.findViewById(R.id.textViewfromcity);
		TextView textViewtocity = (TextView)dialog.findViewById(R.id.textViewtocity);

		TextView textViewfromterminal = (TextView)dialog.findViewById(R.id.textViewfromterminal);
		TextView textViewtoterminal = (TextView)dialog.findViewById(R.id.textViewtoterminal);
		TextView textViewfromgate = (TextView)dialog.findViewById(R.id.textViewfromgate);
		TextView textViewtogate = (TextView)dialog.findViewById(R.id.textViewtogate);

		TextView textViewfromtoday = (TextView)dialog.findViewById(R.id.textViewfromtoday);
		TextView textViewtotoday = (TextView)dialog.findViewById(R.id.textViewtotoday);
		TextView textViewfromtime = (TextView)dialog.findViewById(R.id.textViewfromtime);
		TextView textViewtotime = (TextView)dialog.findViewById(R.id.textViewtotime);

		TextView remarksfrom = (TextView)dialog.findViewById(R.id.remarksfrom);
		TextView remarksto = (TextView)dialog.findViewById(R.id.remarksto);

		final TextView buttonaddflight= (TextView) dialog.findViewById(R.id.buttonaddflight);
		TextView textViewnote= (TextView) dialog.findViewById(R.id.textViewnote);

		buttonaddflight.setTypeface(tfneue);
		textViewfromcity.setTypeface(tfneue);
		textViewtocity.setTypeface(tfneue);
		textViewnote.setTypeface(tfneue);

		// The button's look shows whether this exact row is already saved; savetomyflights then
		// flips it on each click.
		if(checkflightexist(pos)){
			buttonaddflight.setBackgroundResource(R.drawable.whiteround_corners);
			buttonaddflight.setText(getResources().getString(R.string.str_removefrommyflight));
			buttonaddflight.setTextColor(getResources().getColor(R.color.black));
			buttonaddflight.setPadding(15,15,15,15);
		}else{
			buttonaddflight.setBackgroundResource(R.drawable.greenround_corners);
			buttonaddflight.setText(getResources().getString(R.string.str_addtomyflight));
			buttonaddflight.setTextColor(getResources().getColor(R.color.white));
			buttonaddflight.setPadding(15,15,15,15);
		}

		buttonaddflight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				savetomyflights(pos,buttonaddflight);
			}
		});

		ImageView imageViewairlines = (ImageView)dialog.findViewById(R.id.imageViewairlines);
		ImageView imageViewclose = (ImageView)dialog.findViewById(R.id.imageViewclose);

		imageViewclose.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dialog.cancel();
			}
		});

		// On screens with density 3.0, the flight number is sized from the logo's layout height; a
		// 240 px logo gives size 30, which setTextSize treats as scaled pixels.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		if(metrics.density==3.0f){
			textViewflightno.setTextSize(imageViewairlines.getLayoutParams().height/8);
		}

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
		// Fills the shared fields from row pos of latestflightsarr, using the same column layout
		// as the list rows.
		airlinesname.setText(latestflightsarr[pos][4]);
		textViewflightno.setText(latestflightsarr[pos][1]);
		imageLoader.displayImage(latestflightsarr[pos][5], imageViewairlines);

		textViewfromcode.setText(latestflightsarr[pos][7]);
		textViewtocode.setText(latestflightsarr[pos][8]);
		textViewfromcity.setText(latestflightsarr[pos][6]);
		textViewtocity.setText(latestflightsarr[pos][9]);


		// Arrivals fill the to side and show its today label, and departures fill the from side.
		// Terminal and gate are skipped when they hold the text null, which leaves the layout
		// defaults.
		if(latestflightsarr[pos][10].equalsIgnoreCase("arrival")){
			if(!latestflightsarr[pos][11].equalsIgnoreCase("null")){
				textViewtoterminal.setText("Terminal "+latestflightsarr[pos][11]);
			}
			if(!latestflightsarr[pos][12].equalsIgnoreCase("null")){
				textViewtogate.setText("Gate "+latestflightsarr[pos][12]);
			}
			textViewfromtoday.setVisibility(View.INVISIBLE);
			textViewtotoday.setVisibility(View.VISIBLE);

			// Same time parsing as the list rows: HH:mm on success, N/A on failure.
			Date date =null;
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat fmt2 = new SimpleDateFormat("HH:mm");
			try {
				date  = fmt.parse(latestflightsarr[pos][2]);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			textViewtotime.setText(date != null ? fmt2.format(date) : "N/A");

			if(latestflightsarr[pos][3].equalsIgnoreCase("null")){
				remarksto.setText("N/A");	
				remarksto.setTextColor(getResources().getColor(R.color.remarks_gray));
			}else{
				remarksto.setText(latestflightsarr[pos][3]);
			}
			if(latestflightsarr[pos][3].equalsIgnoreCase("Departed") || latestflightsarr[pos][3].equalsIgnoreCase("New Time")
					|| latestflightsarr[pos][3].equalsIgnoreCase("Ch-in Close") || latestflightsarr[pos][3].equalsIgnoreCase("Ch-in Open") 
					|| latestflightsarr[pos][3].equalsIgnoreCase("Check in") || latestflightsarr[pos][3].equalsIgnoreCase("Ch-in Open") 
					|| latestflightsarr[pos][3].equalsIgnoreCase("Final call") || latestflightsarr[pos][3].equalsIgnoreCase("Boarding") 
					|| latestflightsarr[pos][3].equalsIgnoreCase("Gate closed"))
			{
				remarksto.setTextColor(getResources().getColor(R.color.remarks_blue));
			}else if (latestflightsarr[pos][3].equalsIgnoreCase("Confirmed") || latestflightsarr[pos][3].equalsIgnoreCase("Landed") 
					|| latestflightsarr[pos][3].equalsIgnoreCase("On Time") ) {
				remarksto.setTextColor(getResources().getColor(R.color.remarks_green));
			}else if(latestflightsarr[pos][3].equalsIgnoreCase("Canceled")){
				remarksto.setTextColor(getResources().getColor(R.color.remarks_red));	
			}else if(latestflightsarr[pos][3].equalsIgnoreCase("Delayed")){
				remarksto.setTextColor(getResources().getColor(R.color.remarks_yellow));	
			}

		}else if(latestflightsarr[pos][10].equalsIgnoreCase("departure")){

			if(!latestflightsarr[pos][11].equalsIgnoreCase("null")){
				textViewfromterminal.setText("Terminal "+latestflightsarr[pos][11]);
			}
			if(!latestflightsarr[pos][12].equalsIgnoreCase("null")){
				textViewfromgate.setText("Gate "+latestflightsarr[pos][12]);	
			}
			textViewfromtoday.setVisibility(View.VISIBLE);
			textViewtotoday.setVisibility(View.INVISIBLE);

			// Mirrors the arrival branch but writes to the from views.
			Date date =null;
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat fmt2 = new SimpleDateFormat("HH:mm");
			try {
				date  = fmt.parse(latestflightsarr[pos][2]);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			textViewfromtime.setText(date != null ? fmt2.format(date) : "N/A");

			if(latestflightsarr[pos][3].equalsIgnoreCase("null")){
				remarksfrom.setText("N/A");	
				remarksfrom.setTextColor(getResources().getColor(R.color.remarks_gray));
			}else{
				remarksfrom.setText(latestflightsarr[pos][3]);
			}
			if(latestflightsarr[pos][3].equalsIgnoreCase("Departed") || latestflightsarr[pos][3].equalsIgnoreCase("New Time")
					|| latestflightsarr[pos][3].equalsIgnoreCase("Ch-in Close") || latestflightsarr[pos][3].equalsIgnoreCase("Ch-in Open") 
					|| latestflightsarr[pos][3].equalsIgnoreCase("Check in") || latestflightsarr[pos][3].equalsIgnoreCase("Ch-in Open") 
					|| latestflightsarr[pos][3].equalsIgnoreCase("Final call") || latestflightsarr[pos][3].equalsIgnoreCase("Boarding") 
					|| latestflightsarr[pos][3].equalsIgnoreCase("Gate closed"))
			{
				remarksfrom.setTextColor(getResources().getColor(R.color.remarks_blue));
			}else if (latestflightsarr[pos][3].equalsIgnoreCase("Confirmed") || latestflightsarr[pos][3].equalsIgnoreCase("Landed") 
					|| latestflightsarr[pos][3].equalsIgnoreCase("On Time")) {
				remarksfrom.setTextColor(getResources().getColor(R.color.remarks_green));
			}else if(latestflightsarr[pos][3].equalsIgnoreCase("Canceled")){
				remarksfrom.setTextColor(getResources().getColor(R.color.remarks_red));	
			}else if(latestflightsarr[pos][3].equalsIgnoreCase("Delayed")){
				remarksfrom.setTextColor(getResources().getColor(R.color.remarks_yellow));	
			}

		}
		// The dialog is shown only after every field has been set.
		dialog.show();
	}


	/**
	 * Shows a full-screen dialog for photo pos, using igphotodetailarray columns 1 (caption), 2
	 * (image URL) and 3 (link).
	 */
	public void showfullimage(final int pos){

		String svc = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li1 = (LayoutInflater)getSystemService(svc);
		View dialogView = li1.inflate(R.layout.image_fullscreen, null);
		// The anonymous subclass builds its content in onCreate, which runs on the first show().
		// Inside it, findViewById and getWindow resolve against the dialog, while getWindowManager
		// resolves to this activity.
		dialog = new Dialog(this,R.style.Dialog) {

			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);

				// This setContentView replaces the view set before show(), so the listeners below
				// attach to this newly inflated layout.
				setContentView(R.layout.image_fullscreen);

				// The window is stretched to full screen, and its background is made transparent.
				getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);  
				getWindow().setBackgroundDrawable(new ColorDrawable(
						android.graphics.Color.TRANSPARENT));
				ImageView imageViewig = (ImageView) findViewById(R.id.imageViewig);
				TextView textViewdone = (TextView) findViewById(R.id.textViewdone);
				TextView textViewcaption = (TextView) findViewById(R.id.textViewcaption);
				ImageView imageViewshare = (ImageView) findViewById(R.id.imageViewshare);

				textViewcaption.setTypeface(tfneue);

				imageViewshare.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						alertshareinstagram(pos);
					}
				});

				// The caption is set only when it is not the literal text null.
				if(!igphotodetailarray[pos][1].equalsIgnoreCase("null")){
					textViewcaption.setText(igphotodetailarray[pos][1]);	
				}

				textViewdone.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});

				Display display = getWindowManager().getDefaultDisplay();			
				int displayWidth = display.getWidth();
				// The image height equals the display width, so the photo area is square, for
				// example 1080 by 1080 on a screen 1080 px wide.
				imageViewig.getLayoutParams().height=displayWidth*1;

				imageLoader.displayImage(igphotodetailarray[pos][2], imageViewig, options);

			}

		};


		// The view set here is replaced during show() by the onCreate above.
		dialog.setContentView(dialogView);
		dialog.show();
	}


	/**
	 * Asks for confirmation before opening the photo's link, column 3 of igphotodetailarray, in
	 * another app.
	 */
	public void alertshareinstagram(final int pos){

		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage("Open in Instagram?");
		dialog.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		dialog.setPositiveButton("OK",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setData(Uri.parse(igphotodetailarray[pos][3]));
				boolean intentfound = false;
				/* find all the intent handlers that can handle our URL. */
				List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
				for (ResolveInfo resInfo : list) {
					String packagename = resInfo.activityInfo.packageName;
					
					// When a handler's package starts with the checked prefix, the intent is
					// pinned to that package so the link opens there directly.
					if (packagename.toLowerCase().startsWith("com.instagram.android")) {
						intent.setPackage(packagename);
						intentfound = true;
						break;
					}
				}
				/* If there wasn't an installed app that can handle it, send it to the browser */
				if(!intentfound){
					// The new intent has no package set, so the system picks any handler for the
					// link.
					intent = new Intent("android.intent.action.VIEW", Uri.parse(igphotodetailarray[pos][3]));
				}

				// If no activity at all can handle the link, startActivity throws
				// ActivityNotFoundException.
				startActivity(intent);
			}
		});
		// The buttons exist only once the dialog has been shown, so their colors are applied after
		// show(); -1 and -3 are the positive and neutral button ids.
		AlertDialog a = dialog.create();
		a.show();
		Button bq=a.getButton(-1);
		bq.setTextColor (getResources().getColor(R.color.remarks_blue)); 
		Button bq2=a.getButton(-3);
		bq2.setTextColor (getResources().getColor(R.color.remarks_blue)); 
	}
	@SuppressWarnings("unused")
	public static Bitmap getBitmapFromURL(String src) {
		Bitmap bitmap = null;
		try {
			URL url = new URL(src);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			try {
				connection.setDoInput(true);
				connection.connect();
				InputStream input = connection.getInputStream();
				try {
					bitmap = BitmapFactory.decodeStream(input);
				} finally {
					input.close();
				}
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Serializes row i to JSON and reports whether that exact string is in the saved set under key
	 * getarr. A match needs every column to be equal, so a changed remark or time makes a saved
	 * flight read as not saved.
	 */
	public boolean checkflightexist(int i) {
		JSONObject obj = new JSONObject();
		List<String> myList = new ArrayList<String>();
		// Mode 0 keeps the file private to the app; when no set is stored, the list stays empty
		// and nothing counts as saved.
		SharedPreferences getflightarr = getSharedPreferences("getarr", 0);		

		if(getflightarr.getStringSet("getarr", null)!=null){
			Set<String> getlist = getflightarr.getStringSet("getarr", null);
			myList = new ArrayList<String>(getlist);
		}

		try {
			// Keys are put in the same order as in savetomyflights, so equal rows produce equal
			// strings.
			obj.put("id", latestflightsarr[i][0]);
			obj.put("flight_no", latestflightsarr[i][1]);
			obj.put("final_datetime", latestflightsarr[i][2]);
			obj.put("remark", latestflightsarr[i][3]);
			obj.put("airlinename", latestflightsarr[i][4]);
			obj.put("airlinelogo", latestflightsarr[i][5]);	
			obj.put("fromcity", latestflightsarr[i][6]);
			obj.put("fromcode", latestflightsarr[i][7]);
			obj.put("tocode", latestflightsarr[i][8]);
			obj.put("tocity", latestflightsarr[i][9]);
			obj.put("type", latestflightsarr[i][10]);
			obj.put("terminal", latestflightsarr[i][11]);
			obj.put("gate", latestflightsarr[i][12]);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		boolean isexist=false;
		if (!myList.contains(obj.toString())) {
			isexist=false;
		}else{
			isexist=true;
		}
		return isexist;
	}



	/**
	 * Toggles row i in the saved set. An absent row is added and the button switches to the remove
	 * style; a present row is removed and the button returns to the add style.
	 */
	public void savetomyflights(int i,TextView v){
		JSONObject obj = new JSONObject();
		List<String> myList = new ArrayList<String>();
		SharedPreferences getflightarr = getSharedPreferences("getarr", 0);		

		if(getflightarr.getStringSet("getarr", null)!=null){
			Set<String> getlist = getflightarr.getStringSet("getarr", null);
			myList = new ArrayList<String>(getlist);
		}

		try {
			obj.put("id", latestflightsarr[i][0]);
			obj.put("flight_no", latestflightsarr[i][1]);
			obj.put("final_datetime", latestflightsarr[i][2]);
			obj.put("remark", latestflightsarr[i][3]);
			obj.put("airlinename", latestflightsarr[i][4]);
			obj.put("airlinelogo", latestflightsarr[i][5]);	
			obj.put("fromcity", latestflightsarr[i][6]);
			obj.put("fromcode", latestflightsarr[i][7]);
			obj.put("tocode", latestflightsarr[i][8]);
			obj.put("tocity", latestflightsarr[i][9]);
			obj.put("type", latestflightsarr[i][10]);
			obj.put("terminal", latestflightsarr[i][11]);
			obj.put("gate", latestflightsarr[i][12]);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (!myList.contains(obj.toString())) {
			myList.add(obj.toString());
			// A new HashSet is written rather than the set read back, and the HashSet also drops
			// duplicate strings.
			Set<String> set = new HashSet<String>(myList);
			SharedPreferences.Editor editor = getflightarr.edit();
			editor.putStringSet("getarr", set);
			// commit writes synchronously, so the next checkflightexist call sees the change.
			editor.commit();
			v.setBackgroundResource(R.drawable.whiteround_corners);
			v.setText(getResources().getString(R.string.str_removefrommyflight));
			v.setTextColor(getResources().getColor(R.color.black));
			v.setPadding(15,15,15,15);
		}else{
			v.setBackgroundResource(R.drawable.greenround_corners);
			v.setText(getResources().getString(R.string.str_addtomyflight));
			v.setTextColor(getResources().getColor(R.color.white));
			v.setPadding(15,15,15,15);
			myList.remove(obj.toString());
			Set<String> set = new HashSet<String>(myList);
			SharedPreferences.Editor editor = getflightarr.edit();
			editor.putStringSet("getarr", set);
			editor.commit();
		}
	}

	/**
	 * Supplies one thumbnail per URL in getitem for the horizontal photo strip; both item and id
	 * are simply the position.
	 */
	public class ImageAdapter extends BaseAdapter {
		private Context mContext;
		int mGalleryItemBackground;
		String[] getitem;

		public ImageAdapter(Context c,String[] igarray) {
			mContext = c;
			// The styled attribute array must be recycled after reading; index 0 of Gallery1 is
			// read as a resource id, or 0 if unset.
			TypedArray a = obtainStyledAttributes(R.styleable.Gallery1);
			mGalleryItemBackground = a.getResourceId(0, 0);
			a.recycle();
			getitem=igarray;

		}
		@Override
		public int getCount() {
			return getitem.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View row=convertView;
			LayoutInflater inflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if(row==null){
				row=inflater.inflate(R.layout.rowimage, parent,false);
			}
			ImageView igimage = (ImageView)row.findViewById(R.id.imageViewig);
			int i = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
			// Each thumbnail is one third of the display wide, fills the row height and has 5 px
			// margins. Since the strip height is also width/3, the thumbnails come out close to
			// square.
			RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(display.getWidth()/3 , RelativeLayout.LayoutParams.MATCH_PARENT);
			lp.setMargins(5,5,5,5);
			igimage.setLayoutParams(lp);

			imageLoader.displayImage(getitem[position],igimage,options);


			return row;
		}

	}


	/**
	 * Loads the airport data off the main thread and updates the screen afterwards; onPreExecute
	 * and onPostExecute run on the main thread, before and after doInBackground.
	 */
	class loadmainasync extends AsyncTask<Object, Void, String>{

		ImageView loadigIcon;
		AnimationDrawable loadingViewAnim = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress_anim frame animation is started on the progress icon here and stopped
			// again in onPostExecute.
			loadigIcon = (ImageView) findViewById(R.id.imageViewprogress);
			loadigIcon.setBackgroundResource(R.anim.progress_anim);
			loadingViewAnim = (AnimationDrawable) loadigIcon.getBackground();
			loadigIcon.setVisibility(View.VISIBLE);
			loadingViewAnim.start();
		}
		@Override
		protected String doInBackground(Object... params) {
			// Both loads run one after the other on the background thread, with "10" passed to
			// loadigphotos as given.
			functions.loadmainairport(airportname);			
			functions.loadigphotos(airportname, "10");					
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			// Appends the city to the second date line built in onCreate.
			textViewdate.append(","+globalvariables.city.toUpperCase());
			// An empty temp string leaves both the temperature and the icon untouched; otherwise a
			// degree sign is added after the value.
			if(!globalvariables.temp.equalsIgnoreCase("")){
				textViewtemperature.setText(globalvariables.temp+"\u00B0");	
			}
			int imageResource=0;
			if(!globalvariables.temp.equalsIgnoreCase("")){
				// Hyphens become underscores because drawable resource names allow only lowercase
				// letters, digits and underscores, so x-y looks up drawable x_y. The replace also
				// overwrites the global value, and getIdentifier returns 0 when nothing matches.
				globalvariables.weather_type = globalvariables.weather_type.replace("-", "_");
				imageResource =getResources().getIdentifier(globalvariables.weather_type, "drawable", getPackageName());
				imageViewweathericon.setImageResource(imageResource);

			}
			loadigIcon.setVisibility(View.GONE);
			loadingViewAnim.stop();

			// The lists and the photo strip are bound last, reading the globalvariables tables
			// only after both loads have finished.
			loadlistviews();
			load_igimages();


		}
	}

}
