/*
 * Shows the Wi-Fi landing flow and turns view-model output into navigation, external intents and
 * dialogs. WifiLandingRoute collects the model's one-shot events to navigate or raise an error
 * dialog. It also watches the UI status to launch intents, and feeds loading and error flows into
 * the app theme wrapper. WifiLandingScreen is stateless and draws one of three layouts from
 * uiState.status. It reports every user action back through lambdas, which the route binds to
 * model methods with the current Context and, for the cannot-connect link, the nav controller.
 */
package com.elroren.wifi.screen.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.elroren.core_ui.component.utilities.ErrorDialog
import com.elroren.core_ui.component.utilities.ErrorContent as ErrorScreen
import com.elroren.core_ui.component.view.SwdSystemBar
import com.elroren.core_ui.component.view.SwdTextField
import com.elroren.wifi.screen.landing.WifiLandingViewModel.WifiLandingEvent
import com.elroren.wifi.screen.landing.WifiLandingViewModel.WifiLandingUiState
import com.elroren.wifi.screen.landing.WifiLandingViewModel.WifiLandingUiState.WifiLandingStatus
import components.HighlightText
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdButton
import com.elroren.shared.component.view.SwdCheckBox
import components.SwdHighlightText
import components.SwdTopBar
import components.linkSpanStyle
import illustration.WifiIllustration
import kotlinx.coroutines.flow.collectLatest
import launcher.ErrorIntent
import launcher.SettingsIntent
import com.elroren.core_ui.localization.LocalLocalizedStringProvider
import com.elroren.core_ui.localization.LocalizedStringProvider
import com.elroren.shared.component.modifier.clickableWithoutRipple as noRippleClickable
import routes.WifiState
import com.elroren.theme.Colors.Primary100
import com.elroren.theme.Colors as SwdColor
import com.elroren.theme.accentColor
import com.elroren.theme.linkStyle
import com.elroren.theme.primaryColor
import com.elroren.theme.subheaderHighlightStyle
import com.elroren.theme.subheaderStyle
import com.elroren.theme.surfaceColor
import com.elroren.theme.titleStyle
import com.elroren.resource.R.drawable as DrawableResources
import uiresources.FontResources

/**
 * Stateful entry point: the owner of the model and nav controller, which binds screen callbacks to
 * model calls. The defaults create a fresh controller and a Hilt-scoped model when none is passed.
 */
@Composable
fun WifiLandingRoute(
    controller: NavHostController = rememberNavController(),
    model: WifiLandingViewModel = hiltViewModel()
) {
    // Captured once per composition; the lambdas below close over it so model handlers and intent
    // launches get an Activity-level context.
    val context = LocalContext.current
    // first flags whether the dialog is shown, second holds its message; both are reset together
    // on dismiss so a stale message never reappears with a new flag.
    var errorDialog by remember { mutableStateOf(Pair(false, "")) }

    // Keyed on Unit, so collection starts when the route enters composition and lasts until it
    // leaves; collectLatest cancels an unfinished handler if a newer event arrives.
    LaunchedEffect(Unit) {
        model.events.collectLatest { event ->
            when (event) {
                // The email-specific failure and the generic failure both go to the same Status
                // destination, told apart only by isValidEmail (false here, true on the next
                // line).
                WifiLandingEvent.OnExtentWifiEmailError -> controller.navigate(WifiState.Status(isValidEmail = false))
                WifiLandingEvent.OnExtentWifiError -> controller.navigate(WifiState.Status(isValidEmail = true))
                // Success navigates inside the app graph, while the status effect further down
                // handles leaving the app through intents.
                WifiLandingEvent.OnExtentWifiSuccess -> controller.navigate(WifiState.Connected)
                is WifiLandingEvent.OnErrorDefault -> errorDialog = Pair(true, event.message)
            }
        }
    }

    // Reading the status here makes the route recompose on every state emission, and keying the
    // effect on it means the intent is launched once per status change. For example, a move from
    // OnLoading to OnSuccess launches Settings once, and a later emission with the same status
    // does not relaunch it.
    val status = model.uiState.collectAsState().value.status
    LaunchedEffect(status) {
        // Re-reads the model's current value rather than the captured status when deciding which
        // intent to launch.
        when (model.uiState.value.status) {
            WifiLandingStatus.OnSuccess -> {
                model.navigationHelper.launch(SettingsIntent.open(), context)
            }
            is WifiLandingStatus.OnError -> {
                // The intent is launched while the screen also renders ErrorScreen for the same
                // OnError state.
                model.navigationHelper.launch(ErrorIntent.open(), context)
            }
            else -> Unit
        }
    }

    // Loading and error flows are separate from uiState and are handed to the theme wrapper, which
    // owns the spinner and the error UI; dismissing that UI clears the model's error.
    val loadingState by model.loadingState.collectAsState()
    val errorState by model.newErrorState.collectAsState()

    SwdAppTheme(
        systemBar = SwdSystemBar.TRANSPARENT,
        darkIcons = true,
        strings = model.strings,
        isLoading = loadingState,
        error = errorState,
        onErrorDismiss = { model.clearError() }
    ) { paddingValues ->
        val uiState by model.uiState.collectAsState()
        // Callbacks that need platform access wrap model calls to add context, and onCannotConnect
        // also passes the controller. Email and consent changes are bound directly as method
        // references because they only take the value.
        WifiLandingScreen(
            paddingValues = paddingValues,
            strings = model.strings,
            uiState = uiState,
            onBack = { model.onBackClick(context) },
            onConnect = { model.onConnectClick(context) },
            onEmailChange = model::onEmailChange,
            onConsentChange = model::onConsentChange,
            onMarketingChange = { model.onMarketingChange(it, context) },
            onLinkClick = { model.onLinkClick(it, context) },
            onCannotConnect = { model.onCannotConnect(context, controller) },
            onAcceptStart = { model.onAcceptStart(context) },
            onRetry = { model.onRetry(context) }
        )
        // Drawn after the screen inside the same content block, so the dialog composes on top of
        // it.
        if (errorDialog.first) {
            ErrorDialog(
                strings = model.strings,
                message = errorDialog.second,
                onDismiss = { errorDialog = Pair(false, "") }
            )
        }
    }
}

