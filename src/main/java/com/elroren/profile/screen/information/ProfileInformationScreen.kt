/*
 * Shows a read-only profile information page and lets the user leave it or move on to editing.
 * ProfileInformationRoute connects the view model to the screen: it starts the profile fetch once,
 * passes loading and error state into SwdAppTheme, and turns the fetched ProfilePayload and
 * navigation callbacks into arguments for ProfileInformationScreen. ProfileInformationScreen is
 * stateless and draws only from its parameters, so the preview can render it with a null payload.
 * Errors arrive through two channels: newErrorState is handed to the theme wrapper, while the
 * errorApi flag opens a bottom-sheet dialog that closes the activity.
 */
package com.elroren.profile.screen.information

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.elroren.common.extension.convertDateTimeFormat
import com.elroren.common.extension.findActivity
import com.elroren.common.extension.or
import com.elroren.common.utils.ifNullOrEmptyGetDash
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.LocalLanguage as localLanguage
import com.elroren.model.payload.ProfilePayload
import com.elroren.profile.R
import com.elroren.profile.model.mapToModel
import com.elroren.profile.navigation.ProfileScreen
import com.elroren.shared.component.dialog.ShowBottomSheetAlertDialog
import com.elroren.shared.component.modifier.onClickable
import com.elroren.shared.component.view.SwdActionBar
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdImage
import com.elroren.shared.component.view.SwdImageType
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

@Composable
internal fun ProfileInformationRoute(
    viewModel: ProfileInformationViewModel,
    navController: NavController,
) {
    val context = LocalContext.current
    // Keying the effect on Unit runs fetchProfile once each time this route enters composition,
    // not on every recomposition that the collected loading and error flows cause.
    LaunchedEffect(key1 = Unit, block = {
        viewModel.fetchProfile()
    })
    // Loading and error values are collected here, so any change in those flows recomposes the
    // whole wrapper. Clearing newErrorState to null in onDismissError is what hides the error
    // again.
    SwdAppTheme(
        false,
        localize = viewModel.localize,
        backgroundColor = AppColor.white,
        loading = viewModel.loadingState.collectAsState().value,
        error = viewModel.newErrorState.collectAsState().value,
        onDismissError = {
            viewModel.newErrorState.value = null
        },
    ) {
        // Back closes the hosting activity instead of popping the NavController. If findActivity
        // returns null, the safe call does nothing and the tap is ignored.
        ProfileInformationScreen(
            payload = viewModel.profileInformation.value,
            onClickBack = {
                val activity = context.findActivity()
                activity?.finish()
            },
            onClickUpdate = {
                viewModel.profileInformation.value?.mapToModel()?.let { model ->
                    navController.navigate(
                        ProfileScreen.UpdateProfileScreen.setArg(model),
                    )
                }
            },
            language = viewModel.commonSharedPreference.language,
        )
        // This dialog is separate from the theme's error handling. It is shown for as long as
        // errorApi stays true, and it sits on top of the screen content.
        if (viewModel.errorApi.collectAsState().value) {
            ShowBottomSheetAlertDialog(
                title = viewModel.localize.byKey("error_dialog_default_title"),
                description = viewModel.localize.byKey("error_dialog_default_description"),
                positiveButton = viewModel.localize.byKey("button_ok"),
                negativeButton = null,
                isClosable = true,
                onDismiss = {
                    viewModel.errorApi.value = false
                    val activity = context.findActivity()
                    activity?.finish()
                },
                onPositiveClick = {
                    viewModel.errorApi.value = false
                    val activity = context.findActivity()
                    activity?.finish()
                },
            )
        }
    }
}

/**
 * Lays out a back-button action bar, a header row with an edit action, and a bordered card with
 * six labelled profile fields. All text comes from localize keys, and a null payload sends every
 * field down its fallback path.
 */
