/*
 * Turns each app analytics occurrence (screen views, clicks and tracking errors) into an
 * AnalyticModel holding a Firebase event name and a parameter map. A caller builds one of the
 * sealed subtypes below with the data it has, then calls toModel, which picks the event name and
 * fills the map for that subtype. Screen views use the Firebase SCREEN_VIEW event with a fixed or
 * caller-given screen name, while click and error cases use custom event names. Subtypes carrying
 * a ProfilePayload add user type, age and nationality keys only for the profile fields that are
 * present.
 */
package com.elroren.common.analytic

import com.elroren.common.analytic.AnalyticManager.AnalyticModel
import com.elroren.common.extension.getAge
import com.elroren.model.payload.ProfilePayload
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Holds one subtype per tracked event: objects for screens sent without user data, and classes
 * that carry uid plus either a plain userType string or a nullable profile and extra identifiers.
 */
sealed class AnalyticEvent {
    /**
     * Because the when is used as an expression over a sealed class, the compiler forces a branch
     * for every subtype, so a new subtype will not compile until a mapping is added here. Each
     * call builds a new HashMap, so each returned model gets its own map instead of a shared one.
     */
    fun toModel() = when (this) {
        // Object cases carry no data, so their map holds only the screen name.
        RegisterView -> {
            AnalyticModel(
                event = FirebaseAnalytics.Event.SCREEN_VIEW,
                param = hashMapOf(
                    FirebaseAnalytics.Param.SCREEN_NAME to "register"
                )
            )
        }
        RegisterWhyView -> {
            AnalyticModel(
                event = FirebaseAnalytics.Event.SCREEN_VIEW,
                param = hashMapOf(
                    FirebaseAnalytics.Param.SCREEN_NAME to "register_whycreateaccount"
                )
            )
        }
        LoginView -> {
            AnalyticModel(
                event = FirebaseAnalytics.Event.SCREEN_VIEW,
                param = hashMapOf(
                    FirebaseAnalytics.Param.SCREEN_NAME to "login"
                )
            )
        }
        OnBoardingView -> {
            AnalyticModel(
                event = FirebaseAnalytics.Event.SCREEN_VIEW,
                param = hashMapOf(
                    FirebaseAnalytics.Param.SCREEN_NAME to "on_boarding"
                )
            )
        }
        is SettingBiometricView -> {
            // Here uid and userType come straight from the constructor as non-null strings, so
            // both keys are always present, unlike the profile-based cases below.
            AnalyticModel(
                event = FirebaseAnalytics.Event.SCREEN_VIEW,
                param = hashMapOf(
                    FirebaseAnalytics.Param.SCREEN_NAME to "setting_biometric",
                    "uid" to uid,
                    "user_type" to userType
                )
            )
        }
        is HomeMainPageView -> {
            AnalyticModel(
                event = FirebaseAnalytics.Event.SCREEN_VIEW,
                param = hashMapOf(
                    FirebaseAnalytics.Param.SCREEN_NAME to "home_mainpage",
                    "uid" to uid,
                    "user_type" to userType
                )
            )
        }
        is CheckFlightView -> {
            AnalyticModel(
                event = FirebaseAnalytics.Event.SCREEN_VIEW,
                param = hashMapOf(
                    FirebaseAnalytics.Param.SCREEN_NAME to "check_flight",
                    "uid" to uid,
                    "user_type" to userType
                )
            )
        }
        is MyflightActiveEmptyView -> {
            AnalyticModel(
                event = FirebaseAnalytics.Event.SCREEN_VIEW,
                param = hashMapOf(
                    FirebaseAnalytics.Param.SCREEN_NAME to "my_flight_active",
                    "uid" to uid,
                    "user_type" to userType
                )
            )
        }
        is MyflightActiveView -> {
            // The map is typed String to Any explicitly so that values of other types, such as the
            // result of getAge, can be added later, and so that null is never stored. With profile
            // = null the map holds only screen_name = flight_card_active and uid.
            val param = hashMapOf<String, Any>(
                FirebaseAnalytics.Param.SCREEN_NAME to "flight_card_active",
                "uid" to uid
            )

            // Each profile field is written only when it is non-null, so a missing value leaves
            // its key out of the map entirely rather than sending an empty or null entry.
            profile?.userType?.let { param["user_type"] = it }
            // user_age is computed from userDob by getAge each time toModel runs, not stored on
            // the event.
            profile?.userDob?.let { param["user_age"] = it.getAge() }
            profile?.userNationalityName?.let { param["user_nationality"] = it }

            AnalyticModel(
                event = FirebaseAnalytics.Event.SCREEN_VIEW,
                param = param
            )
        }
        is MyflightGuestView -> {
            AnalyticModel(
                event = FirebaseAnalytics.Event.SCREEN_VIEW,
                param = hashMapOf(
                    FirebaseAnalytics.Param.SCREEN_NAME to "my_flight_guest",
                    "uid" to uid,
                    "user_type" to userType
                )
            )
        }
        is MyflightHistoryEmptyView -> {
            AnalyticModel(
                event = FirebaseAnalytics.Event.SCREEN_VIEW,
                param = hashMapOf(
                    FirebaseAnalytics.Param.SCREEN_NAME to "my_flight_history",
                    "uid" to uid,
                    "user_type" to userType
                )
            )
        }
        is MyflightHistoryView -> {
            // The history card builds the same map shape as the active card, differing only in its
            // screen name.
            val param = hashMapOf<String, Any>(
                FirebaseAnalytics.Param.SCREEN_NAME to "flight_card_history",
                "uid" to uid
            )

            profile?.userType?.let { param["user_type"] = it }
            profile?.userDob?.let { param["user_age"] = it.getAge() }
            profile?.userNationalityName?.let { param["user_nationality"] = it }

            AnalyticModel(
                event = FirebaseAnalytics.Event.SCREEN_VIEW,
                param = param
            )
        }
        is FlightBoardView -> {
            AnalyticModel(
                event = FirebaseAnalytics.Event.SCREEN_VIEW,
                param = hashMapOf(
                    FirebaseAnalytics.Param.SCREEN_NAME to "check_flight_board",
                    "uid" to uid,
                    "user_type" to userType
                )
            )
        }
        is PrivilegeView -> {
            AnalyticModel(
                event = FirebaseAnalytics.Event.SCREEN_VIEW,
                param = hashMapOf(
                    FirebaseAnalytics.Param.SCREEN_NAME to "privilege",
                    "uid" to uid,
                    "user_type" to userType
                )
            )
        }
        // The guest screen is an object and sends no uid or user type.
        UseByGuestView -> {
            AnalyticModel(
                event = FirebaseAnalytics.Event.SCREEN_VIEW,
                param = hashMapOf(
                    FirebaseAnalytics.Param.SCREEN_NAME to "useby_guest"
                )
            )
        }
        is SettingView -> {
            AnalyticModel(
                event = FirebaseAnalytics.Event.SCREEN_VIEW,
                param = hashMapOf(
                    FirebaseAnalytics.Param.SCREEN_NAME to "setting",
                    "uid" to uid,
                    "user_type" to userType
                )
            )
        }
        is ProfileView -> {
            AnalyticModel(
                event = FirebaseAnalytics.Event.SCREEN_VIEW,
                param = hashMapOf(
                    FirebaseAnalytics.Param.SCREEN_NAME to "profile",
                    "uid" to uid,
                    "user_type" to userType
                )
            )
        }

        is TrackingError -> {
            // The error is sent under its own event name instead of SCREEN_VIEW, with the caller's
            // message as the only parameter and no screen name.
            AnalyticModel(
                event = "Tracking Error",
                param = hashMapOf(
                    "error_message" to errorMessages
                )
            )
        }

        is FlightSearchResultView -> {
            // The search result screen follows the profile pattern, where user keys appear only
            // for the profile fields that are set.
            val param = hashMapOf<String, Any>(
                FirebaseAnalytics.Param.SCREEN_NAME to "search_result",
                "uid" to uid
            )

            profile?.userType?.let { param["user_type"] = it }
            profile?.userDob?.let { param["user_age"] = it.getAge() }
            profile?.userNationalityName?.let { param["user_nationality"] = it }

            AnalyticModel(
                event = FirebaseAnalytics.Event.SCREEN_VIEW,
                param = param
            )
        }

        is FlightDetailView -> {
            // The flight detail screen builds the same map shape as search results, under its own
            // screen name.
            val param = hashMapOf<String, Any>(
                FirebaseAnalytics.Param.SCREEN_NAME to "flight_detail",
                "uid" to uid
            )

            profile?.userType?.let { param["user_type"] = it }
            profile?.userDob?.let { param["user_age"] = it.getAge() }
            profile?.userNationalityName?.let { param["user_nationality"] = it }

            AnalyticModel(
                event = FirebaseAnalytics.Event.SCREEN_VIEW,
                param = param
            )
        }

        is FlightShareBottomSheetView -> {
            // The screen name comes from the caller, not a constant, and the event is the custom
            // flight_share_event rather than SCREEN_VIEW, so the same sheet can be reported from
            // several screens.
            val param = hashMapOf<String, Any>(
                FirebaseAnalytics.Param.SCREEN_NAME to screenName,
                "uid" to uid
            )

            profile?.userType?.let { param["user_type"] = it }
            profile?.userDob?.let { param["user_age"] = it.getAge() }
            profile?.userNationalityName?.let { param["user_nationality"] = it }

            AnalyticModel(
                event = "flight_share_event",
                param = param
            )
        }

        is FlightShareView -> {
            val param = hashMapOf<String, Any>(
                FirebaseAnalytics.Param.SCREEN_NAME to "flight_share",
                "uid" to uid
            )

            profile?.userType?.let { param["user_type"] = it }
            profile?.userDob?.let { param["user_age"] = it.getAge() }
            profile?.userNationalityName?.let { param["user_nationality"] = it }
            // flight_id and airline are written after the optional profile keys and
            // unconditionally. Since no key is repeated, the order of these writes does not change
            // the result.
            param["flight_id"] = flightId
            param["airline"] = airline

            AnalyticModel(
                event = FirebaseAnalytics.Event.SCREEN_VIEW,
                param = param
            )
        }

        is FlightShareDownloadClick -> {
            // Shares the screen name flight_share with the share screen view, and is set apart by
            // its own event name. The event_label written below repeats that event name inside the
            // parameters.
            val param = hashMapOf<String, Any>(
                FirebaseAnalytics.Param.SCREEN_NAME to "flight_share",
                "uid" to uid
            )

            profile?.userType?.let { param["user_type"] = it }
            profile?.userDob?.let { param["user_age"] = it.getAge() }
            profile?.userNationalityName?.let { param["user_nationality"] = it }
            param["flight_id"] = flightId
            param["airline"] = airline
            param["image_id"] = imageId
            param["event_label"] = "flight_share_download"

            AnalyticModel(
                event = "flight_share_download",
                param = param
            )
        }

        is FlightShareSocialClick -> {
            // The social click builds the same map as the download click, except for its event
            // name and event_label.
            val param = hashMapOf<String, Any>(
                FirebaseAnalytics.Param.SCREEN_NAME to "flight_share",
                "uid" to uid
            )

            profile?.userType?.let { param["user_type"] = it }
            profile?.userDob?.let { param["user_age"] = it.getAge() }
            profile?.userNationalityName?.let { param["user_nationality"] = it }
            param["flight_id"] = flightId
            param["airline"] = airline
            param["image_id"] = imageId
            param["event_label"] = "flight_share_social"

            AnalyticModel(
                event = "flight_share_social",
                param = param
            )
        }

        is BannerClick -> {
            // The click and the view of a banner both send the event name banner and the same
            // keys. Only the caller-given eventLabel, along with the other passed values,
            // distinguishes a click from a view in the data.
            val param = hashMapOf<String, Any>(
                FirebaseAnalytics.Param.SCREEN_NAME to screenName,
                "uid" to uid
            )

            profile?.userType?.let { param["user_type"] = it }
            profile?.userDob?.let { param["user_age"] = it.getAge() }
            profile?.userNationalityName?.let { param["user_nationality"] = it }
            param["event_label"] = eventLabel
            param["banner_id"] = bannerId
            param["banner_title"] = bannerTitle

            AnalyticModel(
                event = "banner",
                param = param
            )
        }

        is BannerView -> {
            // Its body matches BannerClick, so for equal field values the two produce equal maps.
            val param = hashMapOf<String, Any>(
                FirebaseAnalytics.Param.SCREEN_NAME to screenName,
                "uid" to uid
            )

            profile?.userType?.let { param["user_type"] = it }
            profile?.userDob?.let { param["user_age"] = it.getAge() }
            profile?.userNationalityName?.let { param["user_nationality"] = it }
            param["event_label"] = eventLabel
            param["banner_id"] = bannerId
            param["banner_title"] = bannerTitle

            AnalyticModel(
                event = "banner",
                param = param
            )
        }

        is FlightBoardClick -> {
            // The airport_name key receives the airportIata field, and event_label comes from the
            // caller rather than being fixed.
            val param = hashMapOf<String, Any>(
                FirebaseAnalytics.Param.SCREEN_NAME to "check_flight_board",
                "uid" to uid
            )

            profile?.userType?.let { param["user_type"] = it }
            profile?.userDob?.let { param["user_age"] = it.getAge() }
            profile?.userNationalityName?.let { param["user_nationality"] = it }
            param["event_label"] = eventLabel
            param["flight_id"] = flightId
            param["airport_name"] = airportIata

            AnalyticModel(
                event = "flight_board",
                param = param
            )
        }

        is GameLandingLeftClickButton -> {
            // The left button is reported with the fixed label shop_game and the right button with
            // play_game. Both share the game_landing_page screen name and are told apart by event
            // name.
            val param = hashMapOf<String, Any>(
                FirebaseAnalytics.Param.SCREEN_NAME to "game_landing_page",
                "uid" to uid
            )

            profile?.userType?.let { param["user_type"] = it }
            profile?.userDob?.let { param["user_age"] = it.getAge() }
            profile?.userNationalityName?.let { param["user_nationality"] = it }
            param["event_label"] = "shop_game"
            param["landing_page_name"] = pageName

            AnalyticModel(
                event = "game_click_left",
                param = param
            )
        }

        is GameLandingRightClickButton -> {
            // Differs from the left click only in its event name game_click_right and its fixed
            // label play_game.
            val param = hashMapOf<String, Any>(
                FirebaseAnalytics.Param.SCREEN_NAME to "game_landing_page",
                "uid" to uid
            )

            profile?.userType?.let { param["user_type"] = it }
            profile?.userDob?.let { param["user_age"] = it.getAge() }
            profile?.userNationalityName?.let { param["user_nationality"] = it }
            param["event_label"] = "play_game"
            param["landing_page_name"] = pageName

            AnalyticModel(
                event = "game_click_right",
                param = param
            )
        }

        is GameLandingView -> {
            // The game landing page view is a SCREEN_VIEW that also carries a fixed event_label
            // and the caller's page name. This is the only screen view in the file that sets
            // event_label.
            val param = hashMapOf<String, Any>(
                FirebaseAnalytics.Param.SCREEN_NAME to "game_landing_page",
                "uid" to uid
            )

            profile?.userType?.let { param["user_type"] = it }
            profile?.userDob?.let { param["user_age"] = it.getAge() }
            profile?.userNationalityName?.let { param["user_nationality"] = it }
            param["event_label"] = "game_landing_page_view"
            param["landing_page_name"] = pageName

            AnalyticModel(
                event = FirebaseAnalytics.Event.SCREEN_VIEW,
                param = param
            )
        }
    }


