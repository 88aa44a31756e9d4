/*
 * Holds the editable profile form for a Compose screen, checks its fields, loads the country list
 * and submits the profile update. initData seeds the form, each setter swaps in a copied
 * UpdateProfileModel so observers see a new value, and the validate methods write a localized
 * message, or an empty string when the field is fine, into each field's state. validateSaveButton
 * combines the same four rules into the button flag. appFetchCountry keeps the sorted country list
 * in LiveData for reuse, and updateProfile builds its request from the current model, turning a
 * phone-number rejection into a field error.
 */
package com.elroren.profile.screen.update_profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.extension.getDateTime
import com.elroren.common.extension.or
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.isLetterOrSpace
import com.elroren.model.payload.CountryPayload
import com.elroren.model.request.AppUpdateProfileRequest
import com.elroren.profile.model.UpdateProfileModel
import com.elroren.usecase.AppFetchCountriesUseCase
import com.elroren.usecase.AppUpdateProfileUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UpdateProfileViewModel @Inject constructor(
    val localize: Localize,
    val commonSharedPreference: CommonSharedPreference,
    private val appUpdateProfileUseCase: AppUpdateProfileUseCase,
    private val nationalsUseCase: AppFetchCountriesUseCase,
) : BaseViewModel() {

    /**
     * Setters replace the model but never re-run validation, so isEnableButton changes only when
     * validateSaveButton is called.
     */
    var profileModel: MutableState<UpdateProfileModel> = mutableStateOf(UpdateProfileModel())

    val nationListLiveData = MutableLiveData<List<CountryPayload>>()

    /**
     * Each of these holds a localized error message, and an empty string means the field passed.
     */
    val validateFirstName = mutableStateOf("")
    val validateLastName = mutableStateOf("")
    val validatePassport = mutableStateOf("")
    val validatePhoneNumber = mutableStateOf("")

    val errorApi = mutableStateOf(false)
    val errorApiNationality = mutableStateOf(false)
    val errorPhoneNumberInvalid = mutableStateOf(false)

    val isEnableButton = mutableStateOf(false)
    val isEnableDataChange = mutableStateOf(false)

    fun initData(profileModel: UpdateProfileModel) {
        this.profileModel.value = profileModel
        // The default prefix is set before validateSaveButton runs, so the phone check sees a
        // country code together with the number.
        if (profileModel.callingCountryCode.isNullOrEmpty()) {
            setCallingCountryCode("+66")
        }
        validateSaveButton()
    }

    fun appFetchCountry() {
        // A list that is already loaded is posted again so observers get it without a new request.
        if (nationListLiveData.value != null) {
            nationListLiveData.postValue(nationListLiveData.value)
            return
        }
        viewModelScope.launch {
            loadingState.value = true
            val response = nationalsUseCase.execute(Unit)
            response.onSuccess {
                loadingState.value = false
                // A successful response with a null body posts nothing, and the list stays null,
                // so a later call fetches again.
                it?.let { nations ->
                    val list = nations.sortedBy { nation ->
                        nation.nationalityName
                    }
                    nationListLiveData.postValue(list.toMutableList())
                }
            }.onError {
                loadingState.value = false
                // onRetry repeats the whole fetch, and other marks the nationality load as failed.
                handleError(it, onRetry = { appFetchCountry() }, other = { errorApiNationality.value = true })
            }
        }
    }

    fun updateProfile(onSuccess: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.value = true
            // Loading is shown for one second before the request is sent.
            delay(1000)
            // Null fields are sent as empty strings, and leading zeros are removed from the
            // number, so "0812345678" is sent as "812345678".
            val updateProfileResult = appUpdateProfileUseCase.execute(
                AppUpdateProfileRequest(
                    userType = profileModel.value.userType.or("-").orEmpty(),
                    userFirstname = profileModel.value.firstName.orEmpty(),
                    userLastname = profileModel.value.lastName.orEmpty(),
                    userNickname = profileModel.value.userNickname.orEmpty(),
                    userDob = profileModel.value.dob.orEmpty(),
                    userMobileCountryCode = profileModel.value.callingCountryCode.orEmpty(),
                    userMobileNumber = profileModel.value.phoneNumber.orEmpty().trimStart('0'),
                    userNationalityCode = profileModel.value.nationalityCode.orEmpty(),
                    userPassportId = profileModel.value.passport.orEmpty(),
                ),
            )
            updateProfileResult.onSuccess {
                loadingState.value = false
                onSuccess()
            }.onError { error ->
                loadingState.value = false
                handleError(
                    error,
                    onRetry = { updateProfile(onSuccess) },
                    other = {
                        if (it.message == "INVALID_PHONE_NUMBER") {
                            errorPhoneNumberInvalid.value = true
                            validatePhoneNumber.value = localize.byKey("mobile_number_invalid_format")
                        } else {
                            errorApi.value = true
                        }
                    },
                )
            }
        }
    }

    fun validateFirstName() {
        // An empty name is reported as missing, and any other value for which isLetterOrSpace is
        // false is reported as a format error.
        validateFirstName.value = when {
            profileModel.value.firstName.isNullOrEmpty() -> localize.byKey("fill_out_error")
            !profileModel.value.firstName.orEmpty().isLetterOrSpace() -> {
                localize.byKey("incorrect_format_error")
            }

            else -> ""
        }
    }

    fun validateLastName() {
        // Uses the same rules as the first name.
        validateLastName.value = when {
            profileModel.value.lastName.isNullOrEmpty() -> localize.byKey("fill_out_error")
            !profileModel.value.lastName.orEmpty().isLetterOrSpace() -> {
                localize.byKey("incorrect_format_error")
            }

            else -> ""
        }
    }

    fun validatePassport() {
        // The passport is optional, so an empty value or a length from 3 to 13 passes, while "AB"
        // (2 characters) or a 14-character value fails.
        validatePassport.value = when {
            profileModel.value.passport.orEmpty().length in 3..13 -> ""
            profileModel.value.passport.isNullOrEmpty() -> ""
            else -> localize.byKey("incorrect_format_error")
        }
    }

    fun validatePhoneNumber() {
        // The calling code and the number are joined before matching, so "+66" and "812345678"
        // give "+66812345678", which is a plus sign and 11 digits and passes. An empty number
        // passes, and an empty string clears the message.
        validatePhoneNumber.value = if (PHONE_PATTERN.toRegex().matches(profileModel.value.callingCountryCode.plus(profileModel.value.phoneNumber)).not() && profileModel.value.phoneNumber.isNullOrEmpty().not()) {
            localize.byKey("mobile_number_invalid_format")
        } else ""
    }

    fun validateSaveButton() {
        // True only when the passport, first name, last name and phone rules from the validate
        // methods all pass at once.
        isEnableButton.value = (profileModel.value.passport.orEmpty().length in 3..13 || profileModel.value.passport.isNullOrEmpty())
            && profileModel.value.firstName.isNullOrEmpty().not() && profileModel.value.firstName.orEmpty().isLetterOrSpace()
            && profileModel.value.lastName.isNullOrEmpty().not() && profileModel.value.lastName.orEmpty().isLetterOrSpace()
            && (PHONE_PATTERN.toRegex().matches(profileModel.value.callingCountryCode.plus(profileModel.value.phoneNumber)) || profileModel.value.phoneNumber.isNullOrEmpty())
    }

    fun setFirstName(firstName: String) {
        profileModel.value = profileModel.value.copy(firstName = firstName)
    }

    fun setLastName(lastName: String) {
        profileModel.value = profileModel.value.copy(lastName = lastName)
    }

    fun setNationality(nationalPayload: CountryPayload) {
        profileModel.value = profileModel.value.copy(
            nationalityName = nationalPayload.nationalityName,
            nationalityCode = nationalPayload.countryCode,
        )
    }

    fun setPassportId(passport: String) {
        profileModel.value = profileModel.value.copy(passport = passport)
    }

    fun setCallingCountryCode(callingCountryCode: String?) {
        profileModel.value = profileModel.value.copy(callingCountryCode = callingCountryCode)
    }

    fun setPhoneNumber(phoneNumber: String) {
        profileModel.value = profileModel.value.copy(phoneNumber = phoneNumber)
    }

    fun setDoB(dob: Long) {
        // Epoch milliseconds are formatted with the pattern yyyy-MM-dd and the stored language
        // before they are kept as a string.
        val result = dob.getDateTime("yyyy-MM-dd", commonSharedPreference.language)
        profileModel.value = profileModel.value.copy(dob = result)
    }

    companion object {
        /**
         * matches checks the whole string, so this needs exactly one leading plus sign followed by
         * 10 to 13 digits and nothing else.
         */
        private const val PHONE_PATTERN = "[+][0-9]{10,13}"
    }
}
