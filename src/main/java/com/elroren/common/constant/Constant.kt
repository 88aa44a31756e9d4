/*
 * Shared constants grouped by feature into nested holders: input regexes, UI delays, banner types,
 * verification modes, flight search and status strings, snack bar styles, privilege statuses and
 * navigation keys. Callers pass or compare these values directly, so a constant's name can change
 * freely but its value cannot.
 */
package com.elroren.common.constant

object Constant {

    /**
     * The star allows zero characters, so an empty string matches; only ASCII letters and digits
     * are accepted, with no spaces or dashes.
     */
    const val PASSPORT_FORMAT = "^[a-zA-Z0-9]*$"
    /**
     * Needs one or more characters, each either in the Thai range ก to ๙ or an ASCII letter;
     * spaces, digits and punctuation fail, so a full name containing a space does not match.
     */
    const val NAME_FORMAT = "^[ก-๙a-zA-Z]+$"
    const val EMAIL_FORMAT = "^[A-Za-z](.*)([@]{1})(.{1,})(\\.)(.{1,})"
    /**
     * Delays are in milliseconds, so each of these three is 2000 ms.
     */
    const val DELAY_BACK_PAGE = 2 * 1000L
    const val DELAY_SNACK_BAR = 2 * 1000L
    const val DELAY_OPEN_HOME_PAGE = 2 * 1000L
    const val DEFAULT_COUNTRY_CODE = "+66"
    const val DEFAULT_LANGUAGE = "en"

    const val TYPE_EMAIL = "EMAIL"
    const val TYPE_MOBILE_NUMBER = "MOBILE_NUMBER"
    const val AUTHENTICATION_CREATE_PASSWORD_MODE = "mode"
    const val AUTHENTICATION_CREATE_PASSWORD_TYPE = "type"

    class BannerType {
        companion object {
            const val HERO_BANNER = "HERO_BANNER"
            const val CENTER_BANNER = "CENTER_BANNER"
            const val MID_BANNER = "MID_BANNER"
            const val FLIGHT_BANNER = "FLIGHT_BANNER"
            const val WHY_CREATE_ACCOUNT = "WHY_CREATE_ACCOUNT"
            const val FLIGHT_DETAIL_BANNER = "FLIGHT_DETAIL_BANNER"
            const val AIRPORT_PROCEDURE_BANNER_DEPARTURE = "AIRPORT_PROCEDURE_BANNER_DEPARTURE"
            const val AIRPORT_PROCEDURE_BANNER_ARRIVAL = "AIRPORT_PROCEDURE_BANNER_ARRIVAL"
            const val BOARDING = "BOARDING"
            const val VOUCHER_COUPON = "VOUCHER_COUPON"
            const val POPUP = "HOME_POPUP"
        }
    }

    class RemoteConfigKey {
        companion object {
            const val AOT_SUPPORT_HEADER_MENU = "aot_support_header_menu"
        }
    }

    class VerifyMode {
        companion object {
            const val LOGIN = "LOGIN"
            const val REGISTER = "REGISTER"
            const val FORGOT_PASSWORD = "FORGOT_PASSWORD"
            const val DELETE_ACCOUNT = "DELETE_ACCOUNT"
        }
    }

    class ResultCode {
        companion object {
            const val DELETE_COMPLETE = 10
        }
    }

    object FlightSearchRouteType {
        const val ARRIVAL = "ARRIVAL"
        const val DEPARTURE = "DEPARTURE"
    }

    object FlightSearchType {
        const val ROUTE = "ROUTE"
        const val NUMBER = "BY_NUMBER"
    }

    object FlightMainTabType {
        const val CHECK_FLIGHT = "CHECK_FLIGHT"
        const val FLIGHT_BOARD = "FLIGHT_BOARD"
    }

    object FlightStatusLabel {
        const val DEPART = "DEPART"
        const val LAND = "LAND"
        const val CANCEL = "CANCEL"
        const val FINAL_CALL = "FINAL_CALL"
        const val BOARDING = "BOARDING"
        const val SAFE_TRIP = "SAFE_TRIP"
        const val BAGGAGE = "BAGGAGE"
    }

    object FlightStatusRemark {
        const val DEPARTED = "DEPARTED"
        const val CANCELLED = "CANCELLED"
        const val SCHEDULED = "SCHEDULED"
        /**
         * Remark values use spaces where FlightStatusLabel uses underscores, so the two FINAL_CALL
         * constants are different strings.
         */
        const val FINAL_CALL = "FINAL CALL"
        const val BOARDING = "BOARDING"
        const val GATE_OPEN = "GATE OPEN"
        const val LANDER = "LANDER"
        const val DELAYED = "DELAYED"
    }

    object AuthenticationNavigateKey {
        const val ROUTE = "ROUTE"
        const val IS_REQUIRE = "IS_REQUIRE"
    }

    object SnackBarType {
        const val COMMON = "COMMON"
        const val WARNING = "WARNING"
    }

    class CategorySlug {
        companion object {
            const val AIRPORT_INFORMATION = "AIRPORT_INFORMATION"
        }
    }

    class SocialChannel {
        companion object {
            const val GOOGLE = "GOOGLE"
            const val FACEBOOK = "FACEBOOK"
        }
    }

    object Privilege {

        object Status {
            /**
             * Status values are lowercase, unlike the uppercase constants elsewhere in this
             * object.
             */
            const val UP_COMING = "upcoming"
            const val AVAILABLE = "available"
            const val OUT_OF_STOCK = "out_of_stock"
            const val EXPIRED = "expired"
        }

    }

    class AuthenticationArgumentKey {
        companion object {
            const val VERIFY_OTP = "verifyOTPArgsModel"
        }
    }

}
