/*
 * Turns a typed route into an explicit Intent for one of the app's feature activities, after first
 * asking ForceUpdateChecker whether any of the route's feature keys needs a newer app version.
 * ActivityRoute is a sealed hierarchy: each family fixes the target activity's class name and the
 * keys checked against remote config, and each leaf carries the arguments that navigate copies
 * into extras. navigate either starts the maintenance screen and returns null, or builds the
 * target intent, optionally applies flags, optionally starts it, and returns it. openPlayStore and
 * openAppSettings fire a store view and the system app-details screen, and swallow any failure.
 */
package com.elroren.core_logic.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.provider.Settings
import android.util.Log
import com.elroren.core_logic.utils.RemoteConfigPreference
import com.elroren.model.app.ForceUpdateByFeatureModel
import com.elroren.model.argument.VerifyOTPArgsModel
import com.elroren.ui.maintenance.MaintenanceActivity
import forceupdate.ForceUpdateChecker
import kotlinx.parcelize.Parcelize

/**
 * Holds only immutable inputs: the version name and remote config feed the force-update check, and
 * applicationId builds the store link. No state changes between calls, so one instance can serve
 * any number of navigate calls.
 */
class NavActivityController(
    private val appVersionName: String,
    private val applicationId : String,
    private val remoteConfig: RemoteConfigPreference,
) {
    /**
     * Returns the intent it built, whether or not it was started, or null when the maintenance
     * screen was shown instead or any step threw. With isStartActivity false the caller gets a
     * ready intent and must launch it itself. A non-null flags value replaces the intent's flags
     * instead of adding to them.
     */
    fun navigate(
        context: Context,
        route: ActivityRoute,
        flags: Int? = null,
        isStartActivity: Boolean = true,
    ): Intent? {
        val featureList = arrayListOf<String>()
        try {
            // The check runs before anything else, so a route whose feature is blocked never
            // reaches Class.forName and never gets its extras. The route's keys are the only route
            // data the checker sees; the leaf's arguments play no part in it.
            val forceUpdateData: ForceUpdateByFeatureModel? = ForceUpdateChecker.findForceUpdate(
                appVersionName,
                remoteConfig,
                route.routeKeys
            )

            // A feature of this route needs an update: show the maintenance screen instead
            forceUpdateData?.let {
                Log.d("NavActivityController", "navigate: ${MaintenanceActivity::class.java.name}")
                // The maintenance intent receives the checker's model under "data", the same key
                // that DataLanding uses for its model, so the maintenance screen reads one key for
                // both entry paths.
                val maintenanceIntent = Intent(context, MaintenanceActivity::class.java).apply {
                    putExtra(
                        "data",
                        forceUpdateData
                    )
                    // NEW_TASK together with CLEAR_TASK removes the existing task before the
                    // maintenance screen starts, so Back cannot return to the screens behind it.
                    // NEW_TASK also lets this start from a Context that is not an Activity.
                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                context.startActivity(maintenanceIntent)
                // Returning here skips the caller's flags and the isStartActivity choice: the
                // maintenance screen always starts at once and the caller gets null.
                return null
            }
            Log.d("NavActivityController", "navigate: ${route.activityClassName}")
            // The target is looked up by name at runtime, so feature modules need not be
            // compile-time dependencies of this module. A class name that does not resolve throws
            // ClassNotFoundException, which the first catch handles.
            val clazz = Class.forName(route.activityClassName)
            val intent = Intent(context, clazz)
            // Each branch only adds extras; every family shares the same intent creation above it.
            // Families with a single leaf are matched on that leaf directly. Families with several
            // leaves use a nested when, which must name every leaf because the types are sealed,
            // so adding a leaf stops this from compiling until a branch is written for it.
            when (route) {
                is ActivityRoute.SimpleLandingRoute.SimpleLanding -> {

                }
                is ActivityRoute.DataLandingRoute.DataLanding -> {
                    // This path shows the maintenance screen through ordinary navigation, with a
                    // model the caller supplies instead of one from the force-update check.
                    intent.putExtra("data", route.data)
                }
                is ActivityRoute.MainTabRoute -> {
                    when (route) {
                        is ActivityRoute.MainTabRoute.HomeTab -> {
                            // The tab screen chooses its starting state from the "route" extra.
                            // For example, HomeTab sends "NONE" and MyFlightTab sends "MY_FLIGHT",
                            // although both start the same activity.
                            intent.putExtra("route", "NONE")
                        }

                        is ActivityRoute.MainTabRoute.BlankTab -> {
                            intent.putExtra("route", "")
                        }

                        is ActivityRoute.MainTabRoute.MyFlightTab -> {
                            intent.putExtra("route", "MY_FLIGHT")
                        }

                        is ActivityRoute.MainTabRoute.PrivilegeTab -> {
                            // The three privilege values are nullable. Each is written even when
                            // null, so the receiver finds the key present but with no value.
                            intent.putExtra("route", "PRIVILEGES")
                            intent.putExtra(
                                "privilege_tab",
                                route.privilegeTab
                            )
                            intent.putExtra(
                                "privilege_category_id",
                                route.privilegeCategoryId
                            )
                            intent.putExtra(
                                "privilege_airport_iata",
                                route.privilegeAirportIata
                            )
                        }
                    }
                }

                is ActivityRoute.Flight -> {
                    when (route) {
                        is ActivityRoute.Flight.MyFlightRoute -> {
                            intent.putExtra(
                                "route",
                                "MY_FLIGHT"
                            )
                        }
                        is ActivityRoute.Flight.FlightCheckRoute -> {
                            intent.putExtra(
                                "route",
                                "CHECK_FLIGHT"
                            )
                        }
                        is ActivityRoute.Flight.FlightBoardRoute -> {
                            intent.putExtra(
                                "route",
                                "FLIGHT_BOARD"
                            )
                        }
                        is ActivityRoute.Flight.SearchFlightNoRoute -> {
                            intent.putExtra(
                                "route", "SEARCH_FLIGHT_NO"
                            )
                            // countActive is a non-null Int, so it is stored as a primitive int
                            // extra.
                            intent.putExtra(
                                "count_active",
                                route.countActive
                            )
                        }
                        is ActivityRoute.Flight.FlightDetailRoute -> {
                            intent.putExtra(
                                "route", "FLIGHT_DETAIL"
                            )
                            // In this branch "data" holds the flight id string. Other routes use
                            // "data" for other types, so each receiving activity must read it with
                            // the type its own route writes.
                            intent.putExtra(
                                "data",
                                route.flightId
                            )
                            intent.putExtra(
                                "isHistory",
                                route.isHistory
                            )
                        }
                        is ActivityRoute.Flight.FlightShare -> {
                            intent.putExtra(
                                "route",
                                "SHARE_FLIGHT"
                            )
                            intent.putExtra(
                                "flight_share", route.shareData
                            )
                        }

                        // ScanBoardingRoute is matched by equality and not with "is"; for a data
                        // object both match only that single instance.
                        ActivityRoute.Flight.ScanBoardingRoute -> {
                            intent.putExtra(
                                "route", "SCAN_BOARDING"
                            )
                        }
                    }
                }

                is ActivityRoute.AccountRoute -> {
                    // Account routes use the upper-case keys "ROUTE" and "IS_REQUIRE", unlike the
                    // lower-case "route" used by other families. The authentication screen
                    // therefore reads different keys from the rest.
                    when (route) {
                        is ActivityRoute.AccountRoute.OnBoardingRoute -> {
                            intent.putExtra(
                                "IS_REQUIRE",
                                route.isResultCallback
                            )
                            intent.putExtra(
                                "ROUTE",
                                "NONE"
                            )
                        }
                        is ActivityRoute.AccountRoute.RegisterRoute -> {
                            intent.putExtra(
                                "IS_REQUIRE",
                                route.isResultCallback
                            )
                            intent.putExtra(
                                "ROUTE",
                                "REGISTER"
                            )
                        }
                        is ActivityRoute.AccountRoute.LoginRoute -> {
                            // LoginRoute has no fields, so it always sends IS_REQUIRE as true and
                            // sets ROUTE to the same value as RegisterRoute.
                            intent.putExtra("IS_REQUIRE", true)
                            intent.putExtra(
                                "ROUTE",
                                "REGISTER"
                            )
                        }
                        is ActivityRoute.AccountRoute.DeleteAccountOtp -> {
                            intent.putExtra("ROUTE", "")
                            // The OTP screen receives a single argument model: the fixed mode and
                            // type, plus the email from the route as the value, instead of
                            // separate extras.
                            intent.putExtra(
                                "verifyOTPArgsModel",
                                VerifyOTPArgsModel(
                                    mode = "DELETE_ACCOUNT",
                                    type = "EMAIL",
                                    value = route.email
                                )
                            )
                        }
                    }
                }

                is ActivityRoute.LandingPageGameRoute -> {
                    // GameActivity also serves LauncherRoute. The "route" value "LANDING" or
                    // "LAUNCHER" is what tells the two entry modes apart.
                    when (route) {
                        is ActivityRoute.LandingPageGameRoute.LandingPageGame -> {
                            intent.putExtra(
                                "route",
                                "LANDING"
                            )
                            intent.putExtra(
                                "data",
                                route.landingPageId
                            )
                        }
                    }
                }

                is ActivityRoute.LauncherRoute -> {
                    when (route) {
                        is ActivityRoute.LauncherRoute.LauncherUrl -> {
                            intent.putExtra(
                                "route",
                                "LAUNCHER"
                            )
                            intent.putExtra(
                                "url",
                                route.url
                            )
                        }
                    }
                }

                is ActivityRoute.VoucherRoute -> {
                    // VoucherLanding adds no extras, so the activity opens in whatever state it
                    // uses when "route" is absent.
                    when (route) {
                        is ActivityRoute.VoucherRoute.VoucherLanding -> {}
                        is ActivityRoute.VoucherRoute.MyVoucherRoute -> {
                            intent.putExtra(
                                "route", "MY_VOUCHER"
                            )
                        }

                        is ActivityRoute.VoucherRoute.VoucherDetailRoute -> {
                            intent.putExtra(
                                "route", "VOUCHER_DETAIL"
                            )
                            intent.putExtra(
                                "voucher_id",
                                route.voucherId
                            )
                        }

                        is ActivityRoute.VoucherRoute.PrivilegeDetailRoute -> {
                            // PrivilegeDetailRoute sends only the id and no "route" value, unlike
                            // the other voucher leaves.
                            intent.putExtra(
                                "privilege_id",
                                route.privilegeId
                            )
                        }
                    }
                }

                is ActivityRoute.TaxiRoute -> {
                    when (route) {
                        is ActivityRoute.TaxiRoute.TaxiLanding -> {
                            intent.putExtra("route", "NONE")
                        }

                        is ActivityRoute.TaxiRoute.TaxiHistoryRoute -> {
                            intent.putExtra(
                                "route", "TAXI_HISTORY"
                            )
                        }
                    }
                }

                is ActivityRoute.ContentRoute -> {
                    when (route) {
                        is ActivityRoute.ContentRoute.ContentCategoryRoute -> {
                            // Content route values are lower-case ("content_list",
                            // "content_detail"), so the content screen compares against these
                            // exact strings.
                            intent.putExtra("route", "content_list")
                            intent.putExtra(
                                "content_category_id",
                                route.categoryId
                            )
                        }
                        is ActivityRoute.ContentRoute.ContentDetailRoute -> {
                            intent.putExtra(
                                "route",
                                "content_detail"
                            )
                            intent.putExtra(
                                "content_id",
                                route.contentId
                            )
                        }
                    }
                }

                is ActivityRoute.SawasdeepassRoute -> {
                    when (route) {
                        is ActivityRoute.SawasdeepassRoute.SawasdeepassLanding -> {
                            // Sawasdeepass takes title and url as plain extras without a "route"
                            // selector, because its activity has a single mode.
                            intent.putExtra("title", route.title)
                            intent.putExtra("url", route.url)
                        }
                    }
                }

                is ActivityRoute.MoreRoute -> {
                    when (route) {
                        is ActivityRoute.MoreRoute.ProfileInfoRoute -> {
                            intent.putExtra("route", "NONE")
                        }

                        is ActivityRoute.MoreRoute.SettingRoute -> {
                            intent.putExtra(
                                "route", "SETTING"
                            )
                        }

                        is ActivityRoute.MoreRoute.AirportSupportRoute -> {
                            intent.putExtra(
                                "route",
                                "AIRPORT_SUPPORT"
                            )
                            intent.putExtra("data", route.title)
                        }
                        is ActivityRoute.MoreRoute.PassengerGuideRoute -> {
                            intent.putExtra(
                                "route", "PASSENGER_GUIDE"
                            )
                            intent.putExtra("data", route.title)
                        }
                    }
                }

                is ActivityRoute.ContentLandingRoute.ContentLanding -> {
                    // The web view receives its title, its URL and an optional content id. Any of
                    // the three may be null, since ContentLanding declares all of them nullable.
                    intent.putExtra("title", route.title)
                    intent.putExtra("url", route.url)
                    intent.putExtra("gtt_content_id", route.contentId)
                }

                is ActivityRoute.WifiRoute.WifiLanding -> {
                    intent.putExtra("route", "LANDING")
                }

                is ActivityRoute.PlainLandingRoute.PlainLanding -> {

                }
                is ActivityRoute.LostAndFoundRoute.LostAndFoundLanding -> {

                }
                is ActivityRoute.TranslationRoute.TranslationLanding -> {

                }
                is ActivityRoute.TransferPointRoute.TransferPointLanding -> {

                }
                is ActivityRoute.ListRoute.ListScreen -> {

                }

                is ActivityRoute.Payment -> {
                    // Payment routes all open one activity. "route" picks the screen, and the
                    // Parcelable models travel under their own keys so the receiver can unpack
                    // them whole.
                    when (route) {
                        is ActivityRoute.Payment.PaymentSelectMethodRoute -> {
                            intent.putExtra(
                                "route",
                                "PAYMENT_SELECT_METHOD"
                            )
                            // Both ids are nullable and default to null, so a bare
                            // PaymentSelectMethodRoute() still writes both keys, with null values.
                            intent.putExtra(
                                "selected_id",
                                route.selectedId
                            )
                            intent.putExtra(
                                "privilege_id",
                                route.privilegeId
                            )
                        }
                        is ActivityRoute.Payment.PaymentMethodRoute -> {
                            intent.putExtra("route", "PAYMENT_METHOD")
                        }
                        is ActivityRoute.Payment.PaymentGatewayRoute -> {
                            intent.putExtra(
                                "route", "PAYMENT_GATEWAY"
                            )
                            intent.putExtra(
                                "url", route.url
                            )
                        }
                        is ActivityRoute.Payment.PaymentDetail -> {
                            intent.putExtra("route", "PAYMENT_DETAIL")
                            intent.putExtra(
                                "payment_detail_data", route.data
                            )
                        }
                        is ActivityRoute.Payment.PaymentCreateCard -> {
                            intent.putExtra(
                                "route", "PAYMENT_ADD_CARD"
                            )
                            intent.putExtra(
                                "payment_add_card_data", route.data
                            )
                        }
                    }
                }
            }
            // Flags are applied after the extras and only on this path; the maintenance path sets
            // its own fixed flags.
            flags?.let {
                intent.setFlags(it)
            }
            // Start failures, such as no activity matching the resolved class, land in the general
            // catch below, and the method then returns null even though the intent was built.
            if (isStartActivity) {
                context.startActivity(intent)
            }
            return intent
        } catch (e: ClassNotFoundException) {
            // Failures are only printed. Callers see nothing but a null return, which they cannot
            // tell apart from the maintenance redirect.
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after one of the catches; every successful path returns inside the try.
        return null
    }

    /**
     * Sends the user to this app's store listing. Failures, such as no app handling the market
     * scheme, are printed and dropped.
     */
    fun openPlayStore(context: Context) {
        try {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=${applicationId}")
            ).apply {
                // NEW_TASK lets this start from any Context, including the application context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }.also {
                context.startActivity(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every route names its target activity by fully qualified class name and lists the
     * remote-config feature keys checked before opening it. Families declare both once in their
     * sealed base, so every leaf of a family shares them.
     */
    sealed interface ActivityRoute {
        /**
         * Passed unchanged to ForceUpdateChecker. Families declared with a stored property hand
         * the same list instance to every use of a given leaf; those with a get() build a new list
         * on each access.
         */
        val routeKeys: ArrayList<String>
        /**
         * Resolved with Class.forName in navigate, so it must be the exact runtime name of an
         * Activity subclass in the app.
         */
        val activityClassName: String

        sealed class MainTabRoute : ActivityRoute {
            /**
             * The main tab routes list no feature keys.
             */
            override val routeKeys: ArrayList<String> = arrayListOf()
            override val activityClassName: String = "com.elroren.main.MainActivity"

            /**
             * Each leaf overrides toString with a short label instead of the generated data object
             * or data class text.
             */
            data object HomeTab : MainTabRoute() {
                override fun toString(): String {
                    return "Home"
                }
            }

            data object BlankTab : MainTabRoute() {
                override fun toString(): String {
                    return ""
                }
            }

            data object MyFlightTab : MainTabRoute() {
                override fun toString(): String {
                    return "MyFlight"
                }
            }

            /**
             * All three arguments are nullable so a caller can open the privilege tab with no
             * preselected tab, category or airport.
             */
            data class PrivilegeTab(
                val privilegeTab: String?,
                val privilegeCategoryId: Int?,
                val privilegeAirportIata: String?
            ) : MainTabRoute() {
                override fun toString(): String {
                    return "Privilege(privilegeTab=$privilegeTab, privilegeCategoryId=$privilegeCategoryId, privilegeAirportIata=$privilegeAirportIata)"
                }
            }
        }

        sealed class Flight : ActivityRoute {
            /**
             * All flight leaves, including share and scan-boarding, are checked against these four
             * keys, because the list belongs to the family and not to each leaf.
             */
            override val routeKeys: ArrayList<String> =
                arrayListOf("my_flight", "check_flight", "flight_detail", "flight_board")
            override val activityClassName: String = "com.elroren.flight.ui.flight.FlightActivity"

            data object MyFlightRoute : Flight() {
                override fun toString(): String {
                    return "MyFlight"
                }
            }

            data object FlightCheckRoute : Flight() {
                override fun toString(): String {
                    return "FlightCheck"
                }
            }

            data object FlightBoardRoute : Flight() {
                override fun toString(): String {
                    return "FlightBoard"
                }
            }

            data object ScanBoardingRoute : Flight() {
                override fun toString(): String {
                    return "ScanBoarding"
                }
            }

            /**
             * The count goes to the flight screen as "count_active".
             */
            data class SearchFlightNoRoute(val countActive: Int) : Flight() {
                override fun toString(): String {
                    return "SearchFlightNo(countActive=$countActive)"
                }
            }

            /**
             * isHistory defaults to false, so a plain FlightDetailRoute(id) opens the non-history
             * view.
             */
            data class FlightDetailRoute(
                val flightId: String?,
                val isHistory: Boolean = false
            ) : Flight() {
                override fun toString(): String {
                    return "FlightDetail(flightId=$flightId, isHistory=$isHistory)"
                }
            }

            data class FlightShare(
                val shareData: FlightShareData?
            ) : Flight() {
                override fun toString(): String {
                    return "FlightShare(data=$shareData)"
                }

                @Parcelize
                data class FlightShareData(
                    val flightId: String?,
                    val city: String?,
                    val country: String?,
                    val airlineIcon: String?,
                    val airlineName: String?,
                    val airlineCode: String?,
                    val aircraft: String?,
                    val departureDate: String?,
                    val departureTime: String?,
                    val arrivalDate: String?,
                    val arrivalTime: String?,
                ) : Parcelable
            }
        }

        sealed class VoucherRoute : ActivityRoute {
            /**
             * These four keys guard every voucher and privilege leaf alike.
             */
            override val routeKeys: ArrayList<String> = arrayListOf(
                "privilege",
                "privilege_detail",
                "my_vouchers",
                "privilege_voucher_detail"
            )
            override val activityClassName: String = "com.elroren.privilege.PrivilegeActivity"

            data object VoucherLanding : VoucherRoute() {
                override fun toString(): String {
                    return "Landing"
                }
            }

            data object MyVoucherRoute : VoucherRoute() {
                override fun toString(): String {
                    return "MyVoucher"
                }
            }

            data class VoucherDetailRoute(
                val voucherId: String?
            ) : VoucherRoute() {
                override fun toString(): String {
                    return "VoucherDetail(voucherId=$voucherId)"
                }
            }

            data class PrivilegeDetailRoute(
                val privilegeId: String?,
            ) : VoucherRoute() {
                override fun toString(): String {
                    return "Detail(id=$privilegeId)"
                }
            }
        }

        sealed class TaxiRoute : ActivityRoute {
            override val routeKeys: ArrayList<String> = arrayListOf(
                "",
                "aot_taxi_history"
            )
            override val activityClassName: String = "com.elroren.taxi.TaxiActivity"

            data object TaxiLanding : TaxiRoute() {
                override fun toString(): String {
                    return "Landing"
                }
            }

            data object TaxiHistoryRoute : TaxiRoute() {
                override fun toString(): String {
                    return "History"
                }
            }
        }

        sealed class WifiRoute : ActivityRoute {
            /**
             * The getter rebuilds the empty list on every read instead of storing one.
             */
            override val routeKeys: ArrayList<String>
                get() = arrayListOf()
            override val activityClassName: String = ""

            /**
             * WifiLanding keeps the generated data object toString, so it prints its own name,
             * unlike its siblings' custom labels.
             */
            data object WifiLanding : WifiRoute()
        }

        sealed class ContentRoute : ActivityRoute {
            /**
             * Both content leaves are checked against both keys, whichever screen is opened.
             */
            override val routeKeys: ArrayList<String> = arrayListOf(
                "content_category",
                "content_detail"
            )
            override val activityClassName: String = "com.elroren.content.ContentActivity"

            data class ContentCategoryRoute(
                val categoryId: String?
            ) : ContentRoute() {
                override fun toString(): String {
                    return "Category(categoryId=$categoryId)"
                }
            }

            /**
             * Unlike ContentCategoryRoute's nullable String id, contentId here is a non-null Int.
             */
            data class ContentDetailRoute(
                val contentId: Int
            ) : ContentRoute() {
                override fun toString(): String {
                    return "Detail(contentId=$contentId)"
                }
            }
        }

        /**
         * Every account leaf is checked against the single key login_register.
         */
        sealed class AccountRoute : ActivityRoute {
            override val routeKeys: ArrayList<String> = arrayListOf("login_register")
            override val activityClassName: String = "com.elroren.auth.AuthenticationActivity"

            /**
             * isResultCallback defaults to false. navigate forwards it as IS_REQUIRE.
             */
            data class OnBoardingRoute(val isResultCallback: Boolean = false) : AccountRoute() {
                override fun toString(): String {
                    return "OnBoarding(isResultCallback=$isResultCallback)"
                }
            }

            data class RegisterRoute(val isResultCallback: Boolean) : AccountRoute() {
                override fun toString(): String {
                    return "Register(isResultCallback=$isResultCallback)"
                }
            }

            data object LoginRoute : AccountRoute() {
                override fun toString(): String {
                    return "Login"
                }
            }

            /**
             * The email becomes the value of the OTP argument model that navigate builds; the
             * route holds nothing else.
             */
            data class DeleteAccountOtp(
                val email: String
            ) : AccountRoute() {
                override fun toString(): String {
                    return "DeleteAccountOTP(email=$email)"
                }
            }
        }

        /**
         * LandingPageGameRoute and LauncherRoute share GameActivity but are checked against
         * different feature keys.
         */
        sealed class LandingPageGameRoute : ActivityRoute {
            override val routeKeys: ArrayList<String> = arrayListOf("landing_page_game")
            override val activityClassName: String = "com.elroren.game.GameActivity"

            /**
             * landingPageId is nullable and goes to the game screen as "data".
             */
            data class LandingPageGame(val landingPageId: Int?) : LandingPageGameRoute() {
                override fun toString(): String {
                    return "Landing(id=$landingPageId)"
                }
            }
        }

        sealed class LauncherRoute : ActivityRoute {
            override val routeKeys: ArrayList<String> = arrayListOf("internal_partner")
            override val activityClassName: String = "com.elroren.game.GameActivity"

            /**
             * url is non-null, so the launcher mode always receives a URL extra.
             */
            data class LauncherUrl(val url: String) : LauncherRoute() {
                override fun toString(): String {
                    return "Launcher(url=$url)"
                }
            }
        }

        /**
         * The content web view lists no feature keys.
         */
        sealed class ContentLandingRoute : ActivityRoute {
            override val routeKeys: ArrayList<String> = arrayListOf()
            override val activityClassName: String = "com.elroren.webview.ui.AgentWebViewActivity"

            data class ContentLanding(
                val title: String?,
                val url: String?,
                val contentId: String?
            ) : ContentLandingRoute() {
                override fun toString(): String {
                    return "Landing(title=$title, url=$url, contentId=$contentId)"
                }
            }
        }

        sealed class SimpleLandingRoute : ActivityRoute {
            override val routeKeys: ArrayList<String> = arrayListOf()
            override val activityClassName: String = ""

            data object SimpleLanding : SimpleLandingRoute() {
                override fun toString(): String {
                    return "Landing"
                }
            }
        }

        sealed class MoreRoute : ActivityRoute {
            override val routeKeys: ArrayList<String> = arrayListOf()
            override val activityClassName: String = "com.elroren.profile.ui.ProfileActivity"

            data object ProfileInfoRoute : MoreRoute() {
                override fun toString(): String {
                    return "ProfileInfo"
                }
            }

            data object SettingRoute : MoreRoute() {
                override fun toString(): String {
                    return "Setting"
                }
            }

            data class AirportSupportRoute(
                val title: String?
            ) : MoreRoute() {
                override fun toString(): String {
                    return "AirportSupport(title=$title)"
                }
            }

            data class PassengerGuideRoute(
                val title: String?
            ) : MoreRoute() {
                override fun toString(): String {
                    return "PassengerGuide(title=$title)"
                }
            }
        }

        sealed class SawasdeepassRoute : ActivityRoute {
            override val routeKeys: ArrayList<String> = arrayListOf("sawasdeepass")
            override val activityClassName: String = "com.elroren.webview.ui.sawasdee_pass.SawasdeePassActivity"

            /**
             * title defaults to "", so callers may pass only the URL.
             */
            data class SawasdeepassLanding(
                val url: String,
                val title: String = ""
            ) : SawasdeepassRoute() {
                override fun toString(): String {
                    return "Landing(title=$title, url=$url)"
                }
            }
        }

        sealed class DataLandingRoute : ActivityRoute {
            override val routeKeys: ArrayList<String> = arrayListOf()
            /**
             * This class name is the same activity that navigate opens directly when a force
             * update applies, so a DataLanding reaches it through the normal flags and start path
             * instead.
             */
            override val activityClassName: String = "com.elroren.ui.maintenance.MaintenanceActivity"

            /**
             * data defaults to null, so DataLanding() opens the maintenance screen with a null
             * model.
             */
            data class DataLanding(
                val data: ForceUpdateByFeatureModel? = null,
            ) : DataLandingRoute() {
                override fun toString(): String {
                    return "Landing(data=$data)"
                }
            }
        }

        sealed class TransferPointRoute : ActivityRoute {
            override val routeKeys: ArrayList<String> = arrayListOf("transfer_point")
            override val activityClassName: String = "com.elroren.point.PointActivity"

            data object TransferPointLanding : TransferPointRoute() {
                override fun toString(): String {
                    return "Landing"
                }
            }
        }

        sealed class TranslationRoute : ActivityRoute {
            override val routeKeys: ArrayList<String> = arrayListOf("translation")
            override val activityClassName: String = "com.elroren.translate.ui.translate.CameraTranslateActivity"

            data object TranslationLanding : TranslationRoute() {
                override fun toString(): String {
                    return "Landing"
                }
            }
        }

        sealed class PlainLandingRoute : ActivityRoute {
            override val routeKeys: ArrayList<String>
                get() = arrayListOf()
            override val activityClassName: String = ""

            data object PlainLanding : PlainLandingRoute() {
                override fun toString(): String {
                    return "Landing"
                }
            }
        }

        sealed class Payment : ActivityRoute {
            /**
             * Payment rebuilds its key list through a getter on every access, so each read yields
             * a new list holding manage_payment_method.
             */
            override val routeKeys: ArrayList<String>
                get() = arrayListOf("manage_payment_method")
            override val activityClassName: String = "com.elroren.payment.PaymentActivity"

            data object PaymentMethodRoute : Payment() {
                override fun toString(): String {
                    return "PaymentMethod"
                }
            }

            data class PaymentSelectMethodRoute(
                val selectedId: String? = null,
                val privilegeId: Int? = null,
            ) : Payment() {
                override fun toString(): String {
                    return "PaymentSelectMethod(selectedId=$selectedId, privilegeId=$privilegeId)"
                }
            }

            /**
             * url defaults to null. navigate writes it under "url" either way.
             */
            data class PaymentGatewayRoute(val url: String? = null) : Payment() {
                override fun toString(): String {
                    return "PaymentGateway(url=$url)"
                }
            }

            data class PaymentDetail(val data: PaymentDetailData? = null) : Payment() {
                override fun toString(): String {
                    return "PaymentDetail(data=$data)"
                }

                /**
                 * Parcelable so the whole order record can travel as one extra under
                 * payment_detail_data. Every field is non-null, so a PaymentDetailData must be
                 * built in full.
                 */
                @Parcelize
                data class PaymentDetailData(
                    val orderId: Int,
                    val privilegeId: Int,
                    val paymentType: String,
                    val transactionId: String,
                    val totalAmount: Double,
                    val qrText: String,
                    val expireDate: String
                ) : Parcelable
            }

            data class PaymentCreateCard(val data: PaymentAddCardData? = null) : Payment() {
                override fun toString(): String {
                    return "PaymentCreateCard(data=${data})"
                }

                /**
                 * Every field is optional. type defaults to "CREATE", so PaymentAddCardData()
                 * describes the create-card case with no other values set.
                 */
                @Parcelize
                data class PaymentAddCardData(
                    val isFirstCard: Boolean? = null,
                    val type: String? = "CREATE",
                    val privilegeId: Int? = null,
                    val cardId: String? = null,
                    val cardNumber: String? = null,
                    val cardHolder: String? = null,
                    val expiredDate: String? = null
                ) : Parcelable
            }
        }

        sealed class ListRoute : ActivityRoute {
            override val routeKeys: ArrayList<String> = arrayListOf()
            override val activityClassName: String = ""

            data object ListScreen : ListRoute() {
                override fun toString(): String {
                    return "List"
                }
            }
        }

        sealed class LostAndFoundRoute : ActivityRoute {
            override val routeKeys: ArrayList<String> = arrayListOf("lost_and_found")
            override val activityClassName: String = "com.elroren.webview.ui.lost_and_found.LostAndFoundActivity"

            data object LostAndFoundLanding : LostAndFoundRoute() {
                override fun toString(): String {
                    return "Landing"
                }
            }
        }
    }

    /**
     * openAppSettings needs no constructor values, so it lives on the companion and can be called
     * without an instance.
     */
    companion object {
        /**
         * Opens the system app-details settings page for the app that owns the given context, for
         * example so the user can change permissions. Failures are printed and dropped.
         */
        fun openAppSettings(context: Context) {
            try {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // Built from context.packageName, not from the constructor's applicationId, so
                    // this works without an instance.
                    data = Uri.parse("package:${context.packageName}")
                }.also {
                    context.startActivity(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
