/*
 * Builds the profile-edit screen: a route composable connects an UpdateProfileViewModel and a
 * NavController to a stateless form composable, and a preview renders that form with no-op
 * callbacks. Field values and error texts come from view-model state. Every edit goes back as a
 * callback that updates the view model, sets isEnableDataChange and re-checks the save button.
 * Local remembered flags decide which bottom sheet, calendar, confirmation dialog or toast is
 * stacked over the form, while error dialogs are driven by flags held in the view model. Back
 * presses ask for confirmation while there are unsaved changes, and a successful save shows a
 * toast whose callback pops the back stack.
 */
package com.elroren.profile.screen.update_profile

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.elroren.common.extension.convertDateTimeToLong
import com.elroren.common.extension.getDateTime
import com.elroren.common.extension.or
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.LocalLanguage as localLanguage
import com.elroren.profile.model.UpdateProfileModel
import com.elroren.profile.navigation.ProfileScreen
import com.elroren.resource.R
import com.elroren.shared.component.dialog.ShowBottomSheetAlertDialog
import com.elroren.shared.component.dialog.ShowBottomSheetSelectCountryCode
import com.elroren.shared.component.dialog.ShowBottomSheetSelectNationality
import com.elroren.shared.component.dialog.SwdCalendarDialog
import com.elroren.shared.component.modifier.onClickable
import com.elroren.shared.component.view.ShowDefaultDialogError
import com.elroren.shared.component.view.SwdActionBar
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdButton
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.shared.component.view.SwdTextField
import com.elroren.shared.component.view.SwdTextFieldPhoneNumber
import com.elroren.shared.component.view.SwdToast
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * Stateful entry point for the screen. It reads everything from the view model and turns each UI
 * event into view-model calls, dialog flags or navigation, so UpdateProfileScreen itself keeps no
 * state. The model argument only seeds the view model through initData.
 */
