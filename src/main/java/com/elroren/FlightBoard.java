/*
 * Shows an airport's live flight board as a pull-to-refresh list, with one tab for arrivals and
 * one for departures. The airport name comes from the launching intent. Startup, either tab switch
 * or a pull gesture starts loadmainasync, which calls functions.loadflightboard with the airport
 * name and tab, then rebuilds the list from the shared globalvariables.flightsboardarr table in
 * loadlistviews2. Tapping a row maps it back to its table row by flight number and opens a details
 * dialog. The dialog's button adds the full row to a string set in SharedPreferences, or removes
 * it from that set.
 */
package com.ELROREN;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import eu.erikw.PullToRefreshListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity state shared across callbacks: tabtype picks which board is loaded, and myadapter2
 * plus the flights list back whatever the list view currently shows.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FlightBoard extends functions implements PullToRefreshListView.OnRefreshListener{

	LinearLayout latestflightslinear;
	PullToRefreshListView lvlatestflights;
	Context ctx;
	/**
	 * Adapter over the raw String[][] board; only loadlistviews creates it.
	 */
	MyCustomAdapterflights myadapter;
	/**
	 * Adapter over Flights objects that supports text filtering; it stays null until the first
	 * load finishes, which is why the search watcher checks it.
	 */
	MyCustomAdapterflights2 myadapter2;
	Typeface tfneue,tfboldcondense,tfmed,tfbold;
	ImageLoader imageLoader;
	Display display;
	Dialog dialog=null;
	/**
	 * Either "arrival" or "departure"; it is passed to functions.loadflightboard, so changing it
	 * without reloading leaves the list showing the other board.
	 */
	String tabtype="arrival";
	Intent i;
	/**
	 * Set from the "airportname" intent extra and passed both to the loader and back to
	 * SlideMenuAirportPage on return; it stays null if the intent had no extras.
	 */
	String airportname;
	DisplayImageOptions options;

	@TargetApi(Build.VERSION_CODES.GINGERBREAD) @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flightboard_page);
		// These caching options are passed to the image loader only by MyCustomAdapterflights2, so
		// airline logos on that list are kept in memory and on disk.
		options=new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.build();
		
		
		final TextView textViewarrival=(TextView)findViewById(R.id.textViewarrival);
		final TextView textViewdeparture=(TextView)findViewById(R.id.textViewdeparture);
		final TextView textViewtitle=(TextView)findViewById(R.id.textViewtitle);
		
		// Styles the two tabs so the selected one gets the filled drawable and white text and the
		// other gets the selector drawable and blue text; the click handlers below repeat this
		// same pairing.
		if(tabtype.equalsIgnoreCase("arrival"))
		{
			textViewarrival.setBackgroundResource(R.drawable.flightboard_pressed);
			textViewarrival.setTextColor(getResources().getColor(android.R.color.white));
			textViewdeparture.setBackgroundResource(R.drawable.flightboard_tab_selector_dep);
			textViewdeparture.setTextColor(getResources().getColor(R.color.tab_blue));
		}
		else
		{
			textViewarrival.setBackgroundResource(R.drawable.flightboard_tab_selector);
			textViewarrival.setTextColor(getResources().getColor(R.color.tab_blue));
			textViewdeparture.setBackgroundResource(R.drawable.flightboard_pressed_departure);
			textViewdeparture.setTextColor(getResources().getColor(android.R.color.white));
		}
		
		// Tapping the arrival tab only acts when departure is selected, so tapping the tab that is
		// already active neither restyles it nor reloads.
		textViewarrival.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(tabtype.equalsIgnoreCase("departure"))
				{
					tabtype="arrival";
					textViewdeparture.setBackgroundResource(R.drawable.flightboard_tab_selector_dep);
					textViewdeparture.setTextColor(getResources().getColor(R.color.tab_blue));
					textViewarrival.setBackgroundResource(R.drawable.flightboard_pressed);
					textViewarrival.setTextColor(getResources().getColor(android.R.color.white));
										
					// With no network the tab still switches and tabtype changes, but the list
					// keeps the previous tab's rows until a later reload.
					if(isNetworkAvailable())
					{
						new loadmainasync().execute();
					}
				}
			}
		});
		
		// Mirror of the arrival handler: it switches to departure only from arrival and reloads
		// when the network is available.
		textViewdeparture.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(tabtype.equalsIgnoreCase("arrival"))
				{
					tabtype="departure";
					textViewarrival.setBackgroundResource(R.drawable.flightboard_tab_selector);
					textViewarrival.setTextColor(getResources().getColor(R.color.tab_blue));
					textViewdeparture.setBackgroundResource(R.drawable.flightboard_pressed_departure);
					textViewdeparture.setTextColor(getResources().getColor(android.R.color.white));
					
					if(isNetworkAvailable())
					{
						new loadmainasync().execute();
					}
				}
			}
		});
		
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		final ImageView imageViewleft=(ImageView)findViewById(R.id.imageViewleft);
		final EditText editTextsearchflight=(EditText)findViewById(R.id.editTextsearchflight);

		editTextsearchflight.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				// the list adapter exists only after the first load has finished
				if(myadapter2!=null)
				{
					myadapter2.filter(s.toString());
				}
				
			}
		});
		
		// On the keyboard's search action this only hides the soft keyboard. Filtering has already
		// happened as the user typed, and returning false lets default editor handling continue.
		editTextsearchflight.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_SEARCH){
				    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				    imm.hideSoftInputFromWindow(editTextsearchflight.getWindowToken(),0);
	       
				    return false;
				}
				return false;
			}
	    });
		
		
		i=getIntent();
		// When the intent has no extras, airportname stays null and the left icon keeps its layout
		// image.
		if(i.getExtras()!=null)
		{
			airportname=i.getStringExtra("airportname");
			// Calling equalsIgnoreCase on the literal means a missing "from" extra, where
			// getStringExtra returns null, simply compares false instead of throwing.
			if("main".equalsIgnoreCase(i.getStringExtra("from")))
			{
				imageViewleft.setImageResource(R.drawable.back_selector);
			}
		}
		
		imageViewleft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// When opened from the main screen, going back explicitly restarts
				// SlideMenuAirportPage with the same airport name before finishing. From anywhere
				// else it just finishes and returns to the previous screen.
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
		ctx=getApplicationContext();
		tfneue=Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLight.otf");
    	tfboldcondense=Typeface.createFromAsset(getAssets(), "fonts/helvetica_neue_condensedbold.ttf");
    	tfmed=Typeface.createFromAsset(getAssets(), "fonts/helvetica_neue_medium.ttf");
    	tfbold=Typeface.createFromAsset(getAssets(), "fonts/helvetica-neue-bold.ttf");
		editTextsearchflight.setTypeface(tfneue);
		textViewtitle.setTypeface(tfneue);
		textViewarrival.setTypeface(tfneue);
		textViewdeparture.setTypeface(tfneue);
		// The shared loader instance is prepared here before any adapter calls displayImage on it.
		UILApplication.initImageLoader(getApplicationContext());	
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		latestflightslinear=(LinearLayout)findViewById(R.id.latestflightslinear);
		// The first board load runs only when a network is available; otherwise the container
		// stays empty until a tab switch or refresh succeeds.
		if(isNetworkAvailable())
		{
			new loadmainasync().execute();
		}
		
	}
	

	/**
	 * The View parameter matches the signature Android uses for click handlers named in layout
	 * XML; it opens the shared slide menu with both flags true.
	 */
	public void clickmenu(View v)
	{
		SlideMenuContentGroup.mSlideMenu.open(true,true);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning to this screen also plays the slide-in-from-right
		// transition.
		overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
    	
	}
	
	/**
	 * Reloads the board off the UI thread: onPreExecute shows and starts the progress animation,
	 * doInBackground calls the loader with the current airport and tab, and onPostExecute hides
	 * the animation and rebuilds the list on the UI thread.
	 */
	class loadmainasync extends AsyncTask<Object, Void, String>
	{

		ImageView loadigIcon;
		AnimationDrawable loadingViewAnim = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress view is looked up here rather than in the constructor because
			// onPreExecute runs on the UI thread just before the background work.
			loadigIcon=(ImageView) findViewById(R.id.imageViewprogress);	
			loadigIcon.setBackgroundResource(R.anim.progress_anim);
			
			loadingViewAnim = (AnimationDrawable) loadigIcon.getBackground();
			loadigIcon.setVisibility(View.VISIBLE);
			loadingViewAnim.start();
		}

		@Override
		protected String doInBackground(Object... params) {
			// Reads airportname and tabtype at the moment the task runs, so a tab switch made
			// while a task is running does not affect that task. The returned String is always
			// null and unused.
			functions.loadflightboard(airportname, tabtype);
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			loadigIcon.setVisibility(View.GONE);
			loadingViewAnim.stop();
			// The list is rebuilt from globalvariables.flightsboardarr after every load,
			// discarding the old list view and adapter.
			loadlistviews2();
		} 
		
	}
	
	/**
	 * Builds the list straight from the raw board table with MyCustomAdapterflights, replacing
	 * whatever view the container held; it does nothing while the table is null.
	 */
	public void loadlistviews()
	{
		if(globalvariables.flightsboardarr!=null)
		{
			latestflightslinear.removeAllViews();
			
			lvlatestflights = new PullToRefreshListView(this);
			 myadapter = new MyCustomAdapterflights(this, R.layout.rowlatestflights, globalvariables.flightsboardarr);
			 lvlatestflights.setAdapter(myadapter);
			 
			 lvlatestflights.setDivider(null); // no divider
			 lvlatestflights.setDividerHeight(5);
			 lvlatestflights.setOnRefreshListener(this);
			 lvlatestflights.setTextFilterEnabled(true);
			 latestflightslinear.addView(lvlatestflights);
			  
			 myadapter.notifyDataSetChanged();
			 
		}
	}
	
	/**
	 * Rebuilds the list from the board table: it clears the container, wraps each table row in a
	 * Flights object, installs a new filterable adapter and item-click handler, and adds the fresh
	 * list view. A null table leaves the current list untouched.
	 */
	public void loadlistviews2()
	{
		if(globalvariables.flightsboardarr!=null)
		{
			latestflightslinear.removeAllViews();
			
			lvlatestflights = new PullToRefreshListView(this);
			ArrayList<Flights> arrflights = new ArrayList<Flights>();
			// Column layout of each board row, taken from the keys used when saving: 0 id, 1
			// flight number, 2 final date-time, 3 remark, 4 airline name, 5 airline logo, 6 origin
			// city, 7 origin code, 8 destination code, 9 destination city, 10 type, 11 terminal,
			// 12 gate.
			for(int ctr=0;ctr<globalvariables.flightsboardarr.length;ctr++)
			{
				
				Flights flights= new Flights(flightsboardarr[ctr][0],flightsboardarr[ctr][3],flightsboardarr[ctr][1]
						,flightsboardarr[ctr][6],flightsboardarr[ctr][4],flightsboardarr[ctr][5], flightsboardarr[ctr][10],
						flightsboardarr[ctr][2]);
				arrflights.add(flights);
			}
			 // The adapter constructor assigns arrflights to the activity's flights field, so the
			 // click handler below and the adapter share one list.
			 myadapter2 = new MyCustomAdapterflights2(this, arrflights);
			 lvlatestflights.setAdapter(myadapter2);
			 
			 lvlatestflights.setDivider(null);
			 lvlatestflights.setDividerHeight(15);
			 lvlatestflights.setOnRefreshListener(this);
			 lvlatestflights.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						
						// Positions index the filtered list, not the table, so the row is found
						// again by flight number. The comparison ignores case, and when two rows
						// share a number the first one in the table wins.
						for(int ctr=0;ctr<globalvariables.flightsboardarr.length;ctr++)
						{
							if(globalvariables.flightsboardarr[ctr][1].equalsIgnoreCase(flights.get(position).getflight_no()))
							{
								flight_popup(ctr);
								break;
							}
						}
					}
					
				});
			 lvlatestflights.setTextFilterEnabled(true);
			 latestflightslinear.addView(lvlatestflights);
			 myadapter2.notifyDataSetChanged();
		}
	}
	
	/**
	 * Builds and shows a details dialog for table row pos, filling both sides of the route and the
	 * add/remove button. Terminal, gate, time and remark go on the destination side for arrivals
	 * and on the origin side for departures.
	 */
	public void flight_popup(final int pos)
	{
		LayoutInflater inflater=(LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		final View dialogView = inflater.inflate(R.layout.flight_details, null);
		final Dialog dialog = new Dialog(this,R.style.Dialog);

		// swipe the dialog up far enough to dismiss it
		dialogView.setOnTouchListener(new View.OnTouchListener()
		{
		    private int dx;
		    private int dy;
		    
		    
			float inity=0,movey;

		    // Captured once, when the listener is created, and used as the resting position the
		    // view returns to after a short drag.
		    float getviewposY=dialogView.getY();
		    @Override
		    public boolean onTouch(View view, MotionEvent motionEvent)
		    {

		        switch (motionEvent.getAction())
		        {
		            case MotionEvent.ACTION_DOWN:
		                dx = (int) motionEvent.getX();
		                dy = (int) motionEvent.getY();

		                // Raw screen Y is used because the view itself moves during the drag,
		                // which would shift view-relative coordinates.
		                inity=motionEvent.getRawY();        
		                break;

		            case MotionEvent.ACTION_MOVE:
		                int x = (int) motionEvent.getX();
		                int y = (int) motionEvent.getY();

		                 movey=motionEvent.getRawY();
		                 x-=dx;
		                 y-=dy;
		                // Only upward movement is applied; for example, pressing at raw Y 900 and
		                // moving to 850 sets the view's Y to -50, while moving below 900 leaves it
		                // in place.
		                if(inity>movey)
		                {
		                    view.setY(movey-inity);   
		                }
		                break;

		            case MotionEvent.ACTION_UP:
		            	movey=motionEvent.getRawY();
		                
		                // For example, pressing at 900 and releasing at 650 is a 250-pixel rise,
		                // above 200, so the dialog closes; releasing at 800 is only 100, so the
		                // view returns to getviewposY.
		                if((inity>movey) && ((inity-movey)>200))
		                {            
		                	dialog.dismiss();
		                    break;
		                }
		                else
		                {
		                    view.setY(getviewposY);
		                    break;
		                }
		        }
		        // Returning true claims the whole gesture, which keeps the MOVE and UP events
		        // arriving after DOWN.
		        return true;
		    }
		});

		
		dialog.setContentView(dialogView);
		// A ColorDrawable with color 0 is fully transparent, so only the inflated layout's own
		// background shows.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.getWindow().setWindowAnimations(R.anim.fade_in);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		TextView airlinesname=(TextView)dialog.findViewById(R.id.airlinesname);
		
		TextView textViewflightno=(TextView)dialog.findViewById(R.id.textViewflightno);
		TextView textViewfromcode=(TextView)dialog.findViewById(R.id.textViewfromcode);
		TextView textViewtocode=(TextView)dialog.findViewById(R.id.textViewtocode);
		
		TextView textViewfromcity=(TextView)dialog.findViewById(R.id.textViewfromcity);
		TextView textViewtocity=(TextView)dialog.findViewById(R.id.textViewtocity);
		
		TextView textViewfromterminal=(TextView)dialog.findViewById(R.id.textViewfromterminal);
		TextView textViewtoterminal=(TextView)dialog.findViewById(R.id.textViewtoterminal);
		
		TextView textViewfromgate=(TextView)dialog.findViewById(R.id.textViewfromgate);
		TextView textViewtogate=(TextView)dialog.findViewById(R.id.textViewtogate);
		
		TextView textViewfromtoday=(TextView)dialog.findViewById(R.id.textViewfromtoday);
		TextView textViewtotoday=(TextView)dialog.findViewById(R.id.textViewtotoday);
		
		
		TextView textViewfromtime=(TextView)dialog.findViewById(R.id.textViewfromtime);
		TextView textViewtotime=(TextView)dialog.findViewById(R.id.textViewtotime);
		
		TextView remarksfrom=(TextView)dialog.findViewById(R.id.remarksfrom);
		TextView remarksto=(TextView)dialog.findViewById(R.id.remarksto);
		
		final TextView buttonaddflight=(TextView)dialog.findViewById(R.id.buttonaddflight);
		
		TextView textViewnote=(TextView)dialog.findViewById(R.id.textViewnote);
		
		buttonaddflight.setTypeface(tfneue);
		textViewfromcity.setTypeface(tfneue);
		textViewtocity.setTypeface(tfneue);
		textViewnote.setTypeface(tfneue);
		
		// The button's first appearance reflects whether this exact row is already saved;
		// savetomyflights flips the same styles later on each tap.
		if(checkflightexist(pos))
		{
			buttonaddflight.setBackgroundResource(R.drawable.whiteround_corners);
			buttonaddflight.setText(getResources().getString(R.string.str_removefrommyflight));
			buttonaddflight.setTextColor(getResources().getColor(R.color.black));
			buttonaddflight.setPadding(15, 15, 15, 15);
		}
		else
		{
			buttonaddflight.setBackgroundResource(R.drawable.greenround_corners);
			buttonaddflight.setText(getResources().getString(R.string.str_addtomyflight));
			buttonaddflight.setTextColor(getResources().getColor(R.color.white));
			buttonaddflight.setPadding(15, 15, 15, 15);
		}
		
		buttonaddflight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				// Each tap toggles the saved state and restyles the button in place, so the dialog
				// stays open.
				savetomyflights(pos,buttonaddflight);
			}
		});
		
		ImageView imageViewairlines=(ImageView)dialog.findViewById(R.id.imageViewairlines);
		
		ImageView imageViewclose=(ImageView)dialog.findViewById(R.id.imageViewclose);
		imageViewclose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		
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
		
		
		// Fills the fixed fields using the column layout: 4 airline name, 1 flight number, 5 logo
		// URL, 7 and 8 route codes, 6 and 9 city names.
		airlinesname.setText(globalvariables.flightsboardarr[pos][4]);
		textViewflightno.setText(globalvariables.flightsboardarr[pos][1]);
		
		imageLoader.displayImage(globalvariables.flightsboardarr[pos][5], imageViewairlines);
		
		textViewfromcode.setText(globalvariables.flightsboardarr[pos][7]);
		textViewtocode.setText(globalvariables.flightsboardarr[pos][8]);
		
		textViewfromcity.setText(globalvariables.flightsboardarr[pos][6]);
		textViewtocity.setText(globalvariables.flightsboardarr[pos][9]);
		
		// Column 10 decides which side of the route gets terminal, gate, time and remark. A value
		// that is neither "arrival" nor "departure" leaves all of those fields as the layout
		// defines them.
		if(globalvariables.flightsboardarr[pos][10].equalsIgnoreCase("arrival"))
        {
			
			// The table carries the literal text "null" for missing values, so a terminal or gate
			// label is set only when a real value is present.
			if(!globalvariables.flightsboardarr[pos][11].equalsIgnoreCase("null"))
			{
				textViewtoterminal.setText("Terminal "+globalvariables.flightsboardarr[pos][11]);
			}
			if(!globalvariables.flightsboardarr[pos][12].equalsIgnoreCase("null"))
			{
				textViewtogate.setText("Gate "+globalvariables.flightsboardarr[pos][12]);
			}
			
        	textViewfromtoday.setVisibility(View.INVISIBLE);
        	textViewtotoday.setVisibility(View.VISIBLE);
        	
        	// Column 2 is parsed as "yyyy-MM-dd HH:mm:ss" and only the time is shown; a value
        	// whose time part is 07:05:00 displays "07:05". An unparsable value leaves the time
        	// label unchanged.
        	SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        
	        SimpleDateFormat fmt2 = new SimpleDateFormat("HH:mm");
	        Date date = null;
			try {
				date = fmt.parse(globalvariables.flightsboardarr[pos][2]);
			} catch (ParseException e) {
				e.printStackTrace();
			}
	        
        	if(date!=null) textViewtotime.setText(fmt2.format(date));

        	// A "null" remark shows "N/A" in gray, and none of the colour checks below match
        	// "null", so the gray stays.
        	if(globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("null"))
            {
            	remarksto.setText("N/A");
            	remarksto.setTextColor(getResources().getColor(R.color.remarks_gray));
            }
            else
            {
            	remarksto.setText(globalvariables.flightsboardarr[pos][3]);
            }
        	
        	// Remark colours, compared without regard to case: check-in, boarding and departure
        	// stages are blue; Confirmed, Landed and On Time are green; Canceled is red; Delayed
        	// is yellow. Any other text keeps its current colour.
        	if((globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("Departed"))||(globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("New Time"))
            		||(globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("Ch-in Close"))||(globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("Ch-in Open"))||
            		(globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("Check in"))||(globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("Ch-in Open"))
            		||(globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("Final call"))||(globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("Boarding"))||
            		(globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("Gate closed")))
            {
            	remarksto.setTextColor(getResources().getColor(R.color.remarks_blue));
            }
            else if((globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("Confirmed"))||(globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("Landed"))
            		||(globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("On Time")))
        	{
        		remarksto.setTextColor(getResources().getColor(R.color.remarks_green));
        	}
            else if(globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("Canceled"))
            {
            	remarksto.setTextColor(getResources().getColor(R.color.remarks_red));
            }
            else if(globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("Delayed"))
            {
            	remarksto.setTextColor(getResources().getColor(R.color.remarks_yellow));
            }
        }
		else if(globalvariables.flightsboardarr[pos][10].equalsIgnoreCase("departure"))
        {
			
			if(!globalvariables.flightsboardarr[pos][11].equalsIgnoreCase("null"))
			{
				textViewfromterminal.setText("Terminal "+globalvariables.flightsboardarr[pos][11]);
			}
			if(!globalvariables.flightsboardarr[pos][12].equalsIgnoreCase("null"))
			{
				textViewfromgate.setText("Gate "+globalvariables.flightsboardarr[pos][12]);
			}
			
        	// The departure branch mirrors the arrival one, filling the origin side and hiding the
        	// destination's "today" label instead.
        	textViewfromtoday.setVisibility(View.VISIBLE);
        	textViewtotoday.setVisibility(View.INVISIBLE);
        	
        	SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        
	        SimpleDateFormat fmt2 = new SimpleDateFormat("HH:mm");
	        Date date = null;
			try {
				date = fmt.parse(globalvariables.flightsboardarr[pos][2]);
			} catch (ParseException e) {
				e.printStackTrace();
			}
	        
	        if(date!=null) textViewfromtime.setText(fmt2.format(date));

        	if(globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("null"))
            {
        		remarksfrom.setText("N/A");
            	remarksfrom.setTextColor(getResources().getColor(R.color.remarks_gray));
            }
            else
            {
            	remarksfrom.setText(globalvariables.flightsboardarr[pos][3]);
            }
        	
        	if((globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("Departed"))||(globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("New Time"))
            		||(globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("Ch-in Close"))||(globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("Ch-in Open"))||
            		(globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("Check in"))||(globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("Ch-in Open"))
            		||(globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("Final call"))||(globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("Boarding"))||
            		(globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("Gate closed")))
            {
        		remarksfrom.setTextColor(getResources().getColor(R.color.remarks_blue));
            }
            else if((globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("Confirmed"))||(globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("Landed"))
            		||(globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("On Time")))
        	{
        		remarksfrom.setTextColor(getResources().getColor(R.color.remarks_green));
        	}
            else if(globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("Canceled"))
            {
            	remarksfrom.setTextColor(getResources().getColor(R.color.remarks_red));
            }
            else if(globalvariables.flightsboardarr[pos][3].equalsIgnoreCase("Delayed"))
            {
            	remarksfrom.setTextColor(getResources().getColor(R.color.remarks_yellow));
            }
        }
		
		dialog.show();
		dialog.setContentView(dialogView);
		dialog.show();

	}
	



	/**
	 * Runs when the user pulls the list down.
	 */
	@Override
	public void onRefresh() {

		// reload the board after a short delay, then end the pull-to-refresh state
		lvlatestflights.postDelayed(new Runnable() {
			@Override
			public void run() {
				
				if(isNetworkAvailable())
				{
					new loadmainasync().execute();
				}
				
				// The pull indicator is ended right after the load task is started, not when the
				// task finishes; the list is then replaced once onPostExecute runs.
				lvlatestflights.onRefreshComplete();
			}
		}, 2000);
		


	}

	
	 /**
	  * ArrayAdapter whose items are the rows of a String[][] board table, indexed by the same
	  * column layout as the details dialog.
	  */
	 public class MyCustomAdapterflights extends ArrayAdapter<Object> {

		 String [][] getobj;
		 
		 int ctr=1;
		 
		 ArrayList<String> arraylist;
		 
		  public MyCustomAdapterflights(Context context, int textViewResourceId, String [][] objects) {
		   super(context, textViewResourceId, objects);
		   getobj=objects;

		   
		  }

		  @Override
		  public View getView(final int position, View convertView, ViewGroup parent) {

		   View row = convertView;

		   
		   LayoutInflater inflater = getLayoutInflater();
			
			
			// Reuses a recycled row view when the list supplies one and inflates only otherwise,
			// so every field below must be set on each call to avoid showing a previous flight's
			// values.
			if (row == null) {			
				
				row = inflater.inflate(R.layout.rowlatestflights, parent, false);
				

			}
		   ImageView imageViewairlines=(ImageView)row.findViewById(R.id.imageViewairlines);
		   
		   TextView finaldate=(TextView)row.findViewById(R.id.finaldate);
		   TextView remarks=(TextView)row.findViewById(R.id.remarks);
		   
		   TextView textViewflightno=(TextView)row.findViewById(R.id.textViewflightno);
		   TextView textViewairport_city=(TextView)row.findViewById(R.id.textViewairport_city);
		   TextView airlinesname=(TextView)row.findViewById(R.id.airlinesname);
		   TextView textViewfrom=(TextView)row.findViewById(R.id.textViewfrom);
		   
		   textViewfrom.setTypeface(tfneue);
		   
		   
		   // The label before the city reads "From" for arrivals and "  To" for departures; any
		   // other type keeps the recycled or layout text.
		   if(getobj[position][10].equalsIgnoreCase("arrival"))
		   {
			   textViewfrom.setText("From");
		   }
		   else if(getobj[position][10].equalsIgnoreCase("departure"))
		   {
			   textViewfrom.setText("  To");
		   }
		   
		   imageLoader.displayImage(getobj[position][5], imageViewairlines);

		   
		   SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        
	        SimpleDateFormat fmt2 = new SimpleDateFormat("HH:mm");
	        
	        Date date = null;
			try {
				date = fmt.parse(getobj[position][2]);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		   textViewairport_city.setTypeface(tfneue);
		   // Unlike the other adapter and the dialog, an unparsable time here shows "N/A" instead
		   // of leaving the label untouched.
		   finaldate.setText(date!=null ? fmt2.format(date) : "N/A");
		   airlinesname.setTypeface(tfmed);
		   
		   // Remark display follows the dialog's rules: literal "null" becomes gray "N/A", and
		   // known statuses get blue, green, red or yellow; other statuses keep whatever colour
		   // the row view already has.
		   if(getobj[position][3].equalsIgnoreCase("null"))
		   {
			   remarks.setText("N/A");
			   remarks.setTextColor(getResources().getColor(R.color.remarks_gray));
		   }
		   else
		   {
			   remarks.setText(getobj[position][3]);
		   }
		  
		   
		   finaldate.setTypeface(tfboldcondense);
		   remarks.setTypeface(tfboldcondense);
		   
		   if((getobj[position][3].equalsIgnoreCase("Departed"))||(getobj[position][3].equalsIgnoreCase("New Time"))
				   ||(getobj[position][3].equalsIgnoreCase("Ch-in Close"))||(getobj[position][3].equalsIgnoreCase("Ch-in Open"))||
				   (getobj[position][3].equalsIgnoreCase("Check in"))||(getobj[position][3].equalsIgnoreCase("Ch-in Open"))
				   ||(getobj[position][3].equalsIgnoreCase("Final call"))||(getobj[position][3].equalsIgnoreCase("Boarding"))||
				   (getobj[position][3].equalsIgnoreCase("Gate closed")))
		   {
			   remarks.setTextColor(getResources().getColor(R.color.remarks_blue));
		   }
		   else if((getobj[position][3].equalsIgnoreCase("Confirmed"))||(getobj[position][3].equalsIgnoreCase("Landed"))
				   ||(getobj[position][3].equalsIgnoreCase("On Time")))
		   {
			   remarks.setTextColor(getResources().getColor(R.color.remarks_green));
		   }
		   else if(getobj[position][3].equalsIgnoreCase("Canceled"))
		   {
			   remarks.setTextColor(getResources().getColor(R.color.remarks_red));
		   }
		   else if(getobj[position][3].equalsIgnoreCase("Delayed"))
		   {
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
		 * BaseAdapter over Flights objects with in-place filtering: arraylist keeps every flight
		 * loaded, while the activity's flights list holds the subset currently shown and is what
		 * getCount, getItem and getView read.
		 */
		public class MyCustomAdapterflights2 extends BaseAdapter {

			
			 
			 
			 
			 private ArrayList<Flights> arraylist;
			 
			 int ctr=1;
			 
			  public MyCustomAdapterflights2(Context context, List<Flights> objects) {

				  // The caller's list becomes the displayed list, and a separate copy is kept as
				  // the unfiltered source that filter rebuilds from.
				  flights=objects;
				  
				  this.arraylist = new ArrayList<Flights>();
				  this.arraylist.addAll(flights);

				   
			  }
			  

			  @Override
			  public View getView(final int position, View convertView, ViewGroup parent) {

				 
				   LayoutInflater inflater = getLayoutInflater();

				   View row = null;

					if (row == null) {			
						
						row = inflater.inflate(R.layout.rowlatestflights, parent, false);
						

					}
				   ImageView imageViewairlines=(ImageView)row.findViewById(R.id.imageViewairlines);
				   
				   TextView finaldate=(TextView)row.findViewById(R.id.finaldate);
				   TextView remarks=(TextView)row.findViewById(R.id.remarks);
				   
				   TextView textViewflightno=(TextView)row.findViewById(R.id.textViewflightno);
				   TextView textViewairport_city=(TextView)row.findViewById(R.id.textViewairport_city);
				   TextView airlinesname=(TextView)row.findViewById(R.id.airlinesname);
				   TextView textViewfrom=(TextView)row.findViewById(R.id.textViewfrom);
				   
				   textViewfrom.setTypeface(tfneue);
				   
				   
				   
				   // Uses the disk and memory caching options, so logos scrolled back into view
				   // can come from cache.
				   imageLoader.displayImage(flights.get(position).getairline_img(), imageViewairlines, options);

				   
				   SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			        
			        SimpleDateFormat fmt2 = new SimpleDateFormat("HH:mm");
			        
			        Date date = null;
					try {
						date = fmt.parse(flights.get(position).getfinal_datetime());
					} catch (ParseException e) {
						e.printStackTrace();
					}
				   textViewairport_city.setTypeface(tfneue);
				   // An unparsable date-time leaves the layout's default text in the time label.
				   if(date!=null) finaldate.setText(fmt2.format(date));
				   airlinesname.setTypeface(tfmed);
				   
				   // Same remark colour scheme as the dialog, read through the Flights getters;
				   // comparisons ignore case.
				   if(flights.get(position).getremark().equalsIgnoreCase("null"))
				   {
					   remarks.setText("N/A");
					   remarks.setTextColor(getResources().getColor(R.color.remarks_gray));
				   }
				   else
				   {
					   remarks.setText(flights.get(position).getremark());
				   }
				  
				   
				   finaldate.setTypeface(tfboldcondense);
				   remarks.setTypeface(tfboldcondense);
				   
				   if((flights.get(position).getremark().equalsIgnoreCase("Departed"))||(flights.get(position).getremark().equalsIgnoreCase("New Time"))
						   ||(flights.get(position).getremark().equalsIgnoreCase("Ch-in Close"))||(flights.get(position).getremark().equalsIgnoreCase("Ch-in Open"))||
						   (flights.get(position).getremark().equalsIgnoreCase("Check in"))||(flights.get(position).getremark().equalsIgnoreCase("Ch-in Open"))
						   ||(flights.get(position).getremark().equalsIgnoreCase("Final call"))||(flights.get(position).getremark().equalsIgnoreCase("Boarding"))||
						   (flights.get(position).getremark().equalsIgnoreCase("Gate closed")))
				   {
					   remarks.setTextColor(getResources().getColor(R.color.remarks_blue));
				   }
				   else if((flights.get(position).getremark().equalsIgnoreCase("Confirmed"))||(flights.get(position).getremark().equalsIgnoreCase("Landed"))
						   ||(flights.get(position).getremark().equalsIgnoreCase("On Time")))
				   {
					   remarks.setTextColor(getResources().getColor(R.color.remarks_green));
				   }
				   else if(flights.get(position).getremark().equalsIgnoreCase("Canceled"))
				   {
					   remarks.setTextColor(getResources().getColor(R.color.remarks_red));
				   }
				   else if(flights.get(position).getremark().equalsIgnoreCase("Delayed"))
				   {
					   remarks.setTextColor(getResources().getColor(R.color.remarks_yellow));
				   }
				   
				   textViewflightno.setTypeface(tfneue);
				   textViewflightno.setText(flights.get(position).getflight_no());
				   // Shows the origin city for every row regardless of arrival or departure.
				   textViewairport_city.setText(flights.get(position).getcityfrom());
				   airlinesname.setText(flights.get(position).getairlines_name());
				   
				   return row;
				  
			  }
			  
			  
			  


		/**
		 * Keeps only flights whose number contains the typed text, ignoring case in the default
		 * locale; for example "12" keeps "AB123" and "XY412". Empty text restores the full list.
		 * Because the item-click handler reads the same flights list, clicks map to the filtered
		 * rows.
		 */
		public void filter(String charText) {
			    charText = charText.toLowerCase(Locale.getDefault());
			    // The displayed list is cleared and refilled from the full copy each time, so
			    // removing characters can bring back flights that an earlier, longer query had
			    // hidden.
			    flights.clear();
			    if (charText.length() == 0) {
			    	flights.addAll(arraylist);
			    } else {
			      for (Flights wp : arraylist) {
			        if (wp.getflight_no().toLowerCase(Locale.getDefault()).contains(charText)) {
			        	flights.add(wp);
			        }
			      }
			    }
			    // Notifying the list makes it call getCount again on the shrunken or restored list
			    // and redraw its rows.
			    notifyDataSetChanged();
			  }


			/**
			 * Counts only the flights passing the current filter, not the whole board.
			 */
			@Override
			public int getCount() {
				return flights.size();
			}


			@Override
			public Object getItem(int position) {
				return flights.get(position);
			}


			@Override
			public long getItemId(int position) {
				return position;

			}

		}
		
	 
	 /**
	  * One board row reduced to the columns the filterable list needs; the constructor's parameter
	  * order differs from the table's column order, so see the mapping where rows are built.
	  */
	 public class Flights
	 {
	        private String id,remark,flight_no,cityfrom,airlines_name,airline_img,type,final_datetime;
	        

	        public Flights(String id,String remark,String flight_no,String cityfrom,String airlines_name,String airline_img,String type,String final_datetime){
	        	
	        	this.id=id;
	            this.remark=remark;
	            this.flight_no=flight_no;
	            this.cityfrom=cityfrom;
	            this.airlines_name=airlines_name;
	            this.airline_img=airline_img;
	            this.type=type;
	            this.final_datetime=final_datetime;
	        }

	        public String getid() { return id; }
	        public String getremark() { return remark; }
	        public String getflight_no(){ return flight_no; }
	        public String getcityfrom(){ return cityfrom; }
	        public String getairlines_name(){ return airlines_name; }
	        public String getairline_img(){ return airline_img; }
	        public String gettype(){ return type; }
	        public String getfinal_datetime(){ return final_datetime; }
	    }
	 
	
	 private List<Flights> flights2 = null;


	 /**
	  * Shared by MyCustomAdapterflights2, which fills and filters it, and by the item-click
	  * handler, which reads the clicked flight from it; it stays null until the first adapter is
	  * created.
	  */
	 private List<Flights> flights = null;
	 
	 
	 /**
	  * Reports whether board row i is in the saved set. The row is serialized to JSON with the
	  * same keys and order as savetomyflights, and the result is looked up as an exact string
	  * among the stored strings.
	  */
	 public boolean checkflightexist(int i)
	 {
		 List<String> myList = new ArrayList<String>();

		 // The preferences file and the key inside it are both "getarr", and mode 0 is private
		 // mode; a missing set leaves myList empty, so nothing counts as saved.
		 SharedPreferences getflightarr = getSharedPreferences("getarr", 0);

		 if((Set<String>) getflightarr.getStringSet("getarr", null)!=null)

		 {
			 Set<String> getlist = (Set<String>) getflightarr.getStringSet("getarr", null);
			 myList=new ArrayList<String>(getlist);	        

		 }	
		 boolean isexist=false;
	        
	        
	        // A JSONException is only printed, so the comparison then uses whatever fields were
	        // added before the failure.
	        JSONObject obj = new JSONObject();
	        try {
				obj.put("id", flightsboardarr[i][0]);
				obj.put("flight_no", flightsboardarr[i][1]);
				obj.put("final_datetime", flightsboardarr[i][2]);
				obj.put("remark", flightsboardarr[i][3]);
				obj.put("airlinename", flightsboardarr[i][4]);
				obj.put("airlinelogo", flightsboardarr[i][5]);
				obj.put("fromcity", flightsboardarr[i][6]);
				obj.put("fromcode", flightsboardarr[i][7]);
				obj.put("tocode", flightsboardarr[i][8]);
				obj.put("tocity", flightsboardarr[i][9]);
				obj.put("type", flightsboardarr[i][10]);
				obj.put("terminal", flightsboardarr[i][11]);
				obj.put("gate", flightsboardarr[i][12]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
	        // Because matching uses the whole serialized row, a flight saved earlier counts as
	        // unsaved once any column differs from the saved copy, such as a changed remark, time
	        // or gate.
	        if(!myList.contains(obj.toString()))
	 		{
	 			isexist=false;
	 		}
	        else
	        {
	        	isexist=true;
	        }
		return isexist;
	 }

	 /**
	  * Toggles board row i in the saved set and restyles the button to match. An absent row is
	  * added and the button offers removal; a present row is removed and the button offers adding
	  * again.
	  */
	 public void savetomyflights(int i,TextView v)
	 {
		 
		 List<String> myList = new ArrayList<String>();

		 SharedPreferences getflightarr = getSharedPreferences("getarr", 0);

		 if((Set<String>) getflightarr.getStringSet("getarr", null)!=null)

		 {
			 Set<String> getlist = (Set<String>) getflightarr.getStringSet("getarr", null);
			 myList=new ArrayList<String>(getlist);	        

		 }	
		 
		 
	        // This must build the string exactly as checkflightexist does, keys and order
	        // included, or the saved state shown on opening will disagree with what this method
	        // toggles.
	        JSONObject obj = new JSONObject();
	        try {
				obj.put("id", flightsboardarr[i][0]);
				obj.put("flight_no", flightsboardarr[i][1]);
				obj.put("final_datetime", flightsboardarr[i][2]);
				obj.put("remark", flightsboardarr[i][3]);
				obj.put("airlinename", flightsboardarr[i][4]);
				obj.put("airlinelogo", flightsboardarr[i][5]);
				obj.put("fromcity", flightsboardarr[i][6]);
				obj.put("fromcode", flightsboardarr[i][7]);
				obj.put("tocode", flightsboardarr[i][8]);
				obj.put("tocity", flightsboardarr[i][9]);
				obj.put("type", flightsboardarr[i][10]);
				obj.put("terminal", flightsboardarr[i][11]);
				obj.put("gate", flightsboardarr[i][12]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
	        if(!myList.contains(obj.toString()))
	 		{
	 			myList.add(obj.toString());

	 			// The stored set is rebuilt as a new HashSet from the edited list instead of
	 			// changing the set read from preferences, then written back with a blocking
	 			// commit.
	 			Set<String> set = new HashSet<String>(myList);

	 			SharedPreferences.Editor editor = getflightarr.edit();
	 			editor.putStringSet("getarr", set);
	 			editor.commit();
	 			
	 			v.setBackgroundResource(R.drawable.whiteround_corners);
				v.setText(getResources().getString(R.string.str_removefrommyflight));
				v.setTextColor(getResources().getColor(R.color.black));
				v.setPadding(15, 15, 15, 15);
	 		}
	 		else
	 		{
	 			// Restyles the button first, then removes every copy of the serialized row and
	 			// commits the smaller set.
	 			v.setBackgroundResource(R.drawable.greenround_corners);
				v.setText(getResources().getString(R.string.str_addtomyflight));
				v.setTextColor(getResources().getColor(R.color.white));
				v.setPadding(15, 15, 15, 15);
	 			myList.remove(obj.toString());
	 			Set<String> set = new HashSet<String>(myList);

	 			SharedPreferences.Editor editor = getflightarr.edit();
	 			editor.putStringSet("getarr", set);
	 			editor.commit();
	 		}
		 
	 }

}
