/*
 * Shows a translation result: the recognized source text in an editable field above, the
 * translated text below, and a toolbar for going back, picking either language or swapping them.
 * Each composition passes the language keys and the shared view model's OCR string (through or
 * with "-") to TranslateResultViewModel, then reads its LiveData and StateFlow as Compose state.
 * Language changes from the toolbar or the bottom sheets update the view model and then call
 * fetchTranslate. A global layout listener tracks keyboard visibility, so a new translation runs
 * after the keyboard hides, and an error flag brings up a retry-or-close dialog.
 */
package com.elroren.translate.ui.translate.screen.result

import android.view.ViewTreeObserver
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.elroren.common.extension.getActivity
import com.elroren.common.extension.or
import com.elroren.shared.component.dialog.ShowBottomSheetAlertDialog
import com.elroren.shared.component.dialog.ShowBottomSheetSelectLanguage
import com.elroren.theme.AppColor
import com.elroren.translate.ui.translate.CameraTranslateActivityViewModel
import com.elroren.translate.ui.translate.component.ResultDisplayForm
import com.elroren.translate.ui.translate.component.ResultInputForm
import com.elroren.translate.ui.translate.component.ToolBar

@Composable
fun TranslateResultScreen(
    navController: NavController,
    viewModel: TranslateResultViewModel,
    shareViewModel: CameraTranslateActivityViewModel,
    originKey: String,
    targetKey: String
) {

    // This call sits in the composable body, so it runs again on every recomposition, not only on
    // first display.
    viewModel.initTranslation(originKey, targetKey, shareViewModel.ocrString.get().or("-"))

    val context = LocalContext.current
    val view = LocalView.current
    val focusManager = LocalFocusManager.current

    // observeAsState yields null until the LiveData has a value, which is why the reads below fall
    // back to empty strings or null keys.
    val originLang by viewModel.originLang.observeAsState()
    val destinationLang by viewModel.destinationLang.observeAsState()
    val ocrText by viewModel.ocrText.observeAsState()
    val translateText by viewModel.translateText.observeAsState()
    // No initial value is given, so errorApi is a StateFlow; the dialog buttons set it back to
    // false through its value.
    val errorApi by viewModel.errorApi.collectAsState()

    var isShowBottomSheetSelectSourceLanguage by remember { mutableStateOf(false) }
    var isShowBottomSheetSelectTargetLanguage by remember { mutableStateOf(false) }
    // True means the keyboard is shown or the insets are unknown; starting at true keeps an extra
    // fetch from running before the first layout pass.
    var isKeyboardDetector by remember { mutableStateOf(true) }

    // A clickable background with no indication gives no ripple; tapping outside the text field
    // only clears focus.
    val source = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppColor.white)
            .clickable(interactionSource = source, indication = null) {
                focusManager.clearFocus()
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The toolbar button handlers only raise the sheet flags; a sheet stays on screen until
        // its onDismiss sets the flag back to false.
        ToolBar(
            modifier = Modifier.fillMaxWidth(),
            originLang?.name ?: "",
            destinationLang?.name ?: "",
            onBackPressed = {
                navController.popBackStack()
            },
            onClickSource = {
                isShowBottomSheetSelectSourceLanguage = true
            },
            onClickTarget = {
                isShowBottomSheetSelectTargetLanguage = true
            },
            onSwapClick = {
                viewModel.switchLanguage()
                viewModel.fetchTranslate()
            }
        )

        // weight(1f, true) gives this scrollable column all the height left under the toolbar.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f, true)
        ) {

            Spacer(modifier = Modifier.size(16.dp))

            // Edits go straight into the ocrText LiveData and start no request; the new text is
            // translated only once the keyboard is hidden.
            ResultInputForm(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                viewModel.localize.byKey("from"),
                ocrText ?: "",
                false,
                false,
                onValueChange = {
                    viewModel.ocrText.value = it
                }
            )

            Spacer(modifier = Modifier.size(16.dp))

            ResultDisplayForm(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                viewModel.localize.byKey("to"),
                translateText
            )

            Spacer(modifier = Modifier.size(16.dp))
        }

        if (isShowBottomSheetSelectSourceLanguage) {

            // An empty list is shown when languageList has no value yet, and the current origin
            // language, looked up by key, is passed as the selection.
            ShowBottomSheetSelectLanguage(
                viewModel.localize,
                list = viewModel.languageList.value ?: ArrayList(),
                viewModel.languageByKey(originLang?.key),
                onSelected = {
                    viewModel.setOriginLng(it)
                    viewModel.fetchTranslate()
                },
                onDismiss = {
                    isShowBottomSheetSelectSourceLanguage = false
                },
            )
        }

        if (isShowBottomSheetSelectTargetLanguage) {

            // Picking a language sets the destination first, so the fetchTranslate that follows
            // uses the new target.
            ShowBottomSheetSelectLanguage(
                viewModel.localize,
                list = viewModel.languageList.value ?: ArrayList(),
                payload = viewModel.languageByKey(destinationLang?.key),
                onSelected = {
                    viewModel.setDestinationLng(it)
                    viewModel.fetchTranslate()
                },
                onDismiss = {
                    isShowBottomSheetSelectTargetLanguage = false
                },
            )
        }

        // Translate again once the keyboard has been hidden
        if (!isKeyboardDetector) {
            // Keyed on Unit, the effect runs once each time it enters composition: keyboard shown
            // sets the flag to true and removes the effect, keyboard hidden sets it to false and
            // one fetch runs, and it does not repeat while the keyboard stays hidden.
            LaunchedEffect(key1 = Unit) {
                viewModel.fetchTranslate()
            }
        }

        if (errorApi) {

            // Both buttons clear the error flag first so the dialog closes; retry then refetches,
            // while cancel finishes the hosting activity if getActivity finds one.
            ShowBottomSheetAlertDialog(
                title = viewModel.localize.byKey("error_dialog_default_title"),
                description = viewModel.localize.byKey("error_dialog_default_description"),
                positiveButton = viewModel.localize.byKey("button_try_again"),
                negativeButton = viewModel.localize.byKey("button_cancel"),
                onPositiveClick = {
                    viewModel.errorApi.value = false
                    viewModel.fetchTranslate()
                },
                onNegativeClick = {
                    viewModel.errorApi.value = false
                    context.getActivity()?.finish()
                },
            )
        }

        val observer = view.viewTreeObserver
        // Keyed on the observer, the listener is added once per ViewTreeObserver and removed on
        // dispose or when the observer changes, so recompositions do not stack listeners.
        DisposableEffect(observer) {
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                val rootInsets = ViewCompat.getRootWindowInsets(view)
                // Null root insets, as before the view is attached, count as keyboard visible,
                // which avoids a translation on every such layout.
                isKeyboardDetector = rootInsets?.isVisible(WindowInsetsCompat.Type.ime()) ?: true
            }
            observer.addOnGlobalLayoutListener(listener)
            onDispose {
                observer.removeOnGlobalLayoutListener(listener)
            }
        }
    }
}

@Preview("Result", widthDp = 400, heightDp = 800)
@Composable
private fun ResultScreenPreview() {
    // The preview builds real Hilt view models and a fresh NavController, with EN as origin and TH
    // as target key.
    val navController = rememberNavController()
    val viewModel: TranslateResultViewModel = hiltViewModel()
    TranslateResultScreen(
        navController,
        viewModel = viewModel,
        shareViewModel = hiltViewModel(),
        "EN",
        "TH"
    )
}
