/*
 * Shows a pull-to-refresh list of transport entries for one airport and opens a web page for the
 * entry tapped. onCreate reads the airport name from the launching intent, sets up the title,
 * fonts and image loader, and, if the network is up, starts loadmainasync. That task calls the
 * inherited loadcategories with the airport name and "transportation" on a worker thread, then
 * calls loadlistviews on the UI thread. loadlistviews rebuilds the list from the shared
 * globalvariables.transportarray: column 3 marks "header" rows, column 2 is the shown text and the
 * "type" extra, and column 1 is the "url" extra handed to web_details. Pulling down waits two
 * seconds and then starts the same load again.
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

public class Transport extends functions	implements PullToRefreshListView.OnRefreshListener 
{
	LinearLayout transportlinear;
	PullToRefreshListView lvtransport;
	Display display;
	MyCustomAdapternews myadapter2;
	ImageLoader imageLoader;
	Typeface tfbold,tfmed,tfboldcondense,tfneue;
	TextView textViewtitle;
	/**
	 * Comes from the "airportname" extra; it is passed to loadcategories and handed back to
	 * SlideMenuAirportPage when the user leaves through the left icon.
	 */
	String airportname;
	
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_page);
		
		// permitAll lifts StrictMode checks on this thread, so disk or network work done on the
		// main thread raises no StrictMode penalty.
		if (Build.VERSION.SDK_INT > 9) 
		{
		    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		    StrictMode.setThreadPolicy(policy);
		}
		
		final ImageView imageViewleft=(ImageView)findViewById(R.id.imageViewleft);
		transportlinear=(LinearLayout)findViewById(R.id.latestnewslinear);
		textViewtitle=(TextView)findViewById(R.id.textViewtitle);
		textViewtitle.setText(getResources().getString(R.string.str_transport));
		
		final Intent i= getIntent();
		// With no extras, airportname stays null and the left icon keeps the image set by the
		// layout.
		if(i.getExtras() != null)
		{
			airportname=i.getStringExtra("airportname");
			// Calling equalsIgnoreCase on the literal gives false rather than an exception when
			// the "from" extra is missing.
			if("main".equalsIgnoreCase(i.getStringExtra("from")))
			{
				imageViewleft.setImageResource(R.drawable.back_selector);
			}
		}
		
		imageViewleft.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				// When opened from the main page, going back starts a fresh SlideMenuAirportPage
				// with the same airport name and closes this screen; otherwise it only closes this
				// screen.
				if("main".equalsIgnoreCase(i.getStringExtra("from")))
				{
					Intent main=new Intent(getApplicationContext(),SlideMenuAirportPage.class);
					main.putExtra("airportname", airportname);
					startActivity(main);
					finish();
				}
				else
				{
					finish();
				}
			}
		});
		
		//load the typeface to textview
		tfneue=Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLight.otf");
		tfboldcondense=Typeface.createFromAsset(getAssets(), "fonts/helvetica_neue_condensedbold.ttf");
		tfmed=Typeface.createFromAsset(getAssets(), "fonts/helvetica_neue_medium.ttf");
		tfbold=Typeface.createFromAsset(getAssets(), "fonts/helvetica-neue-bold.ttf");
		
		
		
		textViewtitle.setTypeface(tfneue); 

		//universal image loader below
		UILApplication.initImageLoader(getApplicationContext());
		imageLoader = 	ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext())); 

		if(isNetworkAvailable() == true)
		{
			new loadmainasync().execute();
		}
	

	}

	public void clickmenu(View v) 
	{
		SlideMenuContentGroup.mSlideMenu.open(true, true);
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		// This runs on every resume, so the slide-in animation also plays when returning from
		// web_details.
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	public void loadlistviews()
	{
		// A null array means there is no data yet, and whatever list is already shown stays as it
		// is.
		if(globalvariables.transportarray != null)
		{
			// Each load discards the old list view and builds a new one, so a refresh resets the
			// scroll position.
			transportlinear.removeAllViews();
			
			lvtransport=new PullToRefreshListView(this);
			myadapter2=new MyCustomAdapternews(this, R.layout.rowlatesnews, globalvariables.transportarray);
			lvtransport.setAdapter(myadapter2);
			lvtransport.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) 
				{
					// Header rows open nothing; isEnabled also reports them as disabled.
					if(!globalvariables.transportarray[arg2][3].equalsIgnoreCase("header"))
					{
						Intent gototransporturl= new Intent(getApplicationContext(),web_details.class);
						gototransporturl.putExtra("url", globalvariables.transportarray[arg2][1]);
						gototransporturl.putExtra("type", globalvariables.transportarray[arg2][2]);
						startActivity(gototransporturl);
					}
				}
			});
			lvtransport.setDivider(getResources().getDrawable(R.drawable.list_divider_full));
			lvtransport.setDividerHeight(2);
			// Without this, a pull-down would not reach onRefresh.
			lvtransport.setOnRefreshListener(this);
			transportlinear.addView(lvtransport);
			myadapter2.notifyDataSetChanged();
		}
	}

	/**
	 * Renders rows of a String[][]: column 3 equal to "header" (any case) selects the header
	 * layout and a bold face, and column 2 is the text shown.
	 */
	public class MyCustomAdapternews extends ArrayAdapter<Object>
	{
		String[][] getobj;
		int ctr=1;
		
		public MyCustomAdapternews(Context context, int textViewResourceId,String[][] objects) 
		{
			super(context, textViewResourceId, objects);
			getobj=objects;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			View row=convertView;
			LayoutInflater inflater=getLayoutInflater();

			if(row == null)
			{
				if(getobj[position][3].equalsIgnoreCase("header"))
					row=inflater.inflate(R.layout.rowtransport_header, parent,false);
				else
					row=inflater.inflate(R.layout.rowtransport, parent,false);
			}

			// A new row is inflated on every call, so a recycled view of the other layout is never
			// reused for the wrong kind of row.
			if(getobj[position][3].equalsIgnoreCase("header"))
				row=inflater.inflate(R.layout.rowtransport_header, parent,false);
			else
				row=inflater.inflate(R.layout.rowtransport, parent,false);
			
			
			
			TextView textViewtitle=(TextView)row.findViewById(R.id.textViewtitle);
			
			if(getobj[position][3].equalsIgnoreCase("header"))
				textViewtitle.setTypeface(tfneue, Typeface.BOLD);
			else
				textViewtitle.setTypeface(tfneue);
			
			textViewtitle.setText(getobj[position][2]);

			return row;
		}
		
		@Override
		public boolean isEnabled(int position) {
			
			// Disabled rows get no click or selection highlight, which keeps headers inert.
			if(getobj[position][3].equalsIgnoreCase("header"))
				return false;
			else
				return true;
		}

	}



	/**
	 * Shows the animated spinner, loads the transport data off the UI thread, then hides the
	 * spinner and rebuilds the list.
	 */
	class loadmainasync extends AsyncTask<Object, Void, String>
	{
		ImageView loadigIcon;
		AnimationDrawable loadingViewAnim = null;
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			// The spinner view belongs to the activity layout, so this task must run while that
			// layout is set.
			loadigIcon=(ImageView)findViewById(R.id.imageViewprogress);

			loadigIcon.setBackgroundResource(R.anim.progress_anim);
			loadingViewAnim = (AnimationDrawable) loadigIcon.getBackground();
			loadigIcon.setVisibility(View.VISIBLE);
			loadingViewAnim.start();
		}

		@Override
		protected String doInBackground(Object... params) 
		{
			// The result is always null; loadlistviews reads the loaded data from globalvariables
			// instead.
			loadcategories(airportname,"transportation");
			return null;
		}

		@Override
		protected void onPostExecute(String result) 
		{
			loadigIcon.setVisibility(View.GONE);
			loadingViewAnim.stop();
			
			// Runs on the UI thread after the background load has returned.
			loadlistviews();
		}
	}

	//Listview refresh on pull down to refresh
	@Override
	public void onRefresh() 
	{
		// After 2000 ms a new load starts when online, and the refresh indicator is closed right
		// away rather than when that load finishes; when offline the indicator is still closed.
		lvtransport.postDelayed(new Runnable() 
		{
			@Override
			public void run() 
			{
				if(isNetworkAvailable() == true)
				{
					new loadmainasync().execute();
				}
				lvtransport.onRefreshComplete();
			}
		}, 2000);
	}
}
