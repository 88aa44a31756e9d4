/*
 * Shows an SDK indoor venue map inside Compose, under a top bar that closes the screen, with an
 * error view and retry. IndoorMapRoute creates one map fragment for the venue, sets the SDK's
 * custom-actions asset path and collects the view model's loading and map state into
 * IndoorMapScreen. IndoorMapScreen installs POI URL and phone listeners on the SDK singleton,
 * which open the browser and the dialer, and picks between the error view and LocusMapContent.
 * LocusMapContent puts the fragment into a FragmentContainerView through the activity's fragment
 * manager and removes it when it leaves composition.
 */
package com.elroren.indoormap.screen

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.elroren.core_ui.component.utilities.ErrorContent
import com.dorvomex.sdk.llpublic.LLConfiguration
import com.dorvomex.sdk.llpublic.LLDependencyInjector
import com.dorvomex.sdk.llpublic.LLLocusMapsFragment
import com.elroren.core_ui.localization.LocalLocalizedStringProvider
import com.elroren.core_ui.localization.LocalizedStringProvider
import com.elroren.resource.R
import com.elroren.theme.AppTopBar
import com.elroren.shared.component.view.SwdAppTheme

@Composable
fun IndoorMapScreen(
    strings: LocalizedStringProvider = LocalLocalizedStringProvider.current,
    state: IndoorMapViewModel.MapState,
    fragment: LLLocusMapsFragment,
    onBack: () -> Unit = {},
    onRetry: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onUrlClick: (String) -> Unit = {},
    onPhoneClick: (String) -> Unit = {},
) {
    var isLoading by remember { mutableStateOf(false) }
    // The SDK's POI view reports phone and web-site taps through these listeners.
    DisposableEffect(onUrlClick, onPhoneClick) {
        LLDependencyInjector.singleton.onPOIURLClickedListener = PoiUrlClickListener(onUrlClick)
        LLDependencyInjector.singleton.onPOIPhoneClickedListener = PoiPhoneClickListener(onPhoneClick)
        // Replaces the listeners with empty ones, so taps after the screen leaves do nothing and
        // the singleton stops holding this screen's lambdas.
        onDispose {
            LLDependencyInjector.singleton.onPOIURLClickedListener = PoiUrlClickListener {}
            LLDependencyInjector.singleton.onPOIPhoneClickedListener = PoiPhoneClickListener {}
        }
    }
    Column {
        val title = strings.get("indoormap")
        AppTopBar(
            navigationIcon = R.drawable.ic_close,
            title = title,
            onNavigationClick = { onBack() }
        )
        // Only the Error state shows ErrorContent; every other state shows the map.
        when (state) {
            IndoorMapViewModel.MapState.Error -> {
                ErrorContent(
                    strings = strings,
                    errorCode = "",
                    onRetry = onRetry
                )
            }
            else -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    LocusMapContent(
                        modifier = Modifier.fillMaxSize(),
                        fragment = fragment,
                        onDispose = onRetry
                    ) { childFm, fragmentInstance ->
                    }
                }
            }
        }
    }
}

@Composable
fun LocusMapContent(
    modifier: Modifier = Modifier,
    fragment: LLLocusMapsFragment,
    onDispose: () -> Unit = {},
    attach: (FragmentManager, Fragment) -> Unit,
) {
    // If the context is not a FragmentActivity, this is null: no callbacks are registered and
    // nothing is removed on dispose.
    val hostActivity = LocalContext.current as? FragmentActivity
    DisposableEffect(hostActivity, fragment) {
        val hostFm = hostActivity?.supportFragmentManager
        val callbacks = MapFragmentLifecycleCallbacks(attach)
        // The true flag also reports lifecycle events of child fragments nested under the host's
        // fragments.
        hostFm?.registerFragmentLifecycleCallbacks(callbacks, true)
        onDispose {
            hostFm?.unregisterFragmentLifecycleCallbacks(callbacks)
            // Removal is skipped once the manager is destroyed or the fragment is no longer added;
            // the state-loss commit still runs synchronously after the activity has saved its
            // state.
            if (hostFm != null && !hostFm.isDestroyed && fragment.isAdded) {
                hostFm.beginTransaction()
                    .remove(fragment)
                    .commitNowAllowingStateLoss()
            }
        }
    }
    AndroidView(
        factory = { ctx ->
            FragmentContainerView(ctx).apply {
                // A fresh id is needed because the fragment transaction finds its container by
                // view id.
                id = View.generateViewId()
            }
        },
        modifier = modifier,
        update = { view ->
            val activity = view.context as? FragmentActivity ?: return@AndroidView
            val fm = activity.supportFragmentManager

            if (fm.findFragmentByTag("LLLocusMapsFragment") == null) {
                // The tag check above means the fragment is added only once, even though update
                // runs again on later recompositions; commitNow attaches it before update returns.
                fm.beginTransaction()
                    .add(view.id, fragment, "LLLocusMapsFragment")
                    .commitNow()
            }
        }
    )
}

@Composable
fun IndoorMapRoute(
    navController: NavHostController,
    viewModel: IndoorMapViewModel = hiltViewModel()
) {
    // Remembered, so one fragment instance survives recomposition and showVenue is called only
    // when it is created.
    val fragment = remember { LLLocusMapsFragment().apply { showVenue(IndoorMapViewModel.VENUE_ID) } }
    val context = LocalContext.current
    BackHandler {
        navController.popBackStack()
    }
    // Keyed on Unit, so the asset path is set once, on first composition.
    LaunchedEffect(Unit) {
        LLConfiguration.singleton.customActionsFilePathRelativeToAssetsDir = "dorvomex/LLCustomActions.json"
    }
    // The loading state drives the theme wrapper, separate from the map state collected inside it.
    val mapState by viewModel.loadingState.collectAsState()

    SwdAppTheme(
        localize = viewModel.localize,
        loading = mapState
    ) {
        val state by viewModel.state.collectAsState()

        // A URL opens through ACTION_VIEW; a phone such as 555 becomes the dial URI tel:555 for
        // ACTION_DIAL.
        IndoorMapScreen(
            state = state,
            fragment = fragment,
            onBack = { navController.popBackStack() },
            onRetry = { viewModel.retry() },
            onRefresh = { viewModel.refresh() },
            onUrlClick = { url ->
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            },
            onPhoneClick = { phone ->
                context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
            },
        )
    }
}
