/*
 * A splash screen that shows one visual per view-model UiState: a looping Lottie animation for
 * Intro and Outro, pop-up dialogs for server, connection, root and maintenance cases, and full
 * error screens for Empty and Error. SplashScreen keeps no state of its own and only maps a
 * UiState plus callbacks to UI. SplashScreenRoute connects it to SplashScreenViewModel. When the
 * lifecycle is created, it starts the maintenance and feature-flag fetches. It collects one-shot
 * events that either open a force-update dialog or call the caller's retry. Its view-model flows
 * are read with collectAsState, so each emission recomposes the screen.
 */
package com.elroren.ui.splashscreen.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.elroren.core_ui.component.dialog.SwdPopUpConfirmDialog
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.ui.splashscreen.SplashScreenViewModel
import com.elroren.ui.splashscreen.SplashScreenViewModel.UiState

import com.elroren.shared.component.view.SwdAppTheme
import common.SwdPopUpImageUrlDialog
import common.SwdPopUpInformationDialog

import errorscreen.Error
import errorscreen.ErrorEmpty

import kotlinx.coroutines.flow.collectLatest

import com.elroren.core_ui.localization.LocalLocalizedStringProvider as LocalStringProvider
import com.elroren.core_ui.localization.LocalizedStringProvider

import com.elroren.resource.R

import com.elroren.theme.Colors.NeutralWhite
import com.elroren.theme.Colors as SwdColor

@Composable
fun SplashScreen(
    stringProvider: LocalizedStringProvider = LocalStringProvider.current,
    uiState: UiState = UiState.Intro,
    onRetry: () -> Unit = {},
    onDeepLink: (String) -> Unit = {},
    onRetryDialog: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onBack: () -> Unit = {},
) {
    // The animation is loaded once from the raw resource. compositionResult.value stays null until
    // loading finishes, so both animation branches draw nothing until then.
    val compositionResult = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.splash_screen))
    // This progress state sits above the branch chain and is shared by Intro and Outro. Moving
    // from one of those states to the other therefore continues the same loop instead of
    // restarting it.
    val progress by animateLottieCompositionAsState(
        composition = compositionResult.value,
        isPlaying = true,
        iterations = LottieConstants.IterateForever
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(SwdColor.NeutralWhite)
    ) {
        // Object states are compared with == and the data-carrying Maintenance and Error states
        // with is. A state that matches no branch shows only the white background.
        if (uiState == UiState.ServerError) {
            // Retry goes to onRetryDialog, which in SplashScreenRoute calls fetchMaintenanceMode
            // again.
            SwdPopUpInformationDialog(
                primaryButtonText = "Retry",
                title = "Unable to load data",
                description = "We can't seem to connect to the server.\nPlease try again.",
                onPrimaryButtonClick = onRetryDialog
            )
        } else if (uiState == UiState.ConnectionIssue) {
            // The OK button calls onDismiss, which SplashScreenRoute passes as an empty lambda.
            SwdPopUpInformationDialog(
                primaryButtonText = "OK",
                title = "Connection Issue",
                description = "System is unable to fetch the data at the moment. \nPlease try again later.",
                onPrimaryButtonClick = onDismiss
            )
        } else if (uiState == UiState.RootDetected) {
            SwdPopUpInformationDialog(
                painter = painterResource(id = R.drawable.imv_root_detect),
                title = "Rooted Detected",
                description = "For your security, please use a non-modified device to access Example App Application.\n\nเพื่อความปลอดภัยของคุณ " +
                        "กรุณาใช้อุปกรณ์ที่ไม่ได้ดัดแปลง เพื่อเข้าใช้งานแอปพลิเคชัน Example App",
                primaryButtonText = "ok",
                actionButtonStyle = SwdButtonStyle.OUTLINE_PRIMARY,
                onPrimaryButtonClick = onDismiss
            )
        } else if (uiState == UiState.Intro) {
            LottieAnimation(
                composition = compositionResult.value,
                progress = { progress },
                modifier = Modifier.fillMaxWidth(),
            )
        } else if (uiState == UiState.Outro) {
            LottieAnimation(
                composition = compositionResult.value,
                progress = { progress },
                modifier = Modifier.fillMaxWidth(),
            )

        } else if (uiState == UiState.Empty) {
            // Back goes to onBack, which the route uses to call getFeatureFlag again. Contact-us
            // reuses onDismiss.
            ErrorEmpty(onBack = onBack, onContactUs = onDismiss)
        } else if (uiState is UiState.Maintenance) {
            // The image URL is trimmed and becomes null when blockDisplayed is null. The block's
            // title and description are used as keys into stringProvider rather than shown as they
            // are.
            SwdPopUpImageUrlDialog(
                imageUrl = uiState
                    .maintenance
                    .blockDisplayed
                    ?.imageUrlRatio16to9
                    ?.trim(),
                title = stringProvider.getString(uiState.maintenance.blockDisplayed?.title ?: ""),
                description = stringProvider.getString(uiState.maintenance.blockDisplayed?.description ?: ""),
                primaryButtonText = stringProvider.getString("button_ok"),
                actionButtonStyle = SwdButtonStyle.OUTLINE_PRIMARY,
                onPrimaryButtonClick = onDismiss
            )
        } else if (uiState is UiState.Error) {
            // Back-to-home maps to onRetry, which the route turns into onSplashScreenFinish.
            Error(
                message = uiState.exception,
                onDeeplink = onDeepLink,
                onBackToHome = onRetry
            )
        }
    }
}

