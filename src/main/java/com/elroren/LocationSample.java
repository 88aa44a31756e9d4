/*
 * Asks the GPS provider first and the network provider second for a last known fix, and stops at
 * the first one that is not null. A provider that is disabled, or that throws SecurityException,
 * is skipped.
 */
package com.ELROREN;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position, from GPS or else the network provider.
 */
public class LocationSample {

	private Location location;
	private boolean canGetLocation;

	public LocationSample(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			try {
				if (lm.isProviderEnabled(provider)) {
					// This is set as soon as any provider is enabled, so it can be true while
					// location stays null because neither provider has a cached fix; the getters
					// then return 0.
					canGetLocation = true;
					location = lm.getLastKnownLocation(provider);
					if (location != null) break;
				}
			} catch (SecurityException e) {
				// no location permission: no position
			}
		}
	}

	public boolean canGetLocation() {
		return canGetLocation;
	}

	public double getLatitude() {
		return location == null ? 0 : location.getLatitude();
	}

	public double getLongitude() {
		return location == null ? 0 : location.getLongitude();
	}
}
