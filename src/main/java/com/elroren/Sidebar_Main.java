/*
 * Builds the slide-out navigation menu that both slide-menu host activities embed as their side
 * pane. It sizes the pane to the screen, puts one font on the labels, highlights the row that
 * matches the shared globalvariables.MENU value, and shows the airport name passed in the
 * launching intent. Tapping a row other than the current one stores the new choice in
 * globalvariables.MENU, and for every row but home sets globalvariables.mainornot to "not". It
 * then starts the matching activity and finishes this one, so the new host reads that shared state
 * when it builds its content.
 */
package com.ELROREN;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Lint's DefaultLocale check is turned off for the class because the airport name is cased with
 * toLowerCase and toUpperCase without a Locale argument.
 */
@SuppressLint("DefaultLocale")
public class Sidebar_Main extends FragmentActivity {
	/**
	 * Typeface loaded once from the app assets in onCreate and set on all ten menu labels.
	 */
	Typeface tfneue;
	/**
	 * Airport name from the launching intent, capitalised, and sent on as the "airportname" extra
	 * by every row's click handler; it stays null when the intent has no extras.
	 */
	String airportname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before any findViewById call below, or every lookup returns
		// null.
		setContentView(R.layout.sidebar);
		
		// Responsive Side Menu Size
		Display display = getWindowManager().getDefaultDisplay(); 
		// Display.getWidth gives the full screen width in pixels, which the pane width below is
		// based on.
		int displayWidth = display.getWidth();
	    RelativeLayout sidebarlayout = (RelativeLayout)findViewById(R.id.sidebarlayout);
	    // Leaves a fifth of the screen uncovered, using integer division: a 1080-pixel screen
	    // gives 1080 - 216 = 864, and a 1001-pixel screen gives 1001 - 200 = 801.
	    sidebarlayout.getLayoutParams().width = displayWidth-((displayWidth)/5);
	    
	    // Text Views Declaration
	    TextView textViewhome		= (TextView) findViewById(R.id.textViewhome);
        // Linear Layout Declaration for on touch
	    LinearLayout linearhome 							= (LinearLayout)findViewById(R.id.linearhome);
	    LinearLayout linearflightboard 						= (LinearLayout)findViewById(R.id.linearflightboard);
	    LinearLayout linearnews 							= (LinearLayout)findViewById(R.id.linearnews);
	    LinearLayout linearliveatairport 					= (LinearLayout)findViewById(R.id.linearliveatairport);
	    LinearLayout linearmyflights 						= (LinearLayout)findViewById(R.id.linearmyflights);
	    LinearLayout lineartransportpark 					= (LinearLayout)findViewById(R.id.lineartransportpark);
	    LinearLayout linearshopanddine 						= (LinearLayout)findViewById(R.id.linearshopanddine);
		LinearLayout linearfacilityservice					= (LinearLayout)findViewById(R.id.linearfacilityservice);
		LinearLayout linearguideinfo 						= (LinearLayout)findViewById(R.id.linearguideinfo);
		LinearLayout linearcontact 							= (LinearLayout)findViewById(R.id.linearcontact);
		
		// Font Declaration
	 	tfneue = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLight.otf");
	 	
	 	// Text Views Declaration
	    TextView textViewflights					= (TextView) findViewById(R.id.textViewflights);
	    TextView textViewfloghtboard				= (TextView) findViewById(R.id.textViewfloghtboard);
	    TextView textViewnews						= (TextView) findViewById(R.id.textViewnews);
	    TextView textViewtransport					= (TextView) findViewById(R.id.textViewtransport);
	    TextView textViewshopdine					= (TextView) findViewById(R.id.textViewshopdine);
		TextView textViewfacility					= (TextView) findViewById(R.id.textViewfacility);
		TextView textViewguideinfo					= (TextView) findViewById(R.id.textViewguideinfo);
		TextView textViewliveairport 				= (TextView) findViewById(R.id.textViewliveairport);
		TextView textViewcontact 					= (TextView) findViewById(R.id.textViewcontact);
	    
	    //Set Font on Texts
	    textViewhome.setTypeface(tfneue);
	    // The same typeface goes on every label so the rows match the home label above.
	    textViewflights.setTypeface(tfneue);
	    textViewfloghtboard.setTypeface(tfneue);
	    textViewnews.setTypeface(tfneue);
	    textViewtransport.setTypeface(tfneue);
	    textViewshopdine.setTypeface(tfneue);
	    textViewfacility.setTypeface(tfneue);
	    textViewguideinfo.setTypeface(tfneue);
	    textViewliveairport.setTypeface(tfneue);
	    textViewcontact.setTypeface(tfneue);
	    
