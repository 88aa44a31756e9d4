/*
 * Builds the main tabbed screen: a pager whose pages 0 to 3 show the home, flight, privilege and
 * profile content, with a bottom navigation bar and a queue of startup popups. MainRoute holds the
 * screen state and links it to MainViewModel. Tab taps go to onTabClick, the view model's tabFlow
 * changes, and an effect scrolls the pager to match. MainScreen only draws what it is given and
 * reports taps and back presses. The head of the view model's appSequents queue decides whether to
 * show the welcome dialog, fetch an app banner or open a popup banner. Closing a dialog calls
 * onSequentFinished.
 */
package com.elroren.main

import android.annotation.SuppressLint
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import appconfig.findForceUpdateByFeature
import bottombar.BottomBarItem
import bottombar.BottomNavigationBar
import com.elroren.core_logic.navigation.NavActivityController
import com.elroren.core_ui.component.view.SwdSystemBar
import com.elroren.flight.screen.my_flight_home.HomeMyFlightScreen
import com.elroren.flight.screen.my_flight_home.HomeMyFlightViewModel
import com.elroren.home.ui.home.screen.HomeScreen
import com.elroren.home.ui.home.screen.HomeViewModel
import com.elroren.main.composable.TabBar
import com.elroren.model.app.ForceUpdateByFeatureModel
import com.elroren.model.payload.AppFetchAppBannerPayload
import com.elroren.privilege.screen.list.PrivilegeListScreen
import com.elroren.privilege.screen.list.PrivilegeListViewModel
import com.elroren.profile.screen.me.MeScreen
import com.elroren.profile.screen.me.MeViewModel
import designsystem.ForceUpdateFeatureScreen
import designsystem.LocalSwdPaddingValues
import com.elroren.shared.component.view.SwdAppTheme
import kotlinx.coroutines.launch
import privilege.PrivilegeListState
import welcome.WelcomeBannerDialog

/**
 * Owns the screen-level state: pager position, which popup is open and the last tapped tab. It
 * links that state to MainViewModel, then hands rendering to MainScreen.
 */
@SuppressLint("RestrictedApi")
@Composable
fun MainRoute(
    controller: NavHostController = rememberNavController(),
    viewModel: MainViewModel,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The page count follows the number of TabBar entries, and the tab effect below maps each tab
    // to a page index. Those indexes must match the page branches in MainScreen.
    val pageState =
        rememberPagerState {
            TabBar.entries.size
        }
    val showWelcomeBanner = remember { mutableStateOf(false) }
    val showAppBanner = remember { mutableStateOf(false) }
    val showDialogBanner: MutableState<Pair<Boolean, AppFetchAppBannerPayload?>> =
        remember { mutableStateOf(Pair(false, null)) }
    // Holds the last tab the user tapped. It is written before onTabClick runs, so the
    // activity-result callback below sees that tab.
    val bottomBar = remember { mutableStateOf(TabBar.HOME) }
    // Whatever result code the launched activity returns, the tapped tab is passed to
    // viewModel.onTabSelected when it comes back.
    val resultLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { viewModel.onTabSelected(bottomBar.value) },
        )

    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.onResume() }

    // Keep the pager in sync with the selected tab
    LaunchedEffect(key1 = viewModel.tabFlow.value) {
        // The effect restarts whenever tabFlow's value changes. Scrolls run in the composition's
        // scope, not the effect's, so a scroll already started is not cancelled when the tab
        // changes again. For example, tapping ME ends in scrollToPage(3).
        when (viewModel.tabFlow.value) {
            TabBar.HOME ->
                scope.launch {
                    pageState.scrollToPage(0)
                }

            TabBar.FLIGHT ->
                scope.launch {
                    pageState.scrollToPage(1)
                }

            TabBar.PRIVILEGE ->
                scope.launch {
                    pageState.scrollToPage(2)
                }

            TabBar.ME ->
                scope.launch {
                    pageState.scrollToPage(3)
                }
        }
    }

    // React to the next queued app sequence
    LaunchedEffect(key1 = viewModel.appSequents.size) {
        // Only the head of the queue is acted on. The effect reruns only when the queue's length
        // changes, so replacing an item with another at the same length shows nothing new. An
        // empty queue falls to else and opens nothing.
        when (viewModel.appSequents.firstOrNull()) {
            MainViewModel.AppSequent.OnShowWelcomeBanner -> showWelcomeBanner.value = true
            MainViewModel.AppSequent.OnShowAppBanner -> showAppBanner.value = true
            is MainViewModel.AppSequent.OnShowDialogPopupBanner ->
                showDialogBanner.value =
                    Pair(
                        true,
                        (viewModel.appSequents.firstOrNull() as MainViewModel.AppSequent.OnShowDialogPopupBanner).payload,
                    )
            else -> {}
        }
    }

    // MainScreen gets the bottom bar items as collected state, so a new list from the view model
    // recomposes the bar.
    SwdAppTheme(
        systemBar = SwdSystemBar.TRANSPARENT,
        localize = viewModel.localize,
    ) { _ ->
        MainScreen(
            bottomBarItem = viewModel.bottomBarItems.collectAsState().value,
            pageState = pageState,
            bar = viewModel.tabFlow.value,
            onTabSelected = { tab ->
                bottomBar.value = tab
                viewModel.onTabClick(context, tab, resultLauncher)
            },
            onBack = { (context as? Activity)?.finish() },
        )

        if (showWelcomeBanner.value) {
            WelcomeBannerDialog(
                viewModel.localize,
                {
                    // Hides the dialog and reports the finished sequence step through
                    // onSequentFinished.
                    showWelcomeBanner.value = false
                    viewModel.onSequentFinished()
                },
            )
        }

        if (showAppBanner.value) {
            // Clearing the flag before fetchAppBanner stops the fetch from being requested again
            // on the next recomposition.
            showAppBanner.value = false
            viewModel.fetchAppBanner()
        }

        // The dialog needs both the flag set from the queue and a popup banner state that is not
        // hidden. Back presses and outside taps do not dismiss it, and usePlatformDefaultWidth
        // false lets the content set its own width.
        if (showDialogBanner.value.first && !viewModel.popupBannerState.isHidden) {
            Dialog(
                onDismissRequest = { viewModel.onSequentFinished() },
                properties =
                    DialogProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false,
                        usePlatformDefaultWidth = false,
                    ),
            ) {
                // The payload is the one taken from the queued OnShowDialogPopupBanner item in the
                // effect above.
                PopupBanner(
                    payload = showDialogBanner.value.second,
                    context = context,
                    viewModel = viewModel,
                )
            }
        }
    }
}

