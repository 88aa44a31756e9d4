/*
 * Builds a category page. The title and back button come from the intent and resources; then, when
 * the network is up, a background task loads the category's rows and the main thread turns them
 * into a list. Subclasses change only category() and title(). loadcategories fills the inherited
 * transportarray, which loadlistviews reads: each row has a URL at index 1, a label at index 2 and
 * a kind at index 3, and rows of kind "header" are shown bold and can't be tapped.
 */
package com.ELROREN;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The facilities and services of an airport: a category page like Transport, its headers and
 * entries from globalvariables.transportarray; an entry opens its page in web_details.
 */
public class Facility extends functions {

	String airportname;
	Typeface tfneue;
	LinearLayout listlinear;

	/** The feed category and the page title. */
	protected String category() {
		return "facility-service";
	}

	protected int title() {
		return R.string.str_facility;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_page);
		final Intent i = getIntent();
		airportname = i.getStringExtra("airportname");
		tfneue = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLight.otf");
		TextView textViewtitle = (TextView) findViewById(R.id.textViewtitle);
		textViewtitle.setText(getResources().getString(title()));
		textViewtitle.setTypeface(tfneue);
		listlinear = (LinearLayout) findViewById(R.id.latestnewslinear);
		ImageView imageViewleft = (ImageView) findViewById(R.id.imageViewleft);
		// When the page was opened from the main screen, the left icon becomes a back arrow, and
		// tapping it reopens the airport page before finishing.
		if ("main".equalsIgnoreCase(i.getStringExtra("from"))) {
			imageViewleft.setImageResource(R.drawable.back_selector);
		}
		imageViewleft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("main".equalsIgnoreCase(i.getStringExtra("from"))) {
					startActivity(new Intent(getApplicationContext(), SlideMenuAirportPage.class).putExtra("airportname", airportname));
				}
				finish();
			}
		});
		// Without a network the list stays empty, and nothing tries again later.
		if (isNetworkAvailable()) {
			new AsyncTask<Object, Void, String>() {
				@Override
				protected String doInBackground(Object... params) {
					// Runs off the main thread. Its result reaches the UI only through
					// transportarray, not through the return value.
					loadcategories(airportname, category());
					return null;
				}

				@Override
				protected void onPostExecute(String result) {
					loadlistviews();
				}
			}.execute();
		}
	}

	public void clickmenu(View v) {
		SlideMenuContentGroup.mSlideMenu.open(true, true);
	}

	public void loadlistviews() {
		// A null array leaves the container as it was.
		if (transportarray == null) return;
		// Read once, so the adapter and the click listener index the same rows.
		final String[][] rows = transportarray;
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<Object>(this, R.layout.rowtransport, rows) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				boolean header = rows[position][3].equalsIgnoreCase("header");
				View row = getLayoutInflater().inflate(header ? R.layout.rowtransport_header : R.layout.rowtransport, parent, false);
				TextView text = (TextView) row.findViewById(R.id.textViewtitle);
				text.setTypeface(tfneue, header ? Typeface.BOLD : Typeface.NORMAL);
				text.setText(rows[position][2]);
				return row;
			}

			@Override
			public boolean isEnabled(int position) {
				// Disabling header rows means taps on them are ignored.
				return !rows[position][3].equalsIgnoreCase("header");
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The row's label is also passed as the type extra.
				startActivity(new Intent(getApplicationContext(), web_details.class)
						.putExtra("url", rows[position][1]).putExtra("type", rows[position][2]));
			}
		});
		// Clears what was added before, so repeated loads don't stack lists.
		listlinear.removeAllViews();
		listlinear.addView(list);
	}
}