    /**
     * Parameterless screens are singletons, so the when above matches them by equality without an
     * is check.
     */
    object LoginView : AnalyticEvent()
    object RegisterView : AnalyticEvent()
    object RegisterWhyView : AnalyticEvent()
    object OnBoardingView : AnalyticEvent()
    object UseByGuestView : AnalyticEvent()
    /**
     * Holds the text sent as error_message.
     */
    class TrackingError(
        val errorMessages: String
    ) : AnalyticEvent()

    /**
     * The plain uid-and-userType subtypes leave it to the caller to supply a userType string,
     * which is sent as given.
     */
    class SettingBiometricView(
        val uid: String,
        val userType: String
    ) : AnalyticEvent()

    class HomeMainPageView(
        val uid: String,
        val userType: String
    ) : AnalyticEvent()

    class CheckFlightView(
        val uid: String,
        val userType: String
    ) : AnalyticEvent()

    class MyflightActiveEmptyView(
        val uid: String,
        val userType: String
    ) : AnalyticEvent()

    /**
     * profile may be null, in which case only screen_name and uid are sent.
     */
    class MyflightActiveView(
        val uid: String,
        val profile: ProfilePayload?
    ) : AnalyticEvent()

    /**
     * Has the same fields as MyflightActiveView, and toModel maps it to a different screen name.
     */
    class MyflightHistoryView(
        val uid: String,
        val profile: ProfilePayload?
    ) : AnalyticEvent()