/**
 * Shows the current tab's page and the bottom bar. It keeps no tab state of its own and reports
 * taps and back presses through its callbacks.
 */
@Composable
fun MainScreen(
    viewModel: MainViewModel = hiltViewModel(),
    bottomBarItem: List<BottomBarItem>,
    pageState: PagerState,
    bar: TabBar = TabBar.HOME,
    onTabSelected: (TabBar) -> Unit = {},
    onBack: () -> Unit = {},
) {
    val context = LocalContext.current

    BackHandler {
        // Back on any tab other than HOME switches to HOME, and back on HOME calls onBack, which
        // MainRoute uses to finish the activity. For example, on ME one back press goes to HOME
        // and a second closes the activity.
        if (bar != TabBar.HOME) onTabSelected(TabBar.HOME) else onBack()
    }

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                // Neutral white
                .background(Color(0xFFFFFFFF))
                .padding(bottom = LocalSwdPaddingValues.current.calculateBottomPadding()),
    ) {
        // weight(1f) gives the pager all the height left above the bottom bar.
        Box(modifier = Modifier.fillMaxSize().weight(1f)) {
            // User swiping is off, so pages change only when MainRoute's tab effect scrolls
            // pageState.
            HorizontalPager(
                state = pageState,
                modifier = Modifier.fillMaxSize(),
                userScrollEnabled = false,
            ) { page ->
                when (page) {
                    0 -> HomeScreen(hiltViewModel<HomeViewModel>())

                    1 -> {
                        val route = NavActivityController.ActivityRoute.Flight.MyFlightRoute
                        // If findForceUpdateByFeature matches this route's features against the
                        // app version and returns a model, the force-update screen replaces the
                        // flight tab. A null title or description is translated as an empty
                        // string. A blank button text becomes null instead of a label, and any
                        // other button text is trimmed before translation.
                        val forceUpdate: ForceUpdateByFeatureModel? =
                            findForceUpdateByFeature(viewModel.forceUpdateFeatures, viewModel.appVersion, route.features())
                        if (forceUpdate != null) {
                            ForceUpdateFeatureScreen(
                                forceUpdate.imageURL,
                                viewModel.localize.translate(forceUpdate.title ?: ""),
                                viewModel.localize.translate(forceUpdate.description ?: ""),
                                if (!forceUpdate.button.isNullOrBlank()) {
                                    viewModel.localize.translate(forceUpdate.button?.trim() ?: "")
                                } else {
                                    null
                                },
                                onClick = { viewModel.onForceUpdateClick(context) },
                            )
                        } else {
                            HomeMyFlightScreen(hiltViewModel<HomeMyFlightViewModel>())
                        }
                    }

                    2 -> {
                        val route = NavActivityController.ActivityRoute.VoucherRoute.VoucherLanding
                        // This is the same force-update gate as the flight page, checked against
                        // the voucher landing route's features.
                        val forceUpdate: ForceUpdateByFeatureModel? =
                            findForceUpdateByFeature(viewModel.forceUpdateFeatures, viewModel.appVersion, route.features())
                        if (forceUpdate != null) {
                            ForceUpdateFeatureScreen(
                                forceUpdate.imageURL,
                                viewModel.localize.translate(forceUpdate.title ?: ""),
                                viewModel.localize.translate(forceUpdate.description ?: ""),
                                if (!forceUpdate.button.isNullOrBlank()) {
                                    viewModel.localize.translate(forceUpdate.button?.trim() ?: "")
                                } else {
                                    null
                                },
                                onClick = { viewModel.onForceUpdateClick(context) },
                            )
                        } else {
                            PrivilegeListScreen(
                                hiltViewModel<PrivilegeListViewModel>(),
                                viewModel.privilegeFilter.value ?: PrivilegeListState.Filter(null, null, null),
                            )
                        }
                    }

                    // The profile screen's callback returns to the home tab through the same
                    // onTabSelected path as a tab tap.
                    3 -> MeScreen(hiltViewModel<MeViewModel>(), { onTabSelected(TabBar.HOME) })

                    else -> {}
                }
            }
        }

        // The bottom bar is drawn only when there is at least one item. With an empty list, the
        // pager takes the whole column.
        if (bottomBarItem.size > 0) {
            BottomNavigationBar(
                Modifier.fillMaxWidth(),
                bottomBarItem,
                bar,
                onTabSelected,
            )
        }
    }
}
