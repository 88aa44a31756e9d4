/*
 * Connects MeViewModel to the stateless MeScreen. MeRoute reloads content on every resume, turns
 * one-shot error events into a local dialog flag, and wraps the screen in SwdAppTheme, which
 * receives the model's loading and error state. MeScreen shows a loading view until the model
 * reports Success. It then draws a header with an overlapping points bar above a scrollable column
 * of menu items, support and about sections, and a logout button for members. User actions go back
 * up as callbacks, and most of them call a model open* method with the Android context. Logout
 * only toggles a confirmation dialog, and the dialog's positive button is what calls model.logout.
 */
package com.elroren.profile.screen.me

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.elroren.shared.component.dialog.ShowBottomSheetAlertDialog as ConfirmationDialog
import com.elroren.core_ui.component.utilities.ErrorDialog
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.core_ui.component.view.SwdSystemBar
import com.elroren.model.payload.AppFetchConsentPayload
import com.elroren.model.payload.AppFetchSupportLayoutPayload
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdButton
import kotlin.Pair
import kotlin.Unit
import kotlinx.coroutines.flow.collectLatest
import com.elroren.core_ui.localization.LocalLocalizedStringProvider as LocalLocalizer
import com.elroren.core_ui.localization.LocalizedStringProvider as Localizer
import mecomponents.AboutSection
import mecomponents.MeLoadingView
import mecomponents.MeMenuItem
import mecomponents.PointsBar
import mecomponents.ProfileHeader
import mecomponents.SupportSection
import com.elroren.resource.R

@Composable
internal fun MeRoute(
    model: MeViewModel = hiltViewModel(),
    goToProfile: () -> Unit = {}
) {
    val localContext = LocalContext.current
    // The logout confirmation flag lives in the composition, not in the model, so it starts false
    // again whenever the route re-enters composition.
    val isLogoutModalShown = remember { mutableStateOf(false) }
    // Pairs a visibility flag with the request id from the latest ShowError event; while hidden,
    // the id is just an empty placeholder.
    val isErrorState = remember { mutableStateOf(Pair(false, "")) }

    // Fires on every ON_RESUME, including the first one after composition, so the content reloads
    // when the user returns from any screen opened through the open* callbacks.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        model.fetchMeContent()
    }

    // Keyed on Unit, so one collector runs for the whole time the route is composed. A second
    // ShowError overwrites the request id of a dialog that is already showing instead of queueing
    // it.
    LaunchedEffect(Unit) {
        model.eventFlow.collectLatest { event ->
            when (event) {
                is MeViewModel.MeEvent.ShowError -> {
                    isErrorState.value = Pair(true, event.requestId)
                }
            }
        }
    }

    // The theme gets fetchMeContent as its connectivity callback, the same reload used on resume,
    // alongside the model's current loading and error values.
    SwdAppTheme(
        statusBarStyle = SwdSystemBar.TRANSPARENT,
        isStatusBarLightMode = true,
        localizer = model.localizer,
        statusBarColor = Color(0xFFFFFFFF),
        loadingState = model.loadingState.collectAsState().value,
        newErrorState = model.newErrorState.collectAsState().value,
        onConnectivity = model::fetchMeContent
    ) {
        // isMember is read from the remote config preference on each recomposition. A null profile
        // counts as a non-member, which hides the logout button and is passed to PointsBar.
        MeScreen(
            localizer = LocalLocalizer.current,
            uiState = model.uiState.collectAsState().value,
            isMember = model.remoteConfigPreference.profile()?.isMember() ?: false,
            onProfile = {
                model.openProfile(localContext)
            },
            onSupport = {
                model.openSupport(localContext)
            },
            onConsent = {
                model.openConsent(localContext)
            },
            onMyFlights = goToProfile,
            onVouchers = {
                model.openVouchers(localContext)
            },
            onPoints = {
                model.openPoints(localContext)
            },
            onSupportLayout = {
                model.openSupportLayout(localContext, it)
            },
            onConsentVariable = {
                model.openConsentVariable(localContext, it)
            },
            onLogout = {
                isLogoutModalShown.value = !isLogoutModalShown.value
            }
        )

        // Drawn after MeScreen inside the same theme content. onLogout flips the flag, and both
        // the positive button and the trailing dismiss lambda set it back to false.
        if (isLogoutModalShown.value) {
            // The positive click clears the flag before calling logout, so the dialog leaves
            // composition on the same state change that starts the logout.
            ConfirmationDialog(
                message = model.localizer.getString("you_want_logout"),
                title = null,
                positiveButtonText = model.localizer.getString("button_logout"),
                negativeButtonText = model.localizer.getString("button_stay"),
                onPositiveClick = {
                    isLogoutModalShown.value = false
                    model.logout(localContext)
                },
                dismissOption = true
            ) {
                isLogoutModalShown.value = false
            }
        }

        // Closing the dialog resets the pair to (false, ""), so it stays hidden until the event
        // collector sets a new request id.
        if (isErrorState.value.first) {
            ErrorDialog(localizer = model.localizer, requestId = isErrorState.value.second) {
                isErrorState.value = Pair(false, "")
            }
        }
    }
}

