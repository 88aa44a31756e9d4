/*
 * Shows a full-screen game landing page built from a navigation bundle: a remote image with a back
 * button over it, and up to two action buttons over a bottom gradient. GameLandingRoute connects
 * the view model, analytics and navigation to the stateless GameLandingScreen. It passes bundle
 * fields down and receives button clicks back as callbacks. Each click logs an analytics event
 * first. When the button's action is "DEEP_LINK", its actionValue then goes to the view model's
 * deep link manager. The theme wrapper shows the view model's error state and clears it on
 * dismiss.
 */
package com.elroren.game.screen.landing

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import com.elroren.common.analytic.AnalyticEvent
import com.elroren.common.analytic.AnalyticManager
import com.elroren.common.extension.findActivity
import com.elroren.game.model.GameButtonModel
import com.elroren.game.model.GameLandingBundle
import com.elroren.game.screen.landing.compornent.CustomGameButton
import com.elroren.resource.R
import com.elroren.shared.component.view.SwdActionBar
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdImage
import com.elroren.shared.component.view.SwdImageType
import com.elroren.theme.AppColor

/**
 * Route-level composable that owns the side effects. The model defaults to a Hilt view model, so
 * callers normally pass only navController and the bundle.
 */
@Composable
fun GameLandingRoute(
    model: GameLandingViewModel = hiltViewModel(),
    navController: NavController,
    bundle: GameLandingBundle,
) {
    // Captured once and shared by every analytics execute call and by the activity lookup used to
    // finish the screen.
    val context = LocalContext.current

    // With enabled set to false this handler does not intercept the system back press, so the
    // block does not run and back falls through to the default dispatcher behaviour.
    BackHandler(enabled = false) {
        // popBackStack returns false when nothing was popped. In that case the hosting activity is
        // finished so the user is not left on an empty back stack.
        if (navController.popBackStack().not()) context.findActivity()?.finish()
    }

    // Logs the page view when the lifecycle owner receives ON_CREATE. A null bundle title is sent
    // as an empty page name.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        with(AnalyticManager) {
            logEvent(AnalyticEvent.GameLandingView(
                uid = model.commonSharedPreference.userId,
                profile = model.commonSharedPreference.userProfile,
                pageName = bundle.title ?: "",
            ).toModel()).execute(context)
        }
    }

    // The error shown is the current value of newErrorState. Dismissing sets it to null, which
    // removes the error from the theme on the next recomposition.
    SwdAppTheme(
        true,
        localize = model.localize,
        backgroundColor = AppColor.white,
        error = model.newErrorState.collectAsState().value,
        onDismissError = {
            model.newErrorState.value = null
        }
    ) {
        // A null image URL becomes an empty string, and null buttons are passed through as null
        // and simply not drawn.
        GameLandingScreen(
            imageUrl = bundle.imageUrl ?: "",
            primaryButton = bundle.buttonPrimary,
            secondaryButton = bundle.buttonSecondary,
            onBackClick = {
                if (navController.popBackStack().not()) context.findActivity()?.finish()
            },
            onLeftClick = { button ->
                with(AnalyticManager) {
                    // The event is logged before any navigation, so it is recorded even when the
                    // action is not a deep link and nothing else happens.
                    logEvent(AnalyticEvent.GameLandingLeftClickButton(
                        uid = model.commonSharedPreference.userId,
                        profile = model.commonSharedPreference.userProfile,
                        pageName = bundle.title ?: "",
                    ).toModel()).execute(context)
                }
                if (button.action == "DEEP_LINK") {
                    // A null actionValue is parsed as an empty URI. Actions other than "DEEP_LINK"
                    // only produce the analytics event.
                    model.deepLinkManager.launch(
                        context = context,
                        uri = Uri.parse(button.actionValue ?: ""),
                        checkClose = false
                    )
                }
            },
            onRightClick = { button ->
                with(AnalyticManager) {
                    // Same flow as the left click, but with the right-button event type, for the
                    // primary button.
                    logEvent(AnalyticEvent.GameLandingRightClickButton(
                        uid = model.commonSharedPreference.userId,
                        profile = model.commonSharedPreference.userProfile,
                        pageName = bundle.title ?: "",
                    ).toModel()).execute(context)
                }
                if (button.action == "DEEP_LINK") {
                    // Launches the primary button's deep link with the same empty-URI fallback and
                    // checkClose false as the left button.
                    model.deepLinkManager.launch(
                        context = context,
                        uri = Uri.parse(button.actionValue ?: ""),
                        checkClose = false
                    )
                }
            },
        )
    }

}

