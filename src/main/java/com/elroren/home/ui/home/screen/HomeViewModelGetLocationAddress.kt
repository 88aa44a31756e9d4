/*
 * Sets the Firebase Analytics user property "user_locations" from the device coordinates. The
 * coordinates are reverse-geocoded to at most one address, and the address's admin area and
 * country name are formatted into the value. When either coordinate is null, the lookup throws or
 * it finds no address, the property is "false".
 */
package com.elroren.home.ui.home.screen

import android.location.Address
import android.location.Geocoder
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import util.formatLocation

private suspend fun HomeViewModel.getLocationAddress(latitude: Double?, longitude: Double?) {
    var address: Address? = null
    if (latitude != null && longitude != null) {
        try {
            address =
                Geocoder(addressLocationUseCase.context, Locale(""))
                    .getFromLocation(latitude, longitude, 1)
                    ?.firstOrNull()
        } catch (e: Exception) {
            // A failed lookup leaves the address unknown
        }
    }
    // The property is written on every call, even when no address was found.
    FirebaseAnalytics.getInstance(context).setUserProperty(
        "user_locations",
        address?.let { address ->
            formatLocation(
                address.adminArea,
                "",
                address.countryName,
            )
        }
            ?: "false",
    )
}
