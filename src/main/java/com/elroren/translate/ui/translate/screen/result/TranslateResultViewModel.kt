/*
 * Loads the list of available languages once, picks the origin and destination languages from it
 * by key, and then translates the recognized text between them. The screen calls initTranslation
 * first, which starts the language fetch and stores the text to translate. fetchTranslate reads
 * the current text and the selected language keys at the moment it is called. Problems from either
 * request surface through errorApi or the base class's error handling, and observers read the
 * results from the LiveData fields.
 */
package com.elroren.translate.ui.translate.screen.result

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.extension.deviceUUID
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.model.Translate.TranslateRequest
import com.elroren.model.payload.AppFetchLanguagePayload
import com.elroren.usecase.AppFetchLanguageUseCase
import com.elroren.usecase.GoogleTranslateUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TranslateResultViewModel @Inject constructor(
    val localize: Localize,
    val commonSharedPreference: CommonSharedPreference,
    private val appFetchLanguageUseCase: AppFetchLanguageUseCase,
    private val googleTranslateUseCase: GoogleTranslateUseCase
) : BaseViewModel() {
    /**
     * Ensures the language fetch and the text assignment happen only once per ViewModel instance,
     * so later calls to initTranslation do nothing.
     */
    private var isInit = false
    val languageList = MutableLiveData<List<AppFetchLanguagePayload>>()
    val originLang = MutableLiveData<AppFetchLanguagePayload?>()
    val destinationLang = MutableLiveData<AppFetchLanguagePayload?>()
    val ocrText = MutableLiveData<String>()
    val translateText = MutableLiveData<String>()
    /**
     * Set to true when the language list comes back null or empty, or when a translation fails;
     * nothing in this class sets it back to false.
     */
    val errorApi = MutableStateFlow(false)

    private fun fetchLanguage(originalKey: String, targetKey: String) {
        // Make sure a device identifier exists before calling the API
        if (commonSharedPreference.deviceName.isBlank()) commonSharedPreference.deviceName =
            deviceUUID()
        viewModelScope.launch {
            // The loading flag is cleared in both the success and the error branch, so it does not
            // stay on after either outcome.
            loadingState.value = true
            appFetchLanguageUseCase.invoke("sawasdee").onSuccess { payload ->
                this@TranslateResultViewModel.loadingState.value = false
                if (!payload.isNullOrEmpty()) {
                    val findOriginLang = payload.find {
                        it.key == originalKey
                    }
                    // A key that is not in the payload leaves the current selection as it was.
                    if (findOriginLang != null) setOriginLng(findOriginLang)
                    val findTargetLang = payload.find {
                        it.key == targetKey
                    }
                    if (findTargetLang != null) setDestinationLng(findTargetLang)
                    // The list is posted rather than set, so languageByKey can return null until
                    // the posted value has been delivered.
                    languageList.postValue(payload)
                } else {
                    errorApi.value = true
                }
            }.onError { error ->
                this@TranslateResultViewModel.loadingState.value = false
                // The error is handed to the base class, and its callback leaves the screen.
                setError(error, true) {
                    navigateBack()
                }
            }
        }
    }

    fun fetchTranslate() {
        viewModelScope.launch {
            // Missing text or language keys are sent as empty strings instead of skipping the
            // request.
            googleTranslateUseCase.invoke(
                TranslateRequest(
                    q = ocrText.value ?: "",
                    source = originLang.value?.key ?: "",
                    target = destinationLang.value?.key ?: "",
                )
            ).onSuccess {
                // Only the first returned translation is used, and an empty list gives an empty
                // string.
                translateText.value = it.data.translations.firstOrNull()?.translatedText ?: ""
            }.onError {
                errorApi.value = true
            }
        }
    }

    fun initTranslation(originalKey: String, targetKey: String, ocrString: String) {
        if (!isInit) {
            fetchLanguage(originalKey, targetKey)
            ocrText.value = ocrString
            isInit = true
        }
    }

    fun setOriginLng(data: AppFetchLanguagePayload) {
        originLang.value = data
    }

    fun setDestinationLng(data: AppFetchLanguagePayload) {
        destinationLang.value = data
    }

    fun switchLanguage() {
        val tempOrigin = originLang.value
        originLang.value = destinationLang.value
        // With origin en and destination th, the result is origin th and destination en. If origin
        // was null, the destination keeps its value, so both fields then hold th.
        tempOrigin?.let { destinationLang.value = it }
    }

    fun languageByKey(key: String?): AppFetchLanguagePayload? {
        // Returns null if the key is null, the list has not been loaded yet, or no entry matches.
        return languageList.value?.find { it.key == key }
    }

}