@Composable
fun SplashScreenRoute(
    viewModel: SplashScreenViewModel,
    onRetry: () -> Unit = {},
) {
    val context = LocalContext.current
    // Whether the force-update dialog is shown
    var isLoading by remember { mutableStateOf(false) }

    // Both fetches run when the lifecycle owner reaches ON_CREATE. Their results come back through
    // the events and state flows read below.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE, onEvent = {
        viewModel.fetchMaintenanceMode()
        viewModel.getFeatureFlag(context)
    })

    LaunchedEffect(Unit) {
        // Collection starts once when the route enters composition and is cancelled when it
        // leaves. collectLatest drops work for an older event if a newer one arrives.
        viewModel.events.collectLatest { action ->
            when (action) {
                SplashScreenViewModel.Event.Loaded -> {
                    // Setting the flag makes the force-update dialog at the end of the theme
                    // content appear.
                    isLoading = true
                }

                SplashScreenViewModel.Event.Failed -> {
                    // A failure is handed to the caller's onRetry. This is different from the
                    // onRetry passed to SplashScreen below.
                    onRetry.invoke()
                }
            }
        }
    }

    val strings = viewModel.strings
    val progress by viewModel.loadingState.collectAsState()
    val errorMessage by viewModel.newErrorState.collectAsState()

    // The theme wrapper gets the shared strings, loading progress and error. Keying the dismiss
    // lambda on viewModel keeps the same lambda instance across recompositions.
    SwdAppTheme(
        strings = strings,
        progress = progress,
        error = errorMessage,
        onErrorDismiss = remember(viewModel) {
            {
                viewModel.dismissError()
            }
        }
    ) {
        val uiState by viewModel.splashState.collectAsState()

        // The callbacks are remembered with viewModel, and context where needed, as keys, so they
        // are rebuilt only when those change. onDismiss is a fresh empty lambda on each
        // recomposition.
        SplashScreen(
            uiState = uiState,
            onRetry = remember(viewModel) {
                {
                    viewModel.onSplashScreenFinish()
                }
            },
            onDeepLink = remember(viewModel,context) {
                {
                    deeplink -> viewModel.onDeepLinkClicked(context, deeplink)
                }
            },
            onDismiss = {},
            onRetryDialog = remember(viewModel) {
                {
                    viewModel.fetchMaintenanceMode()
                }
            },
            onBack = remember(viewModel,context){
                {
                    viewModel.getFeatureFlag(context)
                }
            }
        )

        if (isLoading) {
            // Update now calls updateAppFlexible and leaves the dialog open. Later, and dismissal
            // by back press, both clear the flag and call onSplashScreenFinish, so the splash flow
            // continues either way.
            SwdPopUpConfirmDialog(
                title = viewModel.strings.getString("force_update_title"),
                painter = painterResource(R.drawable.imv_force_update),
                description = viewModel.strings.getString("force_update_description"),
                primaryButtonText = viewModel.strings.getString("button_update_now"),
                secondaryButtonText = viewModel.strings.getString("button_later"),
                actionButtonStyle = SwdButtonStyle.PRIMARY,
                secondaryButtonStyle = SwdButtonStyle.OUTLINE_PRIMARY,
                onDismissOnBackPress = true,
                onPrimaryButtonClick = {
                    viewModel.updateAppFlexible(context)
                },
                onSecondaryButtonClick = {
                    isLoading = false
                    viewModel.onSplashScreenFinish()
                },
                onDismiss = {
                    isLoading = false
                    viewModel.onSplashScreenFinish()
                }
            )
        }
    }
}
