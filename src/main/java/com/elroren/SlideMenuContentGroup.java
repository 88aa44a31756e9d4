/*
 * Hosts one content page together with the navigation menu in a SlideMenu, and chooses the page
 * from globalvariables.MENU. The build happens in onContentChanged, which setContentView calls.
 * There the airport name is read from the intent and Sidebar_Main is started in the
 * LocalActivityManager as role 2. Then the page class that matches MENU is started as role 0, with
 * the airport name and, for every page but home, globalvariables.mainornot as the "from" extra.
 * The same mainornot value decides whether resume plays a slide-in transition and whether back
 * returns to SlideMenuAirportPage or just closes.
 */
package com.ELROREN;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import me.tangke.slidemenu.SlideMenu;

public class SlideMenuContentGroup extends ActivityGroup {

	/**
	 * Static, so each instance that builds its views replaces the previous reference.
	 */
	public static SlideMenu mSlideMenu;
	String airportname;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_slidemenu);
	}

	public void onContentChanged() {
		super.onContentChanged();
		
		Intent intent = getIntent();
	    if(intent.getExtras()!=null)
		{
	    	// Read before the sidebar intent is built so both embedded activities get the same
	    	// name; it is null when the intent has no extras.
	    	airportname 	= intent.getStringExtra("airportname");
		}

		mSlideMenu = (SlideMenu) findViewById(R.id.slideMenu);
		  LocalActivityManager mLocalActivityManager = getLocalActivityManager();

			// Side menu, role 2
			Intent intentSecondary = new Intent(getApplicationContext(), Sidebar_Main.class);
			intentSecondary.putExtra("airportname", airportname);
	        // "SecondaryActivity" and "ContentActivity" are the ids of the two embedded activities
	        // within this group's LocalActivityManager.
	        Window window1 = mLocalActivityManager.startActivity("SecondaryActivity", intentSecondary);
	        View viewSecondary = window1.getDecorView();
	        mSlideMenu.addView(viewSecondary, new SlideMenu.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.FILL_PARENT,
					2));


	        // MENU must hold one of the ten keys below, case ignored, for this intent to be set
	        // before it is started as the content page.
	        Intent gotocontentpage = null;
	        
	        if(globalvariables.MENU.equalsIgnoreCase("home"))
	        {
	        	// Home passes no "from" extra, unlike every other branch.
	        	gotocontentpage = new Intent(getApplicationContext(), Airport_page.class); 
	        	gotocontentpage.putExtra("airportname", airportname);
	        	
	        }
	        else if(globalvariables.MENU.equalsIgnoreCase("flightboard"))
	        {
	        	gotocontentpage = new Intent(getApplicationContext(), FlightBoard.class); 
	        	gotocontentpage.putExtra("airportname", airportname);
	        	// "from" copies mainornot at build time; after a tap in Sidebar_Main it is "not".
	        	gotocontentpage.putExtra("from", globalvariables.mainornot);
	        	
	        }
	        else if(globalvariables.MENU.equalsIgnoreCase("latestnews"))
	        {
	        	gotocontentpage = new Intent(getApplicationContext(), Latest_News.class); 
	        	gotocontentpage.putExtra("airportname", airportname);
	        	gotocontentpage.putExtra("from", globalvariables.mainornot);
	        	
	        }
	        else if(globalvariables.MENU.equalsIgnoreCase("liveatairport"))
	        {
	        	gotocontentpage = new Intent(getApplicationContext(), LiveatAirport.class); 
	        	gotocontentpage.putExtra("airportname", airportname);
	        	gotocontentpage.putExtra("from", globalvariables.mainornot);
	        	
	        }
	        else if(globalvariables.MENU.equalsIgnoreCase("myflights"))
	        {
	        	gotocontentpage = new Intent(getApplicationContext(), MyFlights.class); 
	        	gotocontentpage.putExtra("airportname", airportname);
	        	gotocontentpage.putExtra("from", globalvariables.mainornot);
	        	
	        }
	        else if(globalvariables.MENU.equalsIgnoreCase("transportation"))
	        {
	        	gotocontentpage = new Intent(getApplicationContext(), Transport.class); 
	        	gotocontentpage.putExtra("airportname", airportname);
	        	gotocontentpage.putExtra("from", globalvariables.mainornot);
	        	
	        }
	        else if(globalvariables.MENU.equalsIgnoreCase("shopdine"))
	        {
	        	gotocontentpage = new Intent(getApplicationContext(), ShopDine.class); 
	        	gotocontentpage.putExtra("airportname", airportname);
	        	gotocontentpage.putExtra("from", globalvariables.mainornot);
	        	
	        }
	        else if(globalvariables.MENU.equalsIgnoreCase("facility"))
	        {
	        	gotocontentpage = new Intent(getApplicationContext(), Facility.class); 
	        	gotocontentpage.putExtra("airportname", airportname);
	        	gotocontentpage.putExtra("from", globalvariables.mainornot);
	        	
	        }
	        else if(globalvariables.MENU.equalsIgnoreCase("guideinfo"))
	        {
	        	gotocontentpage = new Intent(getApplicationContext(), GuideInfo.class); 
	        	gotocontentpage.putExtra("airportname", airportname);
	        	gotocontentpage.putExtra("from", globalvariables.mainornot);
	        	
	        }
	        else if(globalvariables.MENU.equalsIgnoreCase("contact-us"))
	        {
	        	gotocontentpage = new Intent(getApplicationContext(), Contact.class); 
	        	gotocontentpage.putExtra("airportname", airportname);
	        	gotocontentpage.putExtra("from", globalvariables.mainornot);
	        }
	        
	        // Main content, role 0
	        Window window2 = mLocalActivityManager.startActivity("ContentActivity", gotocontentpage);
	        View viewContent = window2.getDecorView();
	        mSlideMenu.addView(viewContent, new SlideMenu.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT,
					0));
	    
		
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Only "main", in any case, gets the right-to-left slide; any other value keeps the
		// default transition.
		if(globalvariables.mainornot.equalsIgnoreCase("main"))
		{
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	}
	
	@Override
	public void onBackPressed() {		  
			// super.onBackPressed already finishes this activity by default; the branch below
			// decides whether the airport home page is started again.
			super.onBackPressed();
			if(globalvariables.mainornot.equalsIgnoreCase("main"))
			{
				// Rebuilds the home host with the same airport name; that host also resets MENU to
				// "home".
				Intent main = new Intent(getApplicationContext(), SlideMenuAirportPage.class);
				main.putExtra("airportname", airportname);
		        startActivity(main);
		        finish();
			}
			else
			{
				finish();
			}
	}
}
