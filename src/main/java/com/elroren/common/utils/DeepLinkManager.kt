/*
 * Turns an incoming app link into a screen launch. It accepts https links on the two
 * universal-link hosts or links in the custom scheme. launch first reduces the URI to an action
 * string with parseToDeepLinkAction and checks for a stored access token. It then matches the
 * action against the Deeplink constants and starts the matching activity, mostly with INTENT_FLAGS
 * and query parameters copied into extras. Some actions are routed through
 * requireCheckLoginLauncher, which runs their navigation only once the stored profile is a member
 * or the authentication screen returns RESULT_OK. matchesUrlDeeplink lets callers test a URI
 * before handing it to launch.
 */
package com.elroren.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.elroren.common.extension.findActivity
import com.elroren.common.navigation.NavigateActivity
import com.elroren.di.AppModule
import javax.inject.Inject
import javax.inject.Named

/**
 * Helper for launching deep links to specific screens in the app.
 *
 * This class handles parsing of deep link URLs and navigation to the appropriate
 * activity. It supports both https universal links and custom-scheme deep links.
 *
 * @property deeplinkSawasdee The deep link scheme
 * @property hostSawasdee The host for Sawasdee deep links
 * @property hostAirportThai The host for Airport Thai deep links
 * @property commonSharedPreference Shared preferences for user profile and tokens
 * @property remoteConfigPreference Remote configuration preferences
 */