/**
 * Pure renderer: every callback defaults to a no-op and strings default to the composition local,
 * so it can be shown with only a uiState.
 */
@Composable
fun WifiLandingScreen(
    paddingValues: PaddingValues = PaddingValues(0.dp),
    strings: LocalizedStringProvider = LocalLocalizedStringProvider.current,
    uiState: WifiLandingUiState,
    onBack: () -> Unit = {},
    onConnect: () -> Unit = {},
    onEmailChange: (String) -> Unit = {},
    onConsentChange: (Boolean) -> Unit = {},
    onMarketingChange: (Boolean) -> Unit = {},
    onLinkClick: (String) -> Unit = {},
    onCannotConnect: () -> Unit = {},
    onAcceptStart: () -> Unit = {},
    onRetry: () -> Unit = {}
) {
    // Only the bottom inset is applied as padding; the top inset is consumed by the coloured
    // spacer box below.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(surfaceColor)
            .padding(bottom = paddingValues.calculateBottomPadding())
    ) {
        // Fills the area behind the status bar
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(paddingValues.calculateTopPadding())
                .background(primaryColor)
        )
        // Colours invert on OnSuccess (surface title on a primary background) so the bar blends
        // with the primary-toned gradient hero beneath it; other statuses use a primary title on a
        // surface background.
        SwdTopBar(
            icon = DrawableResources.ic_back,
            title = strings.get("wifi_header"),
            titleColor = if (uiState.status is WifiLandingStatus.OnSuccess) surfaceColor else primaryColor,
            backgroundColor = if (uiState.status is WifiLandingStatus.OnSuccess) primaryColor else surfaceColor,
            onBack = onBack
        )
        // Exactly one layout is rendered under the top bar, chosen by the status subtype; state is
        // bound so the OnError branch can read its message.
        when (val state = uiState.status) {
            // Loading shows only an empty surface-coloured area; any spinner comes from the theme
            // wrapper's isLoading.
            WifiLandingStatus.OnLoading -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(surfaceColor)
                )
            }
            // The success layout stacks a gradient hero over a scrollable form.
            WifiLandingStatus.OnSuccess -> {
                // weight(1f) makes this hero take whatever height remains after the unweighted
                // form column is measured, so a taller form shrinks the hero rather than pushing
                // the form off screen.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f)
                        .background(Brush.verticalGradient(listOf(primaryColor, Color(0xFF06111A)))),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The two subheader strings are joined into one text, and only the substring
                    // matching the highlight key gets the accent span style.
                    SwdHighlightText(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp)
                            .fillMaxWidth(),
                        text = strings.get("wifi_landing_subheader_line1") + "" +
                            strings.get("wifi_landing_subheader_line2"),
                        style = subheaderStyle.copy(textAlign = TextAlign.Center),
                        color = surfaceColor,
                        highlights = listOf(
                            HighlightText(
                                strings.get("wifi_landing_subheader_line2_highlight"),
                                "",
                                subheaderHighlightStyle.copy(color = accentColor).toSpanStyle()
                            )
                        )
                    )
                    // Fixed 88dp illustration, spaced 64dp from the subheader and from the link
                    // below.
                    WifiIllustration(
                        modifier = Modifier
                            .padding(top = 64.dp)
                            .size(88.dp)
                    )
                    // Styled as an underlined accent link but rendered as Text with a ripple-free
                    // click handler, so tapping gives no press feedback.
                    Text(
                        text = strings.get("wifi_cannot_connect_button"),
                        modifier = Modifier
                            .padding(start = 16.dp, top = 64.dp, end = 16.dp)
                            .fillMaxWidth()
                            .noRippleClickable {
                                onCannotConnect.invoke()
                            },
                        textAlign = TextAlign.Center,
                        style = linkStyle.copy(color = accentColor, textDecoration = TextDecoration.Underline)
                    )
                }
                // The form scrolls on its own, so long legal text stays reachable without
                // scrolling the hero.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .fillMaxWidth()
                        .background(surfaceColor)
                        .padding(16.dp)
                ) {
                    Text(
                        text = strings.get("wifi_landing_title"),
                        style = titleStyle.copy(color = primaryColor)
                    )
                    // Pressing Done on the keyboard triggers onConnect; that is the only path to
                    // onConnect here, because the button further down calls onAcceptStart. The
                    // field's error text comes from uiState.email.error.
                    SwdTextField(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(),
                        placeholder = strings.get("wifi_email_placeholder"),
                        value = uiState.email.value,
                        singleLine = true,
                        enabled = true,
                        errorMessage = uiState.email.error,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Email,
                            imeAction = ImeAction.Done
                        ),
                        onDone = onConnect,
                        onFocusChanged = { onConsentChange(it) },
                        onKeyboardVisibilityChanged = { onConsentChange(it) },
                        onValueChange = onEmailChange
                    )
                    // The box reflects uiState.isChecked but reports toggles through
                    // onMarketingChange; it never updates its own state.
                    SwdCheckBox(
                        modifier = Modifier.padding(top = 16.dp),
                        checked = uiState.isChecked,
                        onCheckedChange = onMarketingChange
                    ) {
                        // When acceptText is null the label renders as empty text with no links.
                        // Otherwise each link becomes a highlight built from its text and url in
                        // Primary100 link styling.
                        val acceptText = uiState.acceptText
                        val text = acceptText?.text ?: ""
                        val highlights = acceptText?.links?.map {
                            HighlightText(it.text, it.url, linkSpanStyle(SwdColor.Primary100))
                        } ?: emptyList()
                        SwdHighlightText(
                            text = text,
                            style = TextStyle(
                                fontSize = 10.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = FontFamily(Font(FontResources.notosansthai_regular)),
                                lineHeight = 14.sp
                            ),
                            color = SwdColor.Primary100,
                            highlights = highlights,
                            onClick = onLinkClick
                        )
                    }
                    // The main action button calls onAcceptStart.
                    SwdButton(
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .fillMaxWidth(),
                        text = strings.get("wifi_accept_start_button"),
                        onClick = onAcceptStart
                    )
                    // Same null handling as the consent text: a missing remark gives empty text
                    // and no highlights. Its links use the same grey as the body text and are
                    // centred.
                    val remarkText = uiState.remarkText
                    SwdHighlightText(
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .fillMaxWidth(),
                        text = remarkText?.text ?: "",
                        style = TextStyle(
                            fontSize = 10.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = FontFamily(Font(FontResources.notosansthai_regular)),
                            lineHeight = 14.sp
                        ).copy(textAlign = TextAlign.Center),
                        color = Color(0xFF6F7A8C),
                        highlights = remarkText?.links?.map {
                            HighlightText(it.text, it.url, linkSpanStyle(Color(0xFF6F7A8C)))
                        } ?: emptyList(),
                        onClick = onLinkClick
                    )
                }
            }
            is WifiLandingStatus.OnError -> {
                // Renders the status's message with a retry action wired to onRetry.
                ErrorScreen(
                    strings = strings,
                    message = state.message,
                    onRetry = onRetry
                )
            }
        }
    }
}
