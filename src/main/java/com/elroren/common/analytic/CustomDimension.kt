/*
 * Holds constant string keys for analytics parameters, grouped into user, event, landing page,
 * banner and airport, image and flight fields. Call sites can then share one spelling for each
 * key.
 */
package com.elroren.common.analytic

object CustomDimension {

    const val UID = "uid"
    const val TYPE = "user_type"
    const val AGE = "user_age"
    const val NATIONALITY = "user_nationality"
    const val LANDING_PAGE_NAME = "landing_page_name"
    const val EVENT_CATEGORY = "event_category"
    const val EVENT_LABEL = "event_label"

    const val BANNER_TITLE = "banner_title"
    const val BANNER_ID = "banner_id"
    const val AIRPORT_NAME = "airport_name"

    const val IMAGE_ID = "image_id"

    const val FLIGHT_ID = "flight_id"
    const val FLIGHT_AIRLINE = "airline"

}