class DeepLinkManager @Inject constructor(
    @Named("DEEPLINK_SAWASDEE") private val deeplinkSawasdee: String,
    @Named("UNIVERSAL_HOST_SAWASDEE") private val hostSawasdee: String,
    @Named("UNIVERSAL_HOST_AIRPORT_THAI") private val hostAirportThai: String,
    private val commonSharedPreference: CommonSharedPreference,
    private val remoteConfigPreference: RemoteConfigPreference,
    private val localize: Localize
) {

    /**
     * Constants for deep link paths.
     *
     * These constants define the path segments used in deep link URLs.
     */
    object Deeplink {
        const val AOT_TAXI = "aot_taxi"
        const val INTERNAL_PARTNER = "internal_partner"
        const val AIRPORT_SUPPORT_BY_AOT = "airport_support_by_aot"
        const val AOT_TAXI_HISTORY = "aot_taxi_history"
        const val PASSENGER_GUIDE = "passenger_guide"
        const val FLIGHT_DETAIL = "flight_detail"
        const val FLIGHT_BOARD = "flight_board"
        const val PRIVILEGE_DETAIL = "privilege_detail"
        const val CONTENT_DETAIL = "content_detail"
        const val SAWASDEEPASS = "sawasdeepass"
        const val MY_FLIGHT = "my_flight"
        const val TRANSLATION = "translation"
        const val PRIVILEGE = "privilege"
        const val CHECK_FLIGHT = "check_flight"
        const val LOGIN_REGISTER = "login_register"
        const val CONTENT_CATEGORY = "content_category"
        const val LANDING_PAGE_GAME = "landing_page_game"
        const val INTERNAL_LOGIN = "internal_login"
        const val INTERNAL = "internal"
        const val EXTERNAL = "external"
        const val LOST_AND_FOUND = "lost_and_found"
        const val ME = ""
        const val SETTING = "setting"
    }

    /**
     * Launches the activity specified by the deep link URI.
     *
     * Parses the URI and navigates to the appropriate activity based on the deep link action.
     *
     * @param context The context to use for launching the activity
     * @param uri The deep link URI to parse
     * @param checkClose Whether to finish the current activity once the login check is done
     * @return False when the splash screen or a login-gated screen is launched, true otherwise
     */
    fun launch(context: Context, uri: Uri, checkClose: Boolean = false): Boolean {
        // Any exception thrown below is printed, and launch then returns true. That includes
        // ClassNotFoundException from Class.forName or a failed startActivity. Branches that
        // return on their own never reach this fallback.
        return try {
            // This is null for URIs that are neither a known https host nor the custom scheme. A
            // null action reaches the else branch and opens nothing.
            val action: String? = parseToDeepLinkAction(uri)
            // Without a stored access token the deep link is dropped. Splash is started with
            // NEW_TASK and CLEAR_TASK, which discards the current task, and the URI is not
            // attached to the intent.
            if (commonSharedPreference.getAccessToken().isEmpty()){
                context.startActivity(Intent(context, Class.forName("com.elroren.ui.splashscreen.SplashScreenActivity")).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                })
                return false
            }
            when (action) {
                Deeplink.INTERNAL -> {
                    // The url parameter is opened only if isOwnPage accepts it. A missing or
                    // foreign url launches nothing, but the result is still true.
                    uri.getQueryParameter("url")?.takeIf { isOwnPage(it) }?.let { url ->
                        navigateToWebView(context, url = url)
                    }
                    return true
                }

                // Login-gated web page. The lambda runs at once for members, or later from the
                // activity result when the authentication screen returns RESULT_OK. The branch
                // returns false whether or not anything is shown.
                Deeplink.INTERNAL_LOGIN -> {
                    try {
                        requireCheckLoginLauncher(context,true,
                            isClose = checkClose) { next ->
                            if (next){
                                uri.getQueryParameter("url")?.takeIf { isOwnPage(it) }?.let { url ->
                                    navigateToWebView(context, url = url)
                                }
                            }
                        }
                    } catch (exception: Exception){
                        exception.printStackTrace()
                    }
                    return false
                }

                // The url parameter is handed as given to NavigateActivity.Game.launcher once
                // login succeeds. The branch returns false like the other gated branches.
                Deeplink.INTERNAL_PARTNER -> {
                    try {
                        requireCheckLoginLauncher(context,true,isClose = checkClose) { next ->
                            if (next){
                                uri.getQueryParameter("url")?.let { url ->
                                    context.startActivity(NavigateActivity.Game.launcher(context, url))
                                }
                            }
                        }
                    }
                    catch (exception: Exception){
                        exception.printStackTrace()
                    }
                    return false
                }

                // ACTION_VIEW leaves the choice of app to the system. No flags are set, and the
                // url is not passed through isOwnPage.
                Deeplink.EXTERNAL -> {
                    uri.getQueryParameter("url")?.let { url ->
                        context.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })
                    }
                    return true
                }

                Deeplink.LOST_AND_FOUND -> {
                    try {

                        // No query parameters are read here. After login succeeds,
                        // LostAndFoundActivity is started with INTENT_FLAGS.
                        requireCheckLoginLauncher(context,true,
                            isClose = checkClose) { next ->
                            if (next){
                                val nextIntent =
                                    Intent(
                                        context,
                                        Class.forName("com.elroren.webview.ui.lost_and_found.LostAndFoundActivity")
                                    )
                                nextIntent.flags = INTENT_FLAGS
                                context.startActivity(nextIntent)
                            }
                        }
                    } catch (exception: Exception){
                        exception.printStackTrace()
                    }
                    return false
                }

                Deeplink.LANDING_PAGE_GAME -> {
                    try {
                        requireCheckLoginLauncher(context, true, isClose = checkClose) { next ->
                            if (next) {
                                // A missing landing_page_id launches nothing. A non-numeric value
                                // such as "abc" becomes null through toIntOrNull and is still
                                // passed to landing.
                                uri.getQueryParameter("landing_page_id")?.let { landingPageId ->
                                    context.startActivity(
                                        NavigateActivity.Game.landing(
                                            context,
                                            landingPageId.toIntOrNull()
                                        )
                                    )
                                }
                            }
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }

                    return false
                }

                Deeplink.CONTENT_DETAIL -> {
                    // The page URL comes from remote config and only the content_id comes from the
                    // link. If content_id is absent, null is put as the extra.
                    val gttContentUrl = remoteConfigPreference.contentUrl
                    navigateToWebView(
                        context,
                        gttContentId = uri.getQueryParameter("content_id"),
                        url = gttContentUrl
                    )
                    return true
                }

                Deeplink.CHECK_FLIGHT -> {
                    val nextIntent = Intent(
                        context,
                        Class.forName("com.elroren.flight.ui.flight.FlightActivity")
                    )
                    // "route" selects which screen FlightActivity shows. The same extra key is
                    // used for HomeActivity and ProfileActivity below.
                    nextIntent.putExtra("route", "CHECK_FLIGHT")
                    nextIntent.flags = INTENT_FLAGS
                    context.startActivity(nextIntent)
                    return true
                }

                Deeplink.MY_FLIGHT -> {
                    val nextIntent = Intent(
                        context,
                        Class.forName("com.elroren.home.ui.home.HomeActivity")
                    )
                    // HomeActivity receives route MY_FLIGHT. This is not login-gated, unlike the
                    // INTERNAL_LOGIN family.
                    nextIntent.putExtra("route", "MY_FLIGHT")
                    nextIntent.flags = INTENT_FLAGS
                    context.startActivity(nextIntent)
                    return true
                }

                Deeplink.PRIVILEGE_DETAIL -> {
                    // privilege_id is read straight from the query and may be null when absent.
                    val nextIntent =
                        NavigateActivity.Privilege.detail(
                            context,
                            uri.getQueryParameter("privilege_id")
                        )
                    nextIntent.flags = INTENT_FLAGS
                    context.startActivity(nextIntent)
                    return true
                }

                Deeplink.AOT_TAXI -> {
                    val nextIntent = NavigateActivity.Taxi.landing(context)
                    nextIntent.flags = INTENT_FLAGS
                    context.startActivity(nextIntent)
                    return true
                }

                Deeplink.AOT_TAXI_HISTORY -> {
                    val nextIntent = NavigateActivity.Taxi.taxiHistory(context)
                    nextIntent.flags = INTENT_FLAGS
                    context.startActivity(nextIntent)
                    return true
                }

                Deeplink.PRIVILEGE -> {
                    val nextIntent = Intent(
                        context,
                        Class.forName("com.elroren.home.ui.home.HomeActivity")
                    )
                    nextIntent.putExtra("route", "PRIVILEGES")
                    nextIntent.flags = INTENT_FLAGS
                    context.startActivity(nextIntent)
                    return true
                }

                "me" -> {
                    // This branch matches the literal action "me" and opens HomeActivity with an
                    // empty route.
                    val nextIntent = Intent(
                        context,
                        Class.forName("com.elroren.home.ui.home.HomeActivity")
                    )
                    nextIntent.putExtra("route", "")
                    nextIntent.flags = INTENT_FLAGS
                    context.startActivity(nextIntent)
                    return true
                }

                Deeplink.FLIGHT_DETAIL -> {
                    val nextIntent = Intent(
                        context,
                        Class.forName("com.elroren.flight.ui.flight.FlightActivity")
                    )
                    nextIntent.putExtra("route", "FLIGHT_DETAIL")
                    // The flight id travels in the generic "data" extra, and is null if
                    // aot_flight_id is missing.
                    nextIntent.putExtra("data", uri.getQueryParameter("aot_flight_id"))
                    nextIntent.flags = INTENT_FLAGS
                    context.startActivity(nextIntent)
                    return true
                }

                Deeplink.FLIGHT_BOARD -> {
                    val nextIntent = Intent(
                        context,
                        Class.forName("com.elroren.flight.ui.flight.FlightActivity")
                    )
                    nextIntent.putExtra("route", "FLIGHT_BOARD")
                    nextIntent.flags = INTENT_FLAGS
                    context.startActivity(nextIntent)
                    return true
                }

                Deeplink.SETTING -> {
                    val nextIntent = Intent(
                        context,
                        Class.forName("com.elroren.profile.ui.ProfileActivity")
                    )
                    nextIntent.putExtra("route", "SETTING")
                    nextIntent.flags = INTENT_FLAGS
                    context.startActivity(nextIntent)
                    return true
                }

                Deeplink.PASSENGER_GUIDE -> {
                    val nextIntent = Intent(
                        context,
                        Class.forName("com.elroren.profile.ui.ProfileActivity")
                    )
                    nextIntent.putExtra("route", "PASSENGER_GUIDE")
                    // "data" carries the localized text for key passenger_guide, looked up at
                    // launch time.
                    nextIntent.putExtra("data", localize.byKey("passenger_guide"))
                    nextIntent.flags = INTENT_FLAGS
                    context.startActivity(nextIntent)
                    return true
                }

                Deeplink.AIRPORT_SUPPORT_BY_AOT -> {
                    val nextIntent = Intent(
                        context,
                        Class.forName("com.elroren.profile.ui.ProfileActivity")
                    )
                    nextIntent.putExtra("route", "AIRPORT_SUPPORT")
                    // This uses the same pattern as PASSENGER_GUIDE, but with route
                    // AIRPORT_SUPPORT and localized key airport_support.
                    nextIntent.putExtra("data", localize.byKey("airport_support"))
                    nextIntent.flags = INTENT_FLAGS
                    context.startActivity(nextIntent)
                    return true
                }

                Deeplink.CONTENT_CATEGORY -> {
                    val nextIntent = Intent(
                        context,
                        Class.forName("com.elroren.content.ContentActivity")
                    )
                    // content_category_id is forwarded under the same key and is null if absent.
                    nextIntent.putExtra(
                        "content_category_id",
                        uri.getQueryParameter("content_category_id")
                    )
                    nextIntent.flags = INTENT_FLAGS
                    context.startActivity(nextIntent)
                    return true
                }

                Deeplink.TRANSLATION -> {
                    val nextIntent = Intent(
                        context,
                        Class.forName("com.elroren.translate.ui.translate.CameraTranslateActivity")
                    )
                    nextIntent.flags = INTENT_FLAGS
                    context.startActivity(nextIntent)
                    return true
                }

                Deeplink.SAWASDEEPASS -> {
                    // As with INTERNAL, only URLs on the app's own hosts are opened. The title is
                    // set to an empty string.
                    uri.getQueryParameter("url")?.takeIf { isOwnPage(it) }?.let { url ->
                        val sawasdeePassActivity = Intent(
                            context,
                            Class.forName("com.elroren.webview.ui.sawasdee_pass.SawasdeePassActivity")
                        )
                        sawasdeePassActivity.putExtra("title", "")
                        sawasdeePassActivity.putExtra("url", url)
                        sawasdeePassActivity.flags = INTENT_FLAGS
                        context.startActivity(sawasdeePassActivity)
                    }
                    return true
                }

                Deeplink.LOGIN_REGISTER -> {
                    try {

                        // Here login is requested with IS_REQUIRE false and no callback, so a
                        // successful login only finishes the caller when checkClose is set. Unlike
                        // the other gated branches, this one returns true.
                        requireCheckLoginLauncher(context,false,
                            isClose = checkClose)
                    }catch (exception: Exception){
                        exception.printStackTrace()
                    }
                    return true
                }

                else -> {
                    // Unknown, null or unmatched actions are treated as handled and open nothing.
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    /**
     * Navigates to the web view activity with specified parameters.
     *
     * @param context The context to use for launching the activity
     * @param title Optional title for the web view
     * @param gttContentId Optional content ID for the web view
     * @param url The URL to load in the web view
     */
    private fun navigateToWebView(
        context: Context,
        title: String? = null,
        gttContentId: String? = null,
        url: String,
    ) {
        // Every web view launch goes through here. title defaults to null, and gtt_content_id is
        // set only by CONTENT_DETAIL.
        val nextIntent = Intent(context, Class.forName("com.elroren.webview.ui.AgentWebViewActivity"))
        nextIntent.putExtra("title", title)
        nextIntent.putExtra("gtt_content_id", gttContentId)
        nextIntent.putExtra("url", url)
        nextIntent.flags = INTENT_FLAGS
        context.startActivity(nextIntent)
    }

    /**
     * Whether [url] is a web page on one of the app's own hosts (the universal-link hosts or the
     * backend's), the only pages a link may open in the in-app web views.
     */
    private fun isOwnPage(url: String): Boolean {
        // Both scheme and host must match. For example, http or https on hostSawasdee passes,
        // while ftp on that host fails, and a string without a host gives a null host that is not
        // in the list. The backend host is parsed from AppModule.provideBaseUrl on each call.
        val page = Uri.parse(url)
        return (page.scheme == "https" || page.scheme == "http") &&
            page.host in listOf(hostSawasdee, hostAirportThai, Uri.parse(AppModule.provideBaseUrl()).host)
    }

    /**
     * The login gate comes in three cases. A member gets onResultLogin(true) synchronously,
     * optionally followed by finishing the activity. Otherwise the authentication screen is
     * started for a result. If findActivity returns null, nothing is launched and the callback
     * never runs.
     */
    private fun requireCheckLoginLauncher(context: Context,isRequestLoginResult: Boolean ,
        isClose: Boolean, onResultLogin: ((Boolean) -> Unit)? = null){
        val activity = context.findActivity()
        val userProfile = commonSharedPreference.getUserProfile()

        // A null profile counts as not a member, because the check requires exactly true.
        if (userProfile?.isMember == true) {
            onResultLogin?.invoke(true)
            if (isClose) {
                activity?.finish()
            }
            return
        }

        // This registers under a fixed key on the activity's registry. In the result, RESULT_OK
        // calls onResultLogin(true) and then finishes if isClose. RESULT_CANCELED only finishes if
        // isClose, and any other result code is ignored.
        val launcher: ActivityResultLauncher<Intent>? = activity
            ?.activityResultRegistry
            ?.register(
                "KEY_LOGIN_LAUNCHER",
                ActivityResultContracts.StartActivityForResult()
            ){ result ->
                if (result.resultCode == Activity.RESULT_OK || result.resultCode == Activity.RESULT_CANCELED) {
                    if (result.resultCode == Activity.RESULT_OK){
                        onResultLogin?.invoke(true)
                        if (isClose){
                            activity?.finish()
                        }
                    }
                    else {
                        if (isClose){
                            activity?.finish()
                        }
                    }
                }
            }

        // AuthenticationActivity opens on its REGISTER route. IS_REQUIRE tells it whether the
        // caller is waiting on a login result.
        val intent = Intent(context, Class.forName("com.elroren.auth.AuthenticationActivity")).apply {
            putExtra("ROUTE", "REGISTER")
            putExtra("IS_REQUIRE", isRequestLoginResult)
        }
        // The launcher is null when no activity could be found, in which case this does nothing.
        launcher?.launch(intent)
    }

    private fun parseToDeepLinkAction(uri: Uri): String? {
        if (uri.scheme == "https" && (uri.host == hostSawasdee || uri.host == hostAirportThai)) {
            return uri.pathSegments.joinToString("/") { it }
        } else if (uri.scheme == deeplinkSawasdee) {
            val raw = uri.pathSegments.joinToString("/") { it }
            return "${uri.host}/$raw".trim('/')
        }
        return null
    }

    /**
     * This applies the same scheme and host tests as parseToDeepLinkAction. It returns true
     * exactly when that method would return a non-null action, whatever the action is.
     */
    fun matchesUrlDeeplink (uri: Uri): Boolean {
        if (uri.scheme == "https" && (uri.host == hostSawasdee || uri.host == hostAirportThai)) {
            return true
        } else if (uri.scheme == deeplinkSawasdee) {
            return true
        }
        return false
    }

    companion object {
        /**
         * NEW_TASK lets startActivity run from a non-activity context. CLEAR_TOP reuses an
         * existing instance of the target in the task and drops the activities above it.
         */
        private const val INTENT_FLAGS = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    }

}