/**
 * Stateless layout. Every behaviour comes from its parameters, which keeps it usable with sample
 * data and no view model.
 */
@Composable
private fun GameLandingScreen(
    imageUrl: String = "",
    primaryButton: GameButtonModel?,
    secondaryButton: GameButtonModel?,
    onBackClick: () -> Unit = {},
    onLeftClick: (GameButtonModel) -> Unit = {},
    onRightClick: (GameButtonModel) -> Unit = {},
) {
    // Children are stacked in declaration order. zIndex 1 on the action bar keeps the back icon
    // drawn above the image even though it is declared first.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColor.black),
        contentAlignment = Alignment.TopStart
    ) {
        // Back Button
        SwdActionBar(
            modifier = Modifier.zIndex(1f),
            startIcon = R.drawable.ic_back,
            title = "",
            backgroundColor = Color.Transparent,
            iconTint = AppColor.white,
            onStartClick = onBackClick
        )

        // The content lambda runs on each painter state change, so the placeholder and the loaded
        // layout swap as loading progresses.
        SubcomposeAsyncImage(
            model = imageUrl,
            contentDescription = "",
        ) {
            val state = painter.state
            // Loading and Error share the centred placeholder. Any other state, Empty or Success,
            // falls into the else branch.
            if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColor.neutralN6),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_image_place_holder_banner),
                        contentDescription = ""
                    )
                }
            } else {
                // The column scrolls vertically so an image taller than the screen, once scaled to
                // full width, can still be viewed. It draws through SwdImage from the same URL
                // rather than through this painter.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColor.neutralN6)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // FillWidth keeps the aspect ratio. For example, a 1024 by 2080 image on a 400
                    // dp wide screen becomes about 812 dp tall and scrolls.
                    SwdImage(
                        modifier = Modifier.fillMaxWidth(),
                        data = imageUrl,
                        type = SwdImageType.NONE,
                        contentScale = ContentScale.FillWidth
                    )
                }
            }
        }

        // Bottom Gradient Background
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color(0xFFFFFFFF).copy(alpha = 0f),
                            Color(0xFF808080).copy(alpha = 0.35f),
                            Color(0xFF000000).copy(alpha = 0.7f)
                        )
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Each present button gets weight 1f. A single button fills the row, and two buttons
            // split it equally with 12 dp between them.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The secondary button sits on the left and reports through onLeftClick.
                secondaryButton?.let { button ->
                    CustomGameButton(
                        modifier = Modifier.weight(1f),
                        text = button.text,
                        textColor = button.textColor,
                        backgroundColors = button.backgroundColors,
                        onClick = {
                            onLeftClick.invoke(button)
                        }
                    )
                }
                // The primary button sits on the right and reports through onRightClick.
                primaryButton?.let { button ->
                    CustomGameButton(
                        modifier = Modifier.weight(1f),
                        text = button.text,
                        textColor = button.textColor,
                        backgroundColors = button.backgroundColors,
                        onClick = {
                            onRightClick.invoke(button)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Renders the layout with a sample remote image and two deep link buttons whose action values are
 * empty. No view model or navigation is involved.
 */
@Composable
private fun GameLandingScreenPreview() {

    GameLandingScreen(
        imageUrl = "https://picsum.photos/seed/489/1024/2080",
        primaryButton = GameButtonModel(
            text = "Lets go",
            textColor = AppColor.primary100,
            backgroundColors = AppColor.gradientG5,
            action = "DEEP_LINK",
            actionValue = ""
        ),
        secondaryButton = GameButtonModel(
            text = "No",
            textColor = AppColor.primary100,
            backgroundColors = listOf(AppColor.white, AppColor.white),
            action = "DEEP_LINK",
            actionValue = ""
        )
    )
}
