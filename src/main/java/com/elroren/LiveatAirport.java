/*
 * Shows a grid of photos fetched for the airport named in the launching intent, lets the user open
 * any photo full screen, and from there open the photo's link, preferring the Instagram app.
 * onCreate reads the intent, loads fonts and sets up the image loader. When the network is up it
 * starts loadmainasync, which runs loadigphotos off the main thread and then calls loadlistviews
 * on it. loadlistviews binds the shared igphotodetailarray rows to the grid, and a tap leads
 * through onItemClick to showfullimage2 and then to alertshareinstagram2. By use, column 1 of a
 * row is the caption, 2 the full-size image URI, 3 the link URI and 4 the grid image URI.
 */
package com.ELROREN;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * isNetworkAvailable, loadigphotos and the photo arrays are used unqualified without being
 * declared here, so they come from the functions superclass. The activity is also the grid's item
 * click listener.
 */
public class LiveatAirport extends functions implements AdapterView.OnItemClickListener {
	Typeface tfneue, tfmed, tfbold, tfboldcondense;
	LinearLayout latestnewslinear;
	GridView gridViewnewarrival;
	String airportname;
	MyCustomAdapterlivephotos myadapter2;

	LocationSample gps;
	double lati, longi;

	DisplayImageOptions options;
	ImageLoader imageLoader;
	/**
	 * Screen width in pixels, read once in onCreate; each grid cell is a square a third of this
	 * wide.
	 */
	int iDisplayWidth;
	Dialog dialog;
	Display display;

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liveatairport_page);

		// On API levels above 9 this installs a main-thread StrictMode policy that permits every
		// operation, so disk or network work on the UI thread is not flagged.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);

		}

		gps = new LocationSample(this);

		// check if GPS enabled
		if (gps.canGetLocation()) {

			// lati and longi stay at 0.0 when the location source reports it cannot get a
			// location.
			lati = gps.getLatitude();
			longi = gps.getLongitude();

		}

		ImageView imageViewleft = (ImageView) findViewById(R.id.imageViewleft);

		TextView textViewtitle = (TextView) findViewById(R.id.textViewtitle);

		latestnewslinear = (LinearLayout) findViewById(R.id.latestnewslinear);
		gridViewnewarrival = (GridView) findViewById(R.id.gridViewnewarrival);

		final Intent i = getIntent();
		// Extras are optional: without them airportname stays null and the left icon keeps its
		// layout image. A "from" value of "main", in any case, switches the icon to the back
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
				// "from" is read again from the same intent at click time. Coming from main, the
				// screen reopens SlideMenuAirportPage for the same airport before finishing;
				// otherwise it only finishes.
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

		tfneue = Typeface.createFromAsset(LiveatAirport.this.getAssets(),
				"fonts/HelveticaNeueLight.otf");
		tfboldcondense = Typeface.createFromAsset(getAssets(),
				"fonts/helvetica_neue_condensedbold.ttf");
		tfmed = Typeface.createFromAsset(getAssets(),
				"fonts/helvetica_neue_medium.ttf");
		tfbold = Typeface.createFromAsset(getAssets(),
				"fonts/helvetica-neue-bold.ttf");

		textViewtitle.setTypeface(tfneue);

		// Images are cached in memory and on disk, and this one options object serves both the
		// grid cells and the full-screen view.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).build();

		UILApplication.initImageLoader(getApplicationContext());
		// ImageLoader is a process-wide singleton; UILApplication.initImageLoader runs first, and
		// init is then called with the default configuration.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration
				.createDefault(getApplicationContext()));

		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// For example, a display 1080 px wide gives 360x360 cells.
		iDisplayWidth = displayMetrics.widthPixels;

		// With no network the task never starts, so the progress icon is never shown and the grid
		// stays empty.
		if (isNetworkAvailable()) {
			new loadmainasync().execute();

		}

	}

	/**
	 * A public method taking one View is the signature an android:onClick attribute in a layout
	 * requires. It opens the menu held in a static field of SlideMenuContentGroup.
	 */
	public void clickmenu(View v) {
		SlideMenuContentGroup.mSlideMenu.open(true, true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including a return from another screen, so the slide-in animation
		// plays each time.
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * Does nothing while the shared array is null. Otherwise it removes every child of the
	 * container, binds a new adapter to the grid found in onCreate and adds the grid to the
	 * container.
	 */
	public void loadlistviews() {

		if (globalvariables.igphotodetailarray != null) {
			latestnewslinear.removeAllViews();

			myadapter2 = new MyCustomAdapterlivephotos(LiveatAirport.this,
					R.layout.rowimage, globalvariables.igphotodetailarray);

			gridViewnewarrival.setAdapter(myadapter2);
			gridViewnewarrival.setOnItemClickListener(this);

			latestnewslinear.addView(gridViewnewarrival);

			myadapter2.notifyDataSetChanged();

		}

	}

	/**
	 * Keeps the row array in getobj so getView can read a row's image column by position.
	 */
	public class MyCustomAdapterlivephotos extends ArrayAdapter<Object> {
		int ctr = 1;
		String[][] getobj;

		public MyCustomAdapterlivephotos(Context context,
				int textViewResourceId, String[][] objects) {

			super(context, textViewResourceId, objects);
			getobj = objects;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// a fresh row is inflated for every position; convertView is not reused
			LayoutInflater inflater = getLayoutInflater();
			View row = inflater.inflate(R.layout.rowimage, parent, false);

			ImageView imageView = (ImageView) row
					.findViewById(R.id.imageViewig);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams((new RelativeLayout.LayoutParams(
					iDisplayWidth / 3, iDisplayWidth / 3)));

			// Column 4 of the row is the image URI shown in the cell.
			imageLoader.displayImage(getobj[position][4], imageView, options);

			return row;
		}

	}

	/**
	 * The progress animation is started in onPreExecute and stopped in onPostExecute, both on the
	 * main thread; only doInBackground runs off it.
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
			// Nothing is returned from here. loadlistviews reads the shared photo array
			// afterwards, so the grid is built only once this call has come back.
			loadigphotos(airportname, "999");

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
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The grid position is used directly as the row index into igphotodetailarray.
		showfullimage2(arg2);

	}

	/**
	 * Builds a full-screen dialog for row pos. Its views are looked up and filled in the dialog's
	 * own onCreate, which runs the first time show is called.
	 */
	public void showfullimage2(final int pos) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popupView = inflater.inflate(R.layout.image_fullscreen, null);

		dialog = new Dialog(this, R.style.Dialog) {
			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.image_fullscreen);

				getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				// ColorDrawable(0) is fully transparent, so only the layout's own background shows
				// behind the image.
				getWindow().setBackgroundDrawable(new ColorDrawable(0));

				ImageView imageViewig = (ImageView) findViewById(R.id.imageViewig);
				TextView textViewdone = (TextView) findViewById(R.id.textViewdone);
				TextView textViewcaption = (TextView) findViewById(R.id.textViewcaption);
				ImageView imageViewshare = (ImageView) findViewById(R.id.imageViewshare);

				textViewcaption.setTypeface(tfneue);

				imageViewshare.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						alertshareinstagram2(pos);

					}
				});

				// A caption holding the text "null", in any case, is not shown, and the layout's
				// default text stays.
				if (!igphotodetailarray[pos][1].equalsIgnoreCase("null")) {
					textViewcaption.setText(igphotodetailarray[pos][1]);
				}

				textViewdone.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						dialog.dismiss();

					}
				});

				Display display = getWindowManager().getDefaultDisplay();
				int width = display.getWidth();

				ViewGroup.LayoutParams lp = imageViewig.getLayoutParams();
				// Setting the height to the screen width makes the image area square, e.g. 720x720
				// on a screen 720 px wide.
				lp.height = 1 * width;

				// The full view loads column 2, the full-size URI, not the grid's column 4.
				imageLoader.displayImage(igphotodetailarray[pos][2],
						imageViewig, options);

			}

		};

		dialog.setContentView(popupView);

		dialog.show();

	}

	/**
	 * Same flow as showfullimage2, but it reads livealligphotodetailarray and shares through
	 * alertshareinstagram; the caption typeface is not set here.
	 */
	public void showfullimage(final int pos) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popupView = inflater.inflate(R.layout.image_fullscreen, null);

		dialog = new Dialog(this, R.style.Dialog) {
			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.image_fullscreen);

				getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				getWindow().setBackgroundDrawable(new ColorDrawable(0));

				ImageView imageViewig = (ImageView) findViewById(R.id.imageViewig);
				TextView textViewdone = (TextView) findViewById(R.id.textViewdone);
				TextView textViewcaption = (TextView) findViewById(R.id.textViewcaption);
				ImageView imageViewshare = (ImageView) findViewById(R.id.imageViewshare);

				imageViewshare.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						alertshareinstagram(pos);

					}
				});

				if (!livealligphotodetailarray[pos][1]
						.equalsIgnoreCase("null")) {
					textViewcaption.setText(livealligphotodetailarray[pos][1]);
				}

				textViewdone.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						dialog.dismiss();

					}
				});

				Display display = getWindowManager().getDefaultDisplay();
				int width = display.getWidth();

				ViewGroup.LayoutParams lp = imageViewig.getLayoutParams();
				lp.height = 1 * width;

				imageLoader.displayImage(livealligphotodetailarray[pos][2],
						imageViewig, options);

			}

		};

		dialog.setContentView(popupView);

		dialog.show();

	}

	/**
	 * Asks before leaving the app. OK builds a VIEW intent for the link in column 3 of row pos,
	 * and cancel only closes the prompt.
	 */
	public void alertshareinstagram2(final int pos) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(
				LiveatAirport.this);
		dialog.setMessage("Open in Instagram?");
		dialog.setNeutralButton("cancel",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {

						d.cancel();

					}
				});
		dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {

				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(igphotodetailarray[pos][3]));
				boolean instagramAppFound = false;
				List<ResolveInfo> matches = getPackageManager()
						.queryIntentActivities(intent, 0);
				// Searches the activities able to view the URI for one whose package name starts
				// with com.instagram.android. It pins the intent to that package, so Instagram
				// opens without a chooser.
				for (ResolveInfo info : matches) {
					if (info.activityInfo.packageName.toLowerCase().startsWith(
							"com.instagram.android")) {
						intent.setPackage(info.activityInfo.packageName);
						instagramAppFound = true;
						break;
					}
				}

				// With no match, a fresh unpinned VIEW intent for the same URI lets the system
				// pick any handler.
				if (!instagramAppFound) {
					intent = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse(igphotodetailarray[pos][3]));
				}

				startActivity(intent);

			}
		});

		AlertDialog a = dialog.create();
		a.show();

		// The buttons can be fetched only once the dialog has been shown, so their colors are set
		// after show.
		Button bq = a.getButton(AlertDialog.BUTTON_POSITIVE);
		bq.setTextColor(getResources().getColor(R.color.remarks_blue));

		Button bq2 = a.getButton(AlertDialog.BUTTON_NEUTRAL);
		bq2.setTextColor(getResources().getColor(R.color.remarks_blue));

	}

	/**
	 * Same flow as alertshareinstagram2, but the link comes from livealligphotodetailarray.
	 */
	public void alertshareinstagram(final int pos) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(
				LiveatAirport.this);
		dialog.setMessage("Open in Instagram?");
		dialog.setNeutralButton("cancel",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {

						d.cancel();

					}
				});
		dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {

				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(livealligphotodetailarray[pos][3]));
				boolean instagramAppFound = false;
				List<ResolveInfo> matches = getPackageManager()
						.queryIntentActivities(intent, 0);
				for (ResolveInfo info : matches) {
					if (info.activityInfo.packageName.toLowerCase().startsWith(
							"com.instagram.android")) {
						intent.setPackage(info.activityInfo.packageName);
						instagramAppFound = true;
						break;
					}
				}

				if (!instagramAppFound) {
					intent = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse(livealligphotodetailarray[pos][3]));
				}

				startActivity(intent);

			}
		});

		AlertDialog a = dialog.create();
		a.show();

		Button bq = a.getButton(AlertDialog.BUTTON_POSITIVE);
		bq.setTextColor(getResources().getColor(R.color.remarks_blue));

		Button bq2 = a.getButton(AlertDialog.BUTTON_NEUTRAL);
		bq2.setTextColor(getResources().getColor(R.color.remarks_blue));

	}

}