@Composable
internal fun ProfileInformationScreen(
    localize: Localize = localLanguage.current,
    payload: ProfilePayload?,
    language: String,
    onClickBack: () -> Unit,
    onClickUpdate: () -> Unit,
) {
    Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        SwdActionBar(
                modifier = Modifier.fillMaxWidth(),
                startIcon = com.elroren.resource.R.drawable.ic_back,
                title = localize.byKey(key = "view_profile_subname"),
                titleColor = AppColor.black,
                onStartClick = onClickBack,
        )
        Row(
                modifier =
                        Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the title all the width the edit action does not need, so a long
            // localized title is cut to one line with an ellipsis. The edit action is never pushed
            // off screen.
            Text(
                    modifier =
                            Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                                    .align(Alignment.Bottom),
                    text = localize.byKey(key = "personal_info_title"),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style =
                            AppTypography.bodyLargeBold.copy(
                                    color = AppColor.primary100,
                            ),
            )
            // The whole icon-and-label row is the tap target for onClickUpdate, not just the icon.
            Row(
                    modifier =
                            Modifier
                                    .align(Alignment.Bottom)
                                    .onClickable(
                                            onClick = onClickUpdate,
                                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
            ) {
                SwdImage(
                        data = R.drawable.ic_edit_profile,
                        type = SwdImageType.NONE,
                )
                Text(
                        text = localize.byKey(key = "update_edit"),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style =
                                AppTypography.bodyRegular.copy(
                                        color =
                                        AppColor.sec120,
                                ),
                )
            }
        }
        Column(
                modifier =
                        Modifier
                                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                                .fillMaxWidth()
                                .border(
                                        width = 1.dp,
                                        color = AppColor.neutralN5,
                                        shape = RoundedCornerShape(12.dp),
                                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
        ) {
            // The name is joined only when both parts are non-null and non-empty. For example, a
            // first name with an empty last name yields "-" rather than a half name with a
            // trailing space. Both parts present produce the first name, one space, then the last
            // name.
            val fullName: String =
                    if (
                            !payload?.userFirstname.isNullOrEmpty() &&
                            !payload?.userLastname.isNullOrEmpty()
                    ) {
                        "${payload?.userFirstname.ifNullOrEmptyGetDash()} ${
                                payload?.userLastname.ifNullOrEmptyGetDash()
                        }"
                    } else {
                        "-"
                    }
            // Every row uses the same 16dp start, top and end padding inside the border. The card
            // has no bottom padding of its own, so the space below the last row depends on how
            // ItemProfileInformation handles isLastItem.
            ItemProfileInformation(
                    modifier =
                            Modifier
                                    .fillMaxWidth()
                                    .padding(
                                            start = 16.dp,
                                            top = 16.dp,
                                            end = 16.dp,
                                    ),
                    title = localize.byKey(key = "name_title"),
                    value = fullName,
                    isLastItem = false,
            )
            // or("-") gives the fallback for a missing nationality. The trailing orEmpty() ensures
            // a non-null String reaches value even if the chained result is null.
            ItemProfileInformation(
                    modifier =
                            Modifier
                                    .fillMaxWidth()
                                    .padding(
                                            start = 16.dp,
                                            top = 16.dp,
                                            end = 16.dp,
                                    ),
                    title = localize.byKey(key = "nationality_title"),
                    value = payload?.userNationalityName.or("-").orEmpty(),
                    isLastItem = false,
            )
            ItemProfileInformation(
                    modifier =
                            Modifier
                                    .fillMaxWidth()
                                    .padding(
                                            start = 16.dp,
                                            top = 16.dp,
                                            end = 16.dp,
                                    ),
                    title = localize.byKey(key = "passport_id_title"),
                    value = payload?.userPassportId.or("-").orEmpty(),
                    isLastItem = false,
            )
            // The stored date is parsed with the yyyy-MM-dd pattern and shown as dd MMM yyyy in
            // the given language, so 1990-05-12 appears as 12 May 1990 in English. Unlike the
            // other rows there is no orEmpty() here, so the result of convertDateTimeFormat is
            // passed through directly.
            ItemProfileInformation(
                    modifier =
                            Modifier
                                    .fillMaxWidth()
                                    .padding(
                                            start = 16.dp,
                                            top = 16.dp,
                                            end = 16.dp,
                                    ),
                    title = localize.byKey(key = "date_of_birth_title"),
                    value =
                            payload?.userDob
                                    .or("-")
                                    .convertDateTimeFormat(
                                            oldPattern = "yyyy-MM-dd",
                                            newPattern = "dd MMM yyyy",
                                            local = language,
                                    ),
                    isLastItem = false,
            )
            ItemProfileInformation(
                    modifier =
                            Modifier
                                    .fillMaxWidth()
                                    .padding(
                                            start = 16.dp,
                                            top = 16.dp,
                                            end = 16.dp,
                                    ),
                    title = localize.byKey(key = "mobile_number"),
                    value = payload?.userMobileNumberFormat.or("-").orEmpty(),
                    isLastItem = false,
            )
            // Only this final email row passes isLastItem = true. If rows are added or reordered,
            // that flag has to move to whichever row ends up last.
            ItemProfileInformation(
                    modifier =
                            Modifier
                                    .fillMaxWidth()
                                    .padding(
                                            start = 16.dp,
                                            top = 16.dp,
                                            end = 16.dp,
                                    ),
                    title = localize.byKey(key = "email"),
                    value = payload?.userEmail.or("-").orEmpty(),
                    isLastItem = true,
            )
        }
    }
}

/**
 * Renders the stateless screen in light and dark modes without a view model. It builds Localize
 * from a CommonSharedPreference created on the preview context.
 */
@PreviewLightDark
@Composable
internal fun PreviewProfileDetailScreen() {
    val context = LocalContext.current
    val preference = CommonSharedPreference(context)
    // The null payload shows the fallback value in every row, and "en" fixes the language used for
    // date formatting.
    ProfileInformationScreen(
            localize = Localize(preference),
            payload = null,
            language = "en",
            onClickBack = {},
            onClickUpdate = {},
    )
}