    class MyflightHistoryEmptyView(
        val uid: String,
        val userType: String
    ) : AnalyticEvent()

    class MyflightGuestView(
        val uid: String,
        val userType: String
    ) : AnalyticEvent()

    class FlightBoardView(
        val uid: String,
        val userType: String
    ) : AnalyticEvent()

    class PrivilegeView(
        val uid: String,
        val userType: String
    ) : AnalyticEvent()

    class SettingView(
        val uid: String,
        val userType: String
    ) : AnalyticEvent()

    class ProfileView(
        val uid: String,
        val userType: String
    ) : AnalyticEvent()

    /**
     * The profile is nullable here too, and a null profile sends no user type, age or nationality
     * keys.
     */
    class FlightSearchResultView(
        val uid: String,
        val profile: ProfilePayload?
    ) : AnalyticEvent()

    class FlightDetailView(
        val uid: String,
        val profile: ProfilePayload?
    ) : AnalyticEvent()

    /**
     * screenName becomes the SCREEN_NAME value of the flight_share_event.
     */
    class FlightShareBottomSheetView(
        val uid: String,
        val profile: ProfilePayload?,
        val screenName: String
    ) : AnalyticEvent()

    /**
     * flightId and airline are required, so they are always sent, even when the profile is null.
     */
    class FlightShareView(
        val uid: String,
        val profile: ProfilePayload?,
        val flightId: String,
        val airline: String
    ) : AnalyticEvent()