/**
 * Holds no state of its own. Everything it draws comes from uiState and isMember, and every
 * interaction is reported through the callback parameters, which default to no-ops.
 */
@Composable
fun MeScreen(
    localizer: Localizer = LocalLocalizer.current,
    uiState: MeViewModel.MeUiState,
    isMember: Boolean,
    onProfile: () -> Unit = {},
    onSupport: () -> Unit = {},
    onConsent: () -> Unit = {},
    onMyFlights: () -> Unit = {},
    onVouchers: () -> Unit = {},
    onPoints: () -> Unit = {},
    onSupportLayout: (AppFetchSupportLayoutPayload) -> Unit = {},
    onConsentVariable: (AppFetchConsentPayload.ConsentVariable) -> Unit = {},
    onLogout: () -> Unit = {}
) {
    // Only the Loading and Success branches draw anything. The Success data (profile, support and
    // about) is read from stateData, while the voucher badge is read from the outer uiState.
    when (val stateData = uiState.uiState) {
        is MeViewModel.MeState.Loading -> {
            MeLoadingView(36)
        }

        is MeViewModel.MeState.Success -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFFFFFFF)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // ConstraintLayout lets PointsBar be positioned against the header's bottom edge.
                // When profileData is null, the bar shows 0 points, because the call falls back to
                // 0.
                ConstraintLayout(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    val (header, points) = createRefs()

                    ProfileHeader(
                        modifier = Modifier.constrainAs(header) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                        localizer = localizer,
                        profileData = stateData.profileData,
                        onProfile = onProfile,
                        onSupport = onSupport
                    )

                    // Centered on the header's bottom edge so the bar overlaps it
                    PointsBar(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp)
                            .constrainAs(points) {
                                top.linkTo(header.bottom)
                                bottom.linkTo(header.bottom)
                            },
                        text = localizer.getString("button_your_points"),
                        point = stateData.profileData?.getUserPoint() ?: 0,
                        isMember = isMember,
                        onConsent = onPoints
                    )
                }

                // Only this lower column scrolls; the header and the points bar above it stay
                // fixed. fillMaxSize inside the outer Column makes it take the height left under
                // the ConstraintLayout.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp)
                        .verticalScroll(rememberScrollState())
                ) {
                    // The clip and the border use the same 12dp shape, so the clipped item
                    // backgrounds line up with the outline's rounded corners.
                    Column(
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .border(1.dp, Color(0xFFEBEEF2), RoundedCornerShape(12.dp))
                    ) {
                        MeMenuItem(
                            modifier = Modifier.fillMaxWidth(),
                            text = localizer.getString("myflights_label"),
                            icon = R.drawable.ic_me_flight,
                            onClick = onMyFlights
                        )

                        // Inset by 16dp on each side, so the divider doesn't touch the card
                        // border.
                        HorizontalDivider(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth(),
                            thickness = 1.dp,
                            color = Color(0xFFEBEEF2)
                        )

                        // withNotice comes from MeUiState itself rather than from the Success
                        // data, so the badge state is kept outside the loaded content.
                        MeMenuItem(
                            modifier = Modifier.fillMaxWidth(),
                            text = localizer.getString("view_profile_my_vouchers"),
                            icon = R.drawable.ic_voucher,
                            withNotice = uiState.isVoucherUnreadBadge,
                            onClick = onVouchers
                        )
                    }

                    // Each section renders part of the Success data and passes the tapped payload
                    // back: a support layout payload here, a consent variable in AboutSection.
                    // MeRoute forwards these to the matching open* method on the model.
                    SupportSection(
                        modifier = Modifier,
                        localizer = localizer,
                        supportData = stateData.supportData,
                        onSupportLayout = onSupportLayout
                    )

                    AboutSection(
                        modifier = Modifier,
                        localizer = localizer,
                        aboutData = stateData.aboutData,
                        onConsentVariable = onConsentVariable
                    )

                    // Uses the same isMember flag given to PointsBar. Non-members get no logout
                    // button, so they can never open the confirmation dialog.
                    if(isMember) {
                        SwdButton(
                            modifier = Modifier
                                .padding(top = 24.dp, bottom = 16.dp)
                                .fillMaxWidth(),
                            style = SwdButtonStyle.OUTLINE_SECONDARY,
                            text = localizer.getString("button_logout"),
                            onClick = onLogout
                        )
                    }
                }
            }
        }
    }
}