	    // Connect Controls on Touch
	    linearhome.setOnClickListener(new View.OnClickListener() {
			// Tapping the row that is already current does nothing, so the host is not rebuilt for
			// the page already shown.
			public void onClick(View v) {
				// Each key string must be spelled the same here, in the highlight block below and
				// in SlideMenuContentGroup, because the three places compare it separately, with
				// case ignored.
				if(!globalvariables.MENU.equalsIgnoreCase("home"))
				{
					// Home neither sets mainornot nor goes through the content group;
					// SlideMenuAirportPage sets MENU to "home" itself when it builds its views.
					globalvariables.MENU = "home";
					// airportname is read when the row is tapped, not when the listener is
					// created, so the value assigned at the end of onCreate is the one sent.
					Intent gotocontentmenuflight		= new Intent(getApplicationContext(), SlideMenuAirportPage.class);
					gotocontentmenuflight.putExtra("airportname", airportname);
			        startActivity(gotocontentmenuflight);
			        // This activity runs inside a host's LocalActivityManager, so finish goes
			        // through the host's finishFromChild, which by default finishes the host as
			        // well, leaving only the newly started one.
			        finish();
				}
			}
		});
	    
	    linearflightboard.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(!globalvariables.MENU.equalsIgnoreCase("flightboard"))
				{
					// MENU must be written before startActivity, because SlideMenuContentGroup
					// picks its content page from MENU while it builds its views.
					globalvariables.MENU = "flightboard";
					// "not" also turns off the content group's slide-in transition and makes its
					// back key simply close it.
					globalvariables.mainornot = "not";
					Intent gotocontentmenuflight		= new Intent(getApplicationContext(), SlideMenuContentGroup.class);
					gotocontentmenuflight.putExtra("airportname", airportname);
			        startActivity(gotocontentmenuflight);
			        finish();
				}
			}
		});
	    
	    linearnews.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(!globalvariables.MENU.equalsIgnoreCase("latestnews"))
				{
					globalvariables.MENU = "latestnews";
					globalvariables.mainornot = "not";
					Intent gotocontentmenuflight		= new Intent(getApplicationContext(), SlideMenuContentGroup.class);
					gotocontentmenuflight.putExtra("airportname", airportname);
			        startActivity(gotocontentmenuflight);
			        finish();
				}
			}
		});
	    
	    linearliveatairport.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(!globalvariables.MENU.equalsIgnoreCase("liveatairport"))
				{
					globalvariables.mainornot = "not";
					globalvariables.MENU = "liveatairport";
					Intent gotocontentmenuflight = new Intent(getApplicationContext(), SlideMenuContentGroup.class);
					gotocontentmenuflight.putExtra("airportname", airportname);
					startActivity(gotocontentmenuflight);
					finish();
				}
			}
		});
	    
	    linearmyflights.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(!globalvariables.MENU.equalsIgnoreCase("myflights"))
				{
					globalvariables.mainornot = "not";
					globalvariables.MENU = "myflights";
					// This row starts MyFlights directly instead of going through
					// SlideMenuContentGroup, so that group's myflights branch is not reached from
					// here.
					Intent gotocontentmenuflight	= new Intent(getApplicationContext(), MyFlights.class);
					gotocontentmenuflight.putExtra("airportname", airportname);
			        startActivity(gotocontentmenuflight);
			        finish();
				}
			}
		});
	    
	    // The "transportation" key makes the content group show Transport as its page.
	    lineartransportpark.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(!globalvariables.MENU.equalsIgnoreCase("transportation"))
				{
					globalvariables.mainornot = "not";
					globalvariables.MENU = "transportation";
					Intent gotocontentmenuflight		= new Intent(getApplicationContext(), SlideMenuContentGroup.class);
					gotocontentmenuflight.putExtra("airportname", airportname);
			        startActivity(gotocontentmenuflight);
			        finish();
				}
			}
		});
	    
	    // The "shopdine" key makes the content group show ShopDine as its page.
	    linearshopanddine.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(!globalvariables.MENU.equalsIgnoreCase("shopdine"))
				{
					globalvariables.mainornot = "not";
					globalvariables.MENU = "shopdine";
					Intent gotocontentmenuflight		= new Intent(getApplicationContext(), SlideMenuContentGroup.class);
					gotocontentmenuflight.putExtra("airportname", airportname);
			        startActivity(gotocontentmenuflight);
			        finish();
				}
			}
		});
	    
	    linearfacilityservice.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(!globalvariables.MENU.equalsIgnoreCase("facility"))
				{
					globalvariables.mainornot = "not";
					globalvariables.MENU = "facility";
					Intent gotocontentmenuflight		= new Intent(getApplicationContext(), SlideMenuContentGroup.class);
					gotocontentmenuflight.putExtra("airportname", airportname);
			        startActivity(gotocontentmenuflight);
			        finish();
				}
			}
		});
	    
	    linearguideinfo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(!globalvariables.MENU.equalsIgnoreCase("guideinfo"))
				{
					globalvariables.mainornot = "not";
					globalvariables.MENU = "guideinfo";
					Intent gotocontentmenuflight		= new Intent(getApplicationContext(), SlideMenuContentGroup.class);
					gotocontentmenuflight.putExtra("airportname", airportname);
			        startActivity(gotocontentmenuflight);
			        finish();
				}
			}
		});
	    
	    linearcontact.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(!globalvariables.MENU.equalsIgnoreCase("contact-us"))
				{
					globalvariables.mainornot = "not";
					globalvariables.MENU = "contact-us";
					Intent gotocontentmenuflight		= new Intent(getApplicationContext(), SlideMenuContentGroup.class);
					gotocontentmenuflight.putExtra("airportname", airportname);
			        startActivity(gotocontentmenuflight);
			        finish();
				}
			}
		});
	    
	    // Runs once during onCreate, before any tap, and colours only the row whose key equals the
	    // current MENU, ignoring case. For example, MENU "FlightBoard" matches "flightboard" and
	    // colours linearflightboard, while an unknown value leaves every row plain.
	    if(globalvariables.MENU.equalsIgnoreCase("home"))
        {
        	linearhome.setBackgroundColor(getResources().getColor(R.color.btn_bg_pressed_mask)); 
        }
        else if(globalvariables.MENU.equalsIgnoreCase("flightboard"))
        {
        	linearflightboard.setBackgroundColor(getResources().getColor(R.color.btn_bg_pressed_mask)); 
        }
        else if(globalvariables.MENU.equalsIgnoreCase("latestnews"))
        {
        	linearnews.setBackgroundColor(getResources().getColor(R.color.btn_bg_pressed_mask)); 
        }
        else if(globalvariables.MENU.equalsIgnoreCase("liveatairport"))
        {
        	linearliveatairport.setBackgroundColor(getResources().getColor(R.color.btn_bg_pressed_mask)); 
        }
        else if(globalvariables.MENU.equalsIgnoreCase("myflights"))
        {
        	linearmyflights.setBackgroundColor(getResources().getColor(R.color.btn_bg_pressed_mask)); 
        }
        else if(globalvariables.MENU.equalsIgnoreCase("transportation"))
        {
        	lineartransportpark.setBackgroundColor(getResources().getColor(R.color.btn_bg_pressed_mask)); 
        }
        else if(globalvariables.MENU.equalsIgnoreCase("shopdine"))
        {
        	linearshopanddine.setBackgroundColor(getResources().getColor(R.color.btn_bg_pressed_mask)); 
        }
        else if(globalvariables.MENU.equalsIgnoreCase("facility"))
        {
        	linearfacilityservice.setBackgroundColor(getResources().getColor(R.color.btn_bg_pressed_mask)); 
        }
        else if(globalvariables.MENU.equalsIgnoreCase("guideinfo"))
        {
        	linearguideinfo.setBackgroundColor(getResources().getColor(R.color.btn_bg_pressed_mask)); 
        }
        else if(globalvariables.MENU.equalsIgnoreCase("contact-us"))
        {
        	linearcontact.setBackgroundColor(getResources().getColor(R.color.btn_bg_pressed_mask)); 
        }
	    
	    Intent intent = getIntent();
	    // Without extras, airportname stays null, the home label keeps its layout text, and the
	    // click handlers send null on.
	    if(intent.getExtras()!=null)
		{
	    	airportname				= intent.getStringExtra("airportname");
	    	// For example, "NORTH FIELD" becomes "north field" here and "North field" on the next
	    	// line; both steps need a non-null extra of at least one character.
	    	airportname 			= airportname.toLowerCase(); 
	    	airportname				= airportname.substring(0, 1).toUpperCase() + airportname.substring(1);
	    	// The home row shows the airport name instead of its layout text.
	    	textViewhome.setText(airportname);
		}
	}
}
