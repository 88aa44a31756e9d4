/*
 * Builds the profile section's Compose navigation graph. ProfileNavGraph creates a NavHost on the
 * given controller and calls one NavGraphBuilder extension per screen. Each extension registers a
 * route with the shared NavigationPopAnimation transitions and a Hilt view model scoped to that
 * back stack entry. Screens that need input read it from a path argument: update-profile decodes a
 * serialized UpdateProfileModel, delete-account reads an email, and the passenger-guide and
 * airport-support screens read a title. The same navController goes to every screen, so all moves
 * between them go through that one controller, and startDestination also supplies a fallback
 * title.
 */
package com.elroren.profile.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.elroren.profile.model.UpdateProfileModel
import com.elroren.profile.screen.airport_support.AirportSupportScreen
import com.elroren.profile.screen.airport_support.AirportSupportViewModel
import com.elroren.profile.screen.change_email.ChangeEmailScreen
import com.elroren.profile.screen.change_email.ChangeEmailViewModel
import com.elroren.profile.screen.delete.DeleteAccountScreen
import com.elroren.profile.screen.delete.DeleteAccountViewModel
import com.elroren.profile.screen.delete_success.DeleteAccountSuccessScreen
import com.elroren.profile.screen.delete_success.DeleteAccountSuccessViewModel
import com.elroren.profile.screen.information.ProfileInformationRoute
import com.elroren.profile.screen.information.ProfileInformationViewModel
import com.elroren.profile.screen.passenger_guide.PassengerGuideScreen
import com.elroren.profile.screen.passenger_guide.PassengerGuideViewModel
import com.elroren.profile.screen.setting.SettingScreen
import com.elroren.profile.screen.setting.SettingViewModel
import com.elroren.profile.screen.setting_consent.ConsentSettingScreen
import com.elroren.profile.screen.setting_consent.ConsentSettingViewModel
import com.elroren.profile.screen.setting_notification.NotificationSettingViewModel
import com.elroren.profile.screen.setting_notification.NotificationSettingScreen
import com.elroren.profile.screen.update_profile.UpdateProfileRoute
import com.elroren.profile.screen.update_profile.UpdateProfileViewModel
import com.elroren.shared.animation.NavigationPopAnimation
import com.elroren.shared.utils.fromNavStringArgs

/**
 * Serves both as the placeholder name in the update-profile route pattern and as the bundle key
 * read back from the back stack entry, so callers must append the encoded model as the path
 * segment after the base route.
 */
const val ARGS_UPDATE_PROFILE_DATA = "ARGS_UPDATE_PROFILE_DATA"
/**
 * Placeholder and bundle key for the delete-account route; the value arrives as a plain string
 * segment.
 */
const val ARGS_EMAIL = "EMAIL"
/**
 * Shared by the passenger-guide and airport-support routes, which both end in this placeholder and
 * read it the same way.
 */
const val ARGS_TITLE = "TITLE"

@Composable
fun ProfileNavGraph(
    navController: NavHostController,
    startDestination: String,
) {
    // Every destination below is added inside this builder, so a route is navigable only if its
    // extension is called here.
    NavHost(
        navController = navController,
        startDestination = startDestination
    ) {
        profileInformation(navController)
        updateProfile(navController)
        changeEmail(navController)
        deleteAccount(navController)
        deleteAccountSuccess(navController)
        // The second path segment of the start destination serves as the initial title
        passengerGuide(navController, startDestination.split("/").getOrNull(1) ?: "")
        // Uses the same derivation as the passenger-guide title: for a start destination
        // "base/Info", splitting on "/" gives ["base", "Info"] and index 1 yields "Info"; "base"
        // alone has no index 1, so getOrNull returns null and the title falls back to "", and
        // "a/b/c" yields only "b".
        airportSupport(navController, startDestination.split("/").getOrNull(1) ?: "")
        settings(navController)
        notificationSetting(navController)
        consentSetting(navController)
    }
}

/**
 * Fixed route with no arguments; the view model comes from hiltViewModel, which ties its lifetime
 * to this destination's back stack entry.
 */
