package com.ELROREN;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base of the legacy screens: the network check and the feed loaders, which fetch JSON from the
 * feed host and fill the arrays of globalvariables. The host is the system property
 * legacy.feed.url (tests and the stand-in server in stubs/server point it at this machine).
 */
public class functions extends globalvariables {

	static final String FEED_URL = "https://gtt-prod.travel.example/legacy/";

	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Weather, latest flights and latest news of the airport. */
	public static void loadmainairport(String airportname) {
		JSONObject o = fetch("airport", "name", airportname);
		if (o == null) return;
		city = o.optString("city");
		temp = o.optString("temp");
		weather_type = o.optString("weather_type");
		latestflightsarr = flightrows(o.optJSONArray("flights"));
		latestnewsarray = newsrows(o.optJSONArray("news"));
	}

	/** The flight board of the airport; type is "arrival" or "departure". */
	public static void loadflightboard(String airportname, String type) {
		JSONObject o = fetch("flights", "name", airportname, "type", type);
		if (o != null) flightsboardarr = flightrows(o.optJSONArray("flights"));
	}

	public static void loadalllatestnews(String airportname) {
		JSONObject o = fetch("news", "name", airportname);
		if (o != null) latestnewsarray_all = newsrows(o.optJSONArray("news"));
	}

	/** At most limit photos taken at the airport: the strip's thumbnails and the photo rows. */
	public static void loadigphotos(String airportname, String limit) {
		JSONObject o = fetch("photos", "name", airportname, "limit", limit);
		if (o == null) return;
		String[][] rows = rows(o.optJSONArray("photos"), "id", "caption", "image", "link", "thumb");
		String[] thumbs = new String[rows.length];
		for (int i = 0; i < rows.length; i++) thumbs[i] = rows[i][4];
		igphotodetailarray = rows;
		igphotoarray = thumbs;
	}

	/** One category page (transportation, shop-dine, guide-info ...): headers and their entries. */
	public static void loadcategories(String airportname, String category) {
		JSONObject o = fetch("categories", "name", airportname, "category", category);
		if (o != null) transportarray = rows(o.optJSONArray("items"), "id", "url", "title", "kind");
	}

	static String[][] flightrows(JSONArray a) {
		return rows(a, "id", "flight_no", "final_datetime", "remark", "airlinename", "airlinelogo",
				"fromcity", "fromcode", "tocode", "tocity", "type", "terminal", "gate");
	}

	static String[][] newsrows(JSONArray a) {
		return rows(a, "id", "date", "url", "title");
	}

	/** A JSON null or missing key becomes the text "null", as the screens expect. */
	static String[][] rows(JSONArray a, String... keys) {
		int n = a == null ? 0 : a.length();
		String[][] out = new String[n][keys.length];
		for (int i = 0; i < n; i++) {
			JSONObject row = a.optJSONObject(i);
			for (int k = 0; k < keys.length; k++) {
				out[i][k] = row == null || row.isNull(keys[k]) ? "null" : row.optString(keys[k]);
			}
		}
		return out;
	}

	/** GET feed path?key=value&...; null when the host can't be reached or answers no JSON. */
	static JSONObject fetch(String path, String... params) {
		try {
			StringBuilder url = new StringBuilder(System.getProperty("legacy.feed.url", FEED_URL)).append(path);
			for (int i = 0; i + 1 < params.length; i += 2) {
				url.append(i == 0 ? '?' : '&').append(params[i]).append('=')
						.append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
			}
			HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
			c.setConnectTimeout(10000);
			c.setReadTimeout(10000);
			try {
				if (c.getResponseCode() != 200) return null;
				InputStream in = c.getInputStream();
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] b = new byte[8192];
				for (int r; (r = in.read(b)) > 0; ) buf.write(b, 0, r);
				return new JSONObject(buf.toString("UTF-8"));
			} finally {
				c.disconnect();
			}
		} catch (Exception e) {
			Log.w("functions", "feed " + path + ": " + e);
			return null;
		}
	}
}