@Composable
fun UpdateProfileRoute(
    viewModel: UpdateProfileViewModel = hiltViewModel(),
    navController: NavController = rememberNavController(),
    updateProfileModel: UpdateProfileModel
) {

    // Keyed on Unit, so this runs once each time this route enters composition, not on
    // recomposition. It also runs again when the route comes back into composition, for example
    // after returning from a screen pushed on top, but the passed-in model is only applied while
    // there are no unsaved changes, so edits made before leaving are kept.
    LaunchedEffect(key1 = Unit) {
        if (!viewModel.isEnableDataChange.value) {
            viewModel.initData(updateProfileModel)
        }
    }

    // Clearing focus makes the focused field lose focus, so its focus-loss validation runs before
    // Done finishes or before the save request starts.
    val focusManager = LocalFocusManager.current
    // These visibility flags use remember, not rememberSaveable. They survive recomposition but
    // reset to false whenever this route leaves composition or the activity is recreated, so an
    // open sheet or dialog is not restored.
    var isShowBottomSheetCalendar by remember {
        mutableStateOf(false)
    }
    var isShowConfirmExit by remember {
        mutableStateOf(false)
    }
    var isShowToastSuccess by remember {
        mutableStateOf(false)
    }
    var isShowBottomSheetNationality by remember {
        mutableStateOf(false)
    }

    var isShowBottomSheetCallingCountryCode by remember {
        mutableStateOf(false)
    }
    // A new CommonSharedPreference is built from the current context on every recomposition and
    // used only to create the Localize passed to the theme.
    val context = LocalContext.current
    val preference = CommonSharedPreference(context)
    // The theme shows loading and error states collected from view-model flows, and dismissing the
    // error writes null back to newErrorState. All route content is drawn inside the theme.
    SwdAppTheme(
        localize = Localize(preference),
        backgroundColor = AppColor.white,
        loading = viewModel.loadingState.collectAsState().value,
        error = viewModel.newErrorState.collectAsState().value,
        onDismissError = {
            viewModel.newErrorState.value = null
        }
    ) {

        // Mirrors onClickBack, so the system back gesture and the action-bar back icon give the
        // same result. With unsaved changes the confirm-exit sheet opens; otherwise the screen
        // pops right away.
        BackHandler {
            if (viewModel.isEnableDataChange.value) {
                isShowConfirmExit = true
            } else {
                navController.popBackStack()
            }
        }

        Box {
            // The save button needs both flags true. A valid but untouched form keeps it disabled,
            // and so does an edited but invalid one. Each text callback stores the new text, sets
            // isEnableDataChange and then calls validateSaveButton, so the button state always
            // follows the latest edit.
            UpdateProfileScreen(
                localize = localLanguage.current,
                language = viewModel.commonSharedPreference.language,
                updateProfileModel = viewModel.profileModel.value,
                validatePassport = viewModel.validatePassport.value,
                firstName = viewModel.validateFirstName.value,
                lastName = viewModel.validateLastName.value,
                phoneNumber = viewModel.validatePhoneNumber.value,
                isEnableButton = viewModel.isEnableButton.value && viewModel.isEnableDataChange.value,
                onFirstnameFocusChanged = {
                    if (it) {
                        // Gaining focus blanks this field's error text so no message shows while
                        // typing. Losing focus runs the view model's check, whose result comes
                        // back through validateFirstName.value as the field's error. The
                        // last-name, passport and phone fields below follow the same pattern.
                        viewModel.validateFirstName.value = ""
                    } else {
                        viewModel.validateFirstName()
                    }
                },
                onFirstnameTextChanged = {
                    viewModel.setFirstName(it)
                    viewModel.isEnableDataChange.value = true
                    viewModel.validateSaveButton()
                },
                onLastnameFocusChanged = {
                    if (it) {
                        viewModel.validateLastName.value = ""
                    } else {
                        viewModel.validateLastName()
                    }
                },
                onLastnameTextChanged = {
                    viewModel.setLastName(it)
                    viewModel.isEnableDataChange.value = true
                    viewModel.validateSaveButton()
                },
                onPassportFocusChange = {
                    if (it) {
                        viewModel.validatePassport.value = ""
                    } else {
                        viewModel.validatePassport()
                    }

                },
                onPassportTextChange = {
                    viewModel.setPassportId(it)
                    viewModel.isEnableDataChange.value = true
                    viewModel.validateSaveButton()
                },
                onDone = {
                    viewModel.validatePhoneNumber()
                    focusManager.clearFocus()
                },

                onPhoneNumberFocusChange = {
                    if (it) {
                        // The phone number is also checked from onDone, because the Done key
                        // clears focus and leaves the field.
                        viewModel.validatePhoneNumber.value = ""
                    } else {
                        viewModel.validatePhoneNumber()
                    }
                },
                onPhoneNumberTextChanged = {
                    viewModel.setPhoneNumber(it)
                    viewModel.isEnableDataChange.value = true
                    viewModel.validateSaveButton()
                },
                onClickNationality = {
                    isShowBottomSheetNationality = true
                    viewModel.appFetchCountry()
                },
                onClickSaveButton = {
                    focusManager.clearFocus()
                    viewModel.updateProfile {
                        // Disabling the button and clearing the dirty flag together stop a second
                        // save. They also make later back presses leave without the confirm-exit
                        // sheet.
                        viewModel.isEnableButton.value = false
                        viewModel.isEnableDataChange.value = false
                        // The toast flag is Compose state, so the write is posted to the main
                        // dispatcher. It therefore runs on the main thread whichever thread
                        // invokes the success callback.
                        viewModel.viewModelScope.launch(Dispatchers.Main) {
                            isShowToastSuccess = true
                        }
                    }
                },
                onClickDateOfBirth = {
                    isShowBottomSheetCalendar = true
                },
                onClickCallingCountryCode = {
                    isShowBottomSheetCallingCountryCode = true
                    viewModel.appFetchCountry()
                },
                onClickChangeEmail = {
                    navController.navigate(ProfileScreen.ChangeEmailScreen.route)
                },
                onClickDeleteAccount = {
                    viewModel.profileModel.value.email?.let { email ->
                        navController.navigate(ProfileScreen.DeleteAccountScreen.setArg(email))
                    }
                },
                onClickBack = {
                    if (viewModel.isEnableDataChange.value) {
                        isShowConfirmExit = true
                    } else {
                        navController.popBackStack()
                    }
                },
            )

            // The sheet opens only once the flag is set and the country LiveData holds a value.
            // Because of the short-circuit, observeAsState subscribes only after the flag is true,
            // and when the list arrives it triggers a recomposition that shows the sheet. The
            // elvis fallback only satisfies the nullable type of the second read. Choosing a
            // nationality marks the form dirty but does not call validateSaveButton.
            if (isShowBottomSheetNationality && viewModel.nationListLiveData.observeAsState().value != null) {

                ShowBottomSheetSelectNationality(
                    localize = viewModel.localize, list = viewModel.nationListLiveData.value ?: arrayListOf(),
                    onSelected = {
                        viewModel.setNationality(it)
                        viewModel.isEnableDataChange.value = true
                    },
                    onDismiss = {
                        isShowBottomSheetNationality = false
                    }
                )
            }

            // Uses the same country list as the nationality sheet, but only callingCountryCode
            // from the chosen item is stored. The phone check and the save-button check then run
            // again, so any error or button state left from the previous code is recomputed.
            if (isShowBottomSheetCallingCountryCode && viewModel.nationListLiveData.observeAsState().value != null) {
                ShowBottomSheetSelectCountryCode(
                    localize = viewModel.localize, list = viewModel.nationListLiveData.value ?: arrayListOf(),
                    payload = null,
                    onSelected = {
                        viewModel.setCallingCountryCode(it.callingCountryCode)
                        viewModel.isEnableDataChange.value = true
                        viewModel.validatePhoneNumber()
                        viewModel.validateSaveButton()
                    },
                    onDismiss = {
                        isShowBottomSheetCallingCountryCode = false
                    }
                )
            }
            // No lower bound is passed. The upper bound is today's date, read again on each
            // recomposition while the dialog is visible. A picked date is stored with setDoB and
            // marks the form dirty.
            if (isShowBottomSheetCalendar) {
                SwdCalendarDialog(
                    minDate = null,
                    maxDate = LocalDate.now(),
                    onDateSelected = {
                        viewModel.setDoB(it)
                        viewModel.isEnableDataChange.value = true
                    },
                    onDismiss = {
                        isShowBottomSheetCalendar = false
                    }
                )
            }

            // "Stay" and dismiss only hide the sheet. "Leave" pops the back stack without saving
            // and does not reset the flag, because the route leaves composition anyway.
            if (isShowConfirmExit) {
                ShowBottomSheetAlertDialog(
                    title = viewModel.localize.byKey("exit_this_page"),
                    description = viewModel.localize.byKey("unsaved_changes"),
                    positiveButton = viewModel.localize.byKey("button_stay"),
                    negativeButton = viewModel.localize.byKey("button_leave"),
                    isClosable = true,
                    onDismiss = {
                        isShowConfirmExit = false
                    },
                    onPositiveClick = {
                        isShowConfirmExit = false
                    },
                    onNegativeClick = {
                        navController.popBackStack()
                    }
                )
            }

            // Visibility of this sheet belongs to the view model. Dismissing the sheet or pressing
            // OK sets errorPhoneNumberInvalid back to false, which hides it on the next
            // recomposition.
            if (viewModel.errorPhoneNumberInvalid.value) {
                ShowBottomSheetAlertDialog(
                    title = viewModel.localize.byKey("invalid_mobile_format_title"),
                    description = viewModel.localize.byKey("invalid_mobile_format_message"),
                    positiveButton = viewModel.localize.byKey("button_ok"),
                    negativeButton = null,
                    isClosable = true,
                    onDismiss = {
                        viewModel.errorPhoneNumberInvalid.value = false
                    },
                    onPositiveClick = {
                        viewModel.errorPhoneNumberInvalid.value = false
                    }
                )
            }

            // Generic error dialog for the nationality request. It stays visible until its
            // callback clears errorApiNationality.
            if (viewModel.errorApiNationality.value) {
                ShowDefaultDialogError(localize = localLanguage.current) {
                    viewModel.errorApiNationality.value = false
                }
            }

            // Shown when the view model sets errorApi. It has one OK button and no second action,
            // so after dismissal the user stays on the form with the edits intact.
            if (viewModel.errorApi.value) {
                ShowBottomSheetAlertDialog(
                    title = viewModel.localize.byKey("unable_save_title"),
                    description = viewModel.localize.byKey("unable_save_message"),
                    positiveButton = viewModel.localize.byKey("button_ok"),
                    negativeButton = null,
                    isClosable = true,
                    onDismiss = {
                        viewModel.errorApi.value = false
                    },
                    onPositiveClick = {
                        viewModel.errorApi.value = false
                    }
                )
            }

            // Aligned to the bottom of the enclosing Box, over the form. The trailing lambda given
            // to SwdToast clears the flag and pops the back stack, so after a successful save the
            // route is left only through this callback.
            if (isShowToastSuccess) {
                SwdToast(
                    modifier = Modifier
                        .align(Alignment.BottomCenter),
                    text = viewModel.localize.byKey("update_personal_info_toast")
                ) {
                    isShowToastSuccess = false
                    navController.popBackStack()
                }
            }
        }
    }

}