fun NavGraphBuilder.profileInformation(navController: NavController) {
    composable(
        route = ProfileScreen.ProfileInformationScreen.route,
        enterTransition = NavigationPopAnimation.enterTransition,
        exitTransition = NavigationPopAnimation.exitTransition,
        popEnterTransition = NavigationPopAnimation.popEnterTransition,
        popExitTransition = NavigationPopAnimation.popExitTransition,
    ) {
        ProfileInformationRoute(
            viewModel = hiltViewModel<ProfileInformationViewModel>(),
            navController = navController
        )
    }
}

fun NavGraphBuilder.updateProfile(navController: NavController) {
    // Builds the pattern base route plus "/{ARGS_UPDATE_PROFILE_DATA}", so the whole model travels
    // as one path segment and must not contain an unencoded "/".
    val route = "${ProfileScreen.UpdateProfileScreen.route}/{$ARGS_UPDATE_PROFILE_DATA}"
    composable(
        route = route,
        arguments = listOf(navArgument(ARGS_UPDATE_PROFILE_DATA) {
            // Declared as a non-nullable string with no default, so the argument is required for
            // this destination.
            type = NavType.StringType
        }),
        enterTransition = NavigationPopAnimation.enterTransition,
        exitTransition = NavigationPopAnimation.exitTransition,
        popEnterTransition = NavigationPopAnimation.popEnterTransition,
        popExitTransition = NavigationPopAnimation.popExitTransition,
    ) { backstack ->
        val dataJson = backstack.arguments?.getString(ARGS_UPDATE_PROFILE_DATA)
        // Turns the string argument back into an UpdateProfileModel through fromNavStringArgs; if
        // the bundle has no such key, the safe call leaves data null.
        val data = dataJson?.fromNavStringArgs(UpdateProfileModel::class.java)
        // Composes UpdateProfileRoute only when data is non-null; otherwise this destination draws
        // nothing.
        data?.also {
            UpdateProfileRoute(
                viewModel = hiltViewModel<UpdateProfileViewModel>(),
                navController = navController,
                updateProfileModel = it
            )
        }
    }
}

fun NavGraphBuilder.changeEmail(navController: NavController) {
    composable(
        route = ProfileScreen.ChangeEmailScreen.route,
        enterTransition = NavigationPopAnimation.enterTransition,
        exitTransition = NavigationPopAnimation.exitTransition,
        popEnterTransition = NavigationPopAnimation.popEnterTransition,
        popExitTransition = NavigationPopAnimation.popExitTransition,
    ) {
        ChangeEmailScreen(
            viewModel = hiltViewModel<ChangeEmailViewModel>(),
            navController = navController
        )
    }
}

fun NavGraphBuilder.deleteAccount(navController: NavController) {
    // Email is passed as a path segment after the delete-account base route.
    composable(
        route = "${ProfileScreen.DeleteAccountScreen.route}/{$ARGS_EMAIL}",
        arguments = listOf(navArgument(ARGS_EMAIL) {
            type = NavType.StringType
        }),
        enterTransition = NavigationPopAnimation.enterTransition,
        exitTransition = NavigationPopAnimation.exitTransition,
        popEnterTransition = NavigationPopAnimation.popEnterTransition,
        popExitTransition = NavigationPopAnimation.popExitTransition,
    ) {
        // orEmpty turns a missing argument into "", so DeleteAccountScreen always gets a non-null
        // address.
        val email = it.arguments?.getString(ARGS_EMAIL).orEmpty()
        DeleteAccountScreen(
            viewModel = hiltViewModel<DeleteAccountViewModel>(),
            navController = navController,
            emailAddress = email,
        )
    }
}

/**
 * Argument-free destination shown after deletion; it only needs the controller and its own view
 * model.
 */
fun NavGraphBuilder.deleteAccountSuccess(navController: NavController) {
    composable(
        route = ProfileScreen.DeleteAccountSuccessScreen.route,
        enterTransition = NavigationPopAnimation.enterTransition,
        exitTransition = NavigationPopAnimation.exitTransition,
        popEnterTransition = NavigationPopAnimation.popEnterTransition,
        popExitTransition = NavigationPopAnimation.popExitTransition,
    ) {
        DeleteAccountSuccessScreen(
            viewModel = hiltViewModel<DeleteAccountSuccessViewModel>(),
            navController = navController,
        )
    }
}

