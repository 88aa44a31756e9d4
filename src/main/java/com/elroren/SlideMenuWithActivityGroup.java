package com.ELROREN;

import android.os.Bundle;

/**
 * Opened from a flight reminder: the side menu around My Flights.
 */
public class SlideMenuWithActivityGroup extends SlideMenuContentGroup {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		globalvariables.MENU = "myflights";
		globalvariables.mainornot = "not";
		super.onCreate(savedInstanceState);
	}
}