    /**
     * imageId is added on top of the share view fields.
     */
    class FlightShareDownloadClick(
        val uid: String,
        val profile: ProfilePayload?,
        val flightId: String,
        val airline: String,
        val imageId: String
    ) : AnalyticEvent()

    class FlightShareSocialClick(
        val uid: String,
        val profile: ProfilePayload?,
        val flightId: String,
        val airline: String,
        val imageId: String
    ) : AnalyticEvent()

    /**
     * These fields are var, so values changed after construction but before toModel are the ones
     * that get sent.
     */
    class BannerClick(
        var uid: String,
        var profile: ProfilePayload?,
        var bannerId: String,
        var bannerTitle: String,
        var eventLabel: String,
        var screenName: String,
    ) : AnalyticEvent()

    class BannerView(
        var uid: String,
        var profile: ProfilePayload?,
        var bannerId: String,
        var bannerTitle: String,
        var eventLabel: String,
        var screenName: String,
    ) : AnalyticEvent()

    /**
     * airportIata is sent under the key airport_name, and flightId under flight_id.
     */
    class FlightBoardClick(
        var uid: String,
        var profile: ProfilePayload?,
        var eventLabel: String,
        var airportIata: String,
        var flightId: String,
    ) : AnalyticEvent()

    /**
     * pageName is sent as landing_page_name, and the label is fixed by toModel rather than passed
     * in.
     */
    class GameLandingLeftClickButton(
        var uid: String,
        var profile: ProfilePayload?,
        var pageName: String,
    ) : AnalyticEvent()

    class GameLandingRightClickButton(
        var uid: String,
        var profile: ProfilePayload?,
        var pageName: String,
    ) : AnalyticEvent()

    /**
     * The view form carries the same fields as the two button clicks and is sent as a SCREEN_VIEW.
     */
    class GameLandingView(
        var uid: String,
        var profile: ProfilePayload?,
        var pageName: String,
    ) : AnalyticEvent()

}
