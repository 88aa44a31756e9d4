/*
 * Hosts the airport home page with the navigation menu as a slide-out pane. setContentView
 * triggers onContentChanged, so the views are built there. Two activities are started inside this
 * group's LocalActivityManager and their decor views are added to the SlideMenu: Sidebar_Main as
 * role 2 and Airport_page as role 0. Both receive the airport name from the launching intent.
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

public class SlideMenuAirportPage extends ActivityGroup {

	/**
	 * Static, so each new instance replaces the reference when it builds its views.
	 */
	public static SlideMenu mSlideMenu;
	String airportname;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_slidemenu);
	}

	public void onContentChanged() {
		super.onContentChanged();
		mSlideMenu = (SlideMenu) findViewById(R.id.slideMenu);
		
		Intent intent = getIntent();
	    if(intent.getExtras()!=null)
		{
	    	airportname 	= intent.getStringExtra("airportname");
		}
	    
	    // Set before the sidebar starts, because Sidebar_Main reads MENU in onCreate to choose
	    // which row to highlight.
	    globalvariables.MENU = "home";
	    LocalActivityManager mLocalActivityManager = getLocalActivityManager();

		// Side menu, role 2
		Intent intentSecondary = new Intent(getApplicationContext(), Sidebar_Main.class);   
		intentSecondary.putExtra("airportname", airportname);
        Window window1 = mLocalActivityManager.startActivity("SecondaryActivity", intentSecondary);
        View viewSecondary = window1.getDecorView();
        mSlideMenu.addView(viewSecondary, new SlideMenu.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.FILL_PARENT,
				2));


	        // Main content, role 0
	        Intent intentContent = new Intent(getApplicationContext(), Airport_page.class); 
	        intentContent.putExtra("airportname", airportname);
	        Window window2 = mLocalActivityManager.startActivity("ContentActivity", intentContent);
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
		// Sets the window transition on every resume, not only on first launch.
		overridePendingTransition(R.anim.bottom_in, R.anim.freeze);
	}
}
