package com.ELROREN;

import android.app.Activity;

/**
 * State shared by the legacy screens. The screens extend functions, which extends this class, so
 * they read these fields both by their bare names and as globalvariables.NAME.
 * Row layouts (the literal text "null" marks a missing value):
 * flights (latestflightsarr, flightsboardarr): 0 id, 1 flight number, 2 final time "yyyy-MM-dd
 * HH:mm:ss", 3 remark, 4 airline name, 5 logo URL, 6 from city, 7 from code, 8 to code, 9 to city,
 * 10 "arrival"/"departure", 11 terminal, 12 gate;
 * news (latestnewsarray, latestnewsarray_all): 0 id, 1 date "yyyy-MM-dd HH:mm:ss", 2 URL, 3 title;
 * categories (transportarray): 0 id, 1 URL, 2 title, 3 "header" or "item";
 * photos (igphotodetailarray): 0 id, 1 caption, 2 image URL, 3 link, 4 thumbnail URL.
 */
public class globalvariables extends Activity {

	/** Section shown by SlideMenuContentGroup and highlighted in the side menu. */
	public static String MENU = "home";
	/** "main" when a section was opened from the airport page, else "not". */
	public static String mainornot = "not";
	public static boolean is_openapp_firsttime = true;

	// weather of the airport's city; an empty temp means none was loaded
	public static String city = "", temp = "", weather_type = "";

	public static String[][] latestflightsarr, latestnewsarray, flightsboardarr, latestnewsarray_all,
			transportarray, igphotodetailarray, livealligphotodetailarray;
	/** Thumbnail URLs of the airport page's photo strip. */
	public static String[] igphotoarray = {};
}