/**
 * initTitle is computed once, when the graph is built in ProfileNavGraph, and is captured by the
 * destination lambda below.
 */
fun NavGraphBuilder.passengerGuide(navController: NavController, initTitle: String) {
    composable(
        route = "${ProfileScreen.PassengerGuideScreen.route}/{$ARGS_TITLE}",
        arguments = listOf(navArgument(ARGS_TITLE) {
            type = NavType.StringType
        }),
        enterTransition = NavigationPopAnimation.enterTransition,
        exitTransition = NavigationPopAnimation.exitTransition,
        popEnterTransition = NavigationPopAnimation.popEnterTransition,
        popExitTransition = NavigationPopAnimation.popExitTransition,
    ) {
        // Prefers the title from the route; initTitle is used only when the bundle has no
        // ARGS_TITLE entry.
        val title = it.arguments?.getString(ARGS_TITLE) ?: initTitle
        PassengerGuideScreen(
            viewModel = hiltViewModel<PassengerGuideViewModel>(),
            navController = navController,
            title = title
        )
    }
}

/**
 * Same shape as passengerGuide, with its own base route and the shared ARGS_TITLE placeholder.
 */
fun NavGraphBuilder.airportSupport(navController: NavController, initTitle: String) {
    composable(
        route = "${ProfileScreen.AirportSupportScreen.route}/{$ARGS_TITLE}",
        arguments = listOf(navArgument(ARGS_TITLE) {
            type = NavType.StringType
        }),
        enterTransition = NavigationPopAnimation.enterTransition,
        exitTransition = NavigationPopAnimation.exitTransition,
        popEnterTransition = NavigationPopAnimation.popEnterTransition,
        popExitTransition = NavigationPopAnimation.popExitTransition,
    ) {
        // Falls back to the title taken from the start destination when the route gives none.
        val title = it.arguments?.getString(ARGS_TITLE) ?: initTitle
        AirportSupportScreen(
            viewModel = hiltViewModel<AirportSupportViewModel>(),
            navController = navController,
            title = title,
        )
    }
}

/**
 * Fixed route; the setting screens take their view model through a parameter named model rather
 * than viewModel.
 */
fun NavGraphBuilder.settings(navController: NavController) {
    composable(
        route = ProfileScreen.SettingScreen.route,
        enterTransition = NavigationPopAnimation.enterTransition,
        exitTransition = NavigationPopAnimation.exitTransition,
        popEnterTransition = NavigationPopAnimation.popEnterTransition,
        popExitTransition = NavigationPopAnimation.popExitTransition,
    ) {
        SettingScreen(
            model = hiltViewModel<SettingViewModel>(),
            navController = navController,
        )
    }
}

/**
 * Argument-free destination; its view model is scoped to its own back stack entry.
 */
fun NavGraphBuilder.notificationSetting(navController: NavController) {
    composable(
        route = ProfileScreen.NotificationSettingScreen.route,
        enterTransition = NavigationPopAnimation.enterTransition,
        exitTransition = NavigationPopAnimation.exitTransition,
        popEnterTransition = NavigationPopAnimation.popEnterTransition,
        popExitTransition = NavigationPopAnimation.popExitTransition,
    ) {
        NotificationSettingScreen(
            model = hiltViewModel<NotificationSettingViewModel>(),
            navController = navController,
        )
    }
}

/**
 * Argument-free destination built the same way as the other setting screens.
 */
fun NavGraphBuilder.consentSetting(navController: NavController) {
    composable(
        route = ProfileScreen.ConsentSettingScreen.route,
        enterTransition = NavigationPopAnimation.enterTransition,
        exitTransition = NavigationPopAnimation.exitTransition,
        popEnterTransition = NavigationPopAnimation.popEnterTransition,
        popExitTransition = NavigationPopAnimation.popExitTransition,
    ) {
        ConsentSettingScreen(
            model = hiltViewModel<ConsentSettingViewModel>(),
            navController = navController,
        )
    }
}