/**
 * Stateless form. It draws only the values and error texts it receives and reports each edit,
 * focus change and click through the callbacks. The error parameters default to null, and the
 * route passes an empty string while a field has focus.
 */
@Composable
fun UpdateProfileScreen(
    localize: Localize,
    language: String,
    updateProfileModel: UpdateProfileModel,
    validatePassport: String? = null,
    firstName: String? = null,
    lastName: String? = null,
    phoneNumber: String? = null,
    isEnableButton: Boolean,
    onFirstnameFocusChanged: (isFocus: Boolean) -> Unit,
    onFirstnameTextChanged: (text: String) -> Unit,
    onLastnameFocusChanged: (isFocus: Boolean) -> Unit,
    onLastnameTextChanged: (text: String) -> Unit,
    onPassportFocusChange: (isFocus: Boolean) -> Unit,
    onPassportTextChange: (text: String) -> Unit,
    onPhoneNumberFocusChange: (isFocus: Boolean) -> Unit,
    onPhoneNumberTextChanged: (text: String) -> Unit,
    onDone: () -> Unit = {},
    onClickNationality: () -> Unit,
    onClickSaveButton: () -> Unit,
    onClickDateOfBirth: () -> Unit,
    onClickCallingCountryCode: () -> Unit,
    onClickChangeEmail: () -> Unit,
    onClickDeleteAccount: () -> Unit,
    onClickBack: () -> Unit
) {
    val focusManager = LocalFocusManager.current

    // A click handler on the whole column with no indication and its own interaction source lets a
    // tap on empty space clear focus without a ripple. That in turn triggers the focused field's
    // focus-loss validation.
    Column(
        Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    focusManager.clearFocus()
                }
            )
    ) {
        // The start icon forwards straight to onClickBack, so any unsaved-changes check is up to
        // the caller.
        SwdActionBar(
            modifier = Modifier.fillMaxSize(),
            startIcon = R.drawable.ic_back,
            iconTint = AppColor.black,
            title = localize.byKey("update_profile"),
            onStartClick = onClickBack
        )

        // The Box fills the space under the action bar, and the inner Column splits it between the
        // scrolling fields and the save button.
        Box(
            Modifier
                .fillMaxSize()
        ) {
            Column {
                // weight(1f) gives this scrolling column all height left after the save button, so
                // the button stays pinned at the bottom while the fields scroll above it.
                Column(
                    Modifier
                        .verticalScroll(rememberScrollState())
                        .fillMaxSize()
                        .weight(1f), verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // first name
                    SwdTextField(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp, top = 24.dp)
                            .fillMaxWidth(),
                        label = localize.byKey("first_middle_name"),
                        maxLines = 1,
                        maxLength = 50,
                        error = firstName,
                        keyboardOptions = KeyboardOptions(autoCorrectEnabled = false, imeAction = ImeAction.Done),
                        value = updateProfileModel.firstName ?: "",
                        onFocusChanged = {
                            onFirstnameFocusChanged(it)
                        },
                        onTextChanged = {
                            onFirstnameTextChanged(it)
                        }
                    )
                    // last name
                    SwdTextField(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp, top = 8.dp)
                            .fillMaxWidth(),
                        label = localize.byKey("last_name"),
                        maxLines = 1,
                        maxLength = 50,
                        error = lastName,
                        keyboardOptions = KeyboardOptions(autoCorrectEnabled = false, imeAction = ImeAction.Done),
                        value = updateProfileModel.lastName ?: "",
                        onFocusChanged = {
                            onLastnameFocusChanged(it)
                        },
                        onTextChanged = {
                            onLastnameTextChanged(it)
                        }
                    )

                    // nationality
                    SwdTextField(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp, top = 8.dp)
                            .fillMaxWidth(),
                        label = localize.byKey("nationality_title"),
                        readOnly = true,
                        maxLines = 1,
                        trailingIcon = {
                            Image(
                                modifier = Modifier.size(32.dp),
                                painter = painterResource(id = R.drawable.ic_arrow_drop_down),
                                contentDescription = null,
                                alignment = Alignment.Center
                            )
                        },
                        value = updateProfileModel.nationalityName ?: "",
                        onClick = {
                            onClickNationality.invoke()
                        }
                    )

                    // passport
                    SwdTextField(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp, top = 8.dp)
                            .fillMaxWidth(),
                        label = localize.byKey("passport_id_title"),
                        maxLines = 1,
                        maxLength = 13,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        error = validatePassport,
                        value = updateProfileModel.passport ?: "",
                        onFocusChanged = {
                            onPassportFocusChange(it)
                        },
                        onTextChanged = {
                            onPassportTextChange(it)
                        }
                    )
                    // date of birth
                    SwdTextField(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp, top = 8.dp)
                            .fillMaxWidth(),
                        label = localize.byKey("date_of_birth_title"),
                        readOnly = true,
                        trailingIcon = {
                            Image(
                                painter = painterResource(id = R.drawable.ic_calendar),
                                contentDescription = null,
                                alignment = Alignment.Center
                            )
                        },
                        onClick = {
                            onClickDateOfBirth.invoke()
                        },
                        value = updateProfileModel.dob?.takeIf { it.isNotEmpty() }?.let { dob ->

                            // Parse the provided date
                            val convertInputString = dob.convertDateTimeToLong(
                                "yyyy-MM-dd"
                            )
                            // The stored date is parsed with "yyyy-MM-dd" and reformatted as "dd
                            // MMM yyyy" in the passed language, so "1990-05-07" with "en" reads as
                            // "07 May 1990". A null or empty dob skips parsing and shows an empty
                            // field.
                            convertInputString.getDateTime(
                                "dd MMM yyyy",
                                locale = language
                            )
                        } ?: ""
                    )

                    // mobile number
                    SwdTextFieldPhoneNumber(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp, top = 8.dp)
                            .fillMaxWidth(),
                        text = updateProfileModel.phoneNumber ?: "",
                        textCallingCountryCode = updateProfileModel.callingCountryCode ?: "",
                        label = localize.byKey("mobile_number_lable"),
                        error = phoneNumber,
                        actions = KeyboardActions(
                            onDone = {
                                onDone()
                            }
                        ),
                        onClickCallingCountryCode = {
                            onClickCallingCountryCode.invoke()
                        },
                        onFocusChanged = {
                            onPhoneNumberFocusChange(it)
                        },
                        onValueChange = {
                            onPhoneNumberTextChanged(it)
                        }
                    )
                    // email
                    SwdTextField(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp, top = 8.dp)
                            .fillMaxWidth(),
                        label = localize.byKey("email"),
                        enabled = false,
                        value = updateProfileModel.email.or("-").orEmpty()
                    )
                    // how to change email
                    Row(
                        modifier = Modifier
                            .onClickable {
                                // In the route this callback navigates to the change-email screen.
                                // The email field above is disabled, so this row is the only email
                                // action on the form.
                                onClickChangeEmail()
                            }
                            .padding(start = 16.dp, top = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The empty contentDescription leaves the icon as decoration next to the
                        // text.
                        Icon(
                            modifier = Modifier
                                .size(16.dp),
                            tint = AppColor.sec120,
                            contentDescription = "",
                            imageVector = ImageVector.vectorResource(R.drawable.ic_information)
                        )
                        Text(
                            modifier = Modifier.padding(start = 4.dp),
                            text = localize.byKey("how_to_change_email"),
                            style = AppTypography.descriptionRegular.copy(
                                color = AppColor.sec120
                            )
                        )
                    }

                    // Extra gap that keeps the delete-account link apart from the email help row.
                    Spacer(modifier = Modifier.height(24.dp))
                    // delete account
                    Text(
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .onClickable {
                                // The route navigates to delete-account only when the profile has
                                // a non-null email, which it passes as the route argument.
                                // Otherwise the tap does nothing.
                                onClickDeleteAccount.invoke()
                            },
                        text = localize.byKey("delete_account"),
                        style = AppTypography.bodyRegular.copy(
                            color = AppColor.error
                        )
                    )
                }

                // button save
                SwdButton(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 24.dp)
                        .fillMaxWidth(),
                    style = SwdButtonStyle.PRIMARY,
                    text = localize.byKey("button_save"),
                    enabled = isEnableButton,
                    onClick = {
                        onClickSaveButton.invoke()
                    },
                )
            }
        }
    }
}

