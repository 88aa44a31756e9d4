/*
 * Builds the profile tab from two view model streams: menu items from a LiveData and a screen
 * state from a flow. While loading it shows a placeholder holder. On success it lays out a profile
 * header, a points card straddling the header's bottom edge, and a menu list. Menu taps either
 * call the view model or, for flights, ask the shared home view model to switch tabs. Two
 * bottom-sheet dialogs sit above the content: a logout confirmation driven by local remembered
 * state, and an error alert driven by the view model's errorApi flag.
 */
package com.elroren.profile.ui.me.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.elroren.common.view_model.HomeSharedViewModel
import com.elroren.profile.ui.me.MeViewModel
import com.elroren.profile.ui.me.component.MeList
import com.elroren.profile.ui.me.component.MePoint
import com.elroren.profile.ui.me.component.MeProfile
import com.elroren.profile.ui.me.component.MeScreenHolder
import com.elroren.shared.component.dialog.ShowBottomSheetAlertDialog
import com.elroren.shared.component.dialog.ShowBottomSheetLogoutAlertDialog
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.theme.AppColor

/**
 * homeSharedViewModel has no default, so the caller must pass in the instance it shares with the
 * home host; model falls back to a Hilt-provided instance when none is passed.
 */
@Composable
fun MeScreen(
    model: MeViewModel = hiltViewModel(),
    homeSharedViewModel: HomeSharedViewModel,
) {
    val context = LocalContext.current

    // The value is null until the LiveData first emits, and MeList receives it unchanged.
    val menuList = model.menuLiveData.observeAsState()
    val state = model.onState().collectAsState()

    // This uses remember rather than rememberSaveable, so the open-dialog flag survives
    // recomposition but resets if the composition is recreated.
    val showLogoutConfirmDialog = remember {
        mutableStateOf(false)
    }

    // Loading and error come from view model flows; dismissing the error writes null back into
    // newErrorState, so the screen itself clears the shown error.
    SwdAppTheme(
        true,
        localize = model.localize,
        backgroundColor = AppColor.white,
        loading = model.loadingState.collectAsState().value,
        error = model.newErrorState.collectAsState().value,
        onDismissError = {
            model.newErrorState.value = null
        }
    ) {
        Box(
            modifier = Modifier
                .fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {

            // Only this when depends on the state; the dialogs and the resume effect below sit
            // outside it and stay active in every state.
            when (state.value) {
                is MeViewModel.StateUi.OnLoading -> MeScreenHolder(36.dp)

                is MeViewModel.StateUi.OnSuccess -> {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        ConstraintLayout(
                            modifier = Modifier
                                .fillMaxWidth()
                        ) {

                            // The two refs let the points card be positioned relative to the
                            // profile header instead of the parent.
                            val (profileRef, pointRef) = createRefs()

                            // The header is pinned to the top and to both sides of the parent, so
                            // it spans the full width and anchors the card below it.
                            MeProfile(
                                modifier = Modifier
                                    .constrainAs(profileRef) {
                                        top.linkTo(parent.top)
                                        start.linkTo(parent.start)
                                        end.linkTo(parent.end)
                                    },
                                textTitle = model.profileName(),
                                textLabel = model.profileLabel(),
                                onClickIcon = { model.onClickSetting(context) },
                                onClickLabel = { model.onClickProfile(context) }
                            )

                            // The points value falls back to 0 when profileData holds nothing or
                            // getUserPoint returns null, and showValue comes from isMember.
                            MePoint(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .constrainAs(pointRef) {
                                        // Centre the points card on the bottom edge of the profile header
                                        top.linkTo(profileRef.bottom)
                                        bottom.linkTo(profileRef.bottom)
                                    },
                                text = model.localize.byKey("button_your_points"),
                                point = model.profileData.get()?.getUserPoint() ?: 0,
                                showValue = model.isMember(),
                                onClick = { model.onClickMePoint(context) }
                            )
                        }

                        // The callback receives the item type and its position; only SUPPORT and
                        // ABOUT forward the position to the view model.
                        MeList(
                            list = menuList.value,
                            modifier = Modifier.padding(horizontal = 16.dp),
                            onClickMenuItem = { type, position ->
                                when (type) {
                                    MeMenuModel.Type.MY_FLIGHTS -> {
                                        // Flights do not open a screen from here; the shared view
                                        // model switches the home tab instead.
                                        homeSharedViewModel.selectTabFlights()
                                    }

                                    MeMenuModel.Type.SUPPORT -> model.onClickSupportMenuItem(
                                        context,
                                        position
                                    )

                                    MeMenuModel.Type.ABOUT -> model.onClickAboutMenuItem(
                                        context,
                                        position
                                    )

                                    // Logout only raises the flag; the session is cleared later,
                                    // once the dialog is confirmed.
                                    MeMenuModel.Type.LOGOUT -> showLogoutConfirmDialog.value = true
                                }
                            },
                        )
                    }

                }

                is MeViewModel.StateUi.OnError -> {

                }
            }

            if (showLogoutConfirmDialog.value) {
                // On confirm the dialog is hidden and the session is cleared before navigating to
                // onboarding, so the onboarding flow starts without the old session.
                ShowBottomSheetLogoutAlertDialog(
                    model.localize.byKey("you_want_logout"),
                    null,
                    model.localize.byKey("button_logout"),
                    model.localize.byKey("button_stay"),
                    true,
                    onPositiveClick = {
                        showLogoutConfirmDialog.value = false
                        model.clearSessionLogout()
                        model.navigateOnboard(context = context)
                    },
                    onDismiss = {
                        showLogoutConfirmDialog.value = false
                    }
                )
            }

            // Both buttons reset errorApi to false, which removes this dialog on the next
            // recomposition.
            if (model.errorApi.collectAsState().value) {
                ShowBottomSheetAlertDialog(
                    model.localize.byKey("error_dialog_default_title"),
                    model.localize.byKey("error_dialog_default_description"),
                    model.localize.byKey("button_ok"),
                    null,
                    onDismiss = {
                        model.errorApi.value = false
                    }, onPositiveClick = {
                        model.errorApi.value = false
                    }
                )
            }

            // ON_RESUME fires when the screen first resumes and again each time it returns to the
            // foreground, so fetchMeContent runs on every resume.
            LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
                model.fetchMeContent()
            }

        }
    }
}