/**
 * Renders the form with a model that sets only callingCountryCode. The text fields show empty
 * values and the calling code shows "+66".
 */
@Preview(
    showBackground = true
)
@Composable
fun UpdateProfileScreenPreview() {
    // The preview context builds a real CommonSharedPreference, so the labels go through Localize
    // just as they do at runtime.
    val context = LocalContext.current
    val preference = CommonSharedPreference(context)
    // No phoneNumber argument is passed, so that error defaults to null. With isEnableButton false
    // the save button is drawn disabled, and all callbacks are no-ops.
    UpdateProfileScreen(
        localize = Localize(preference),
        language = "en",
        updateProfileModel = UpdateProfileModel(
            callingCountryCode = "+66"
        ),
        validatePassport = null,
        firstName = null,
        lastName = null,
        onFirstnameFocusChanged = {

        },
        onFirstnameTextChanged = {

        },
        onLastnameFocusChanged = {

        },
        onLastnameTextChanged = {

        },
        onPassportFocusChange = {

        },
        onPassportTextChange = {

        },
        onPhoneNumberFocusChange = {

        },
        onPhoneNumberTextChanged = {

        },
        onClickNationality = {

        },
        onClickSaveButton = {

        },
        onClickDateOfBirth = {

        },
        onClickCallingCountryCode = {

        },
        onClickChangeEmail = {

        },
        onClickDeleteAccount = {

        },
        onClickBack = {

        },
        isEnableButton = false
    )
}
