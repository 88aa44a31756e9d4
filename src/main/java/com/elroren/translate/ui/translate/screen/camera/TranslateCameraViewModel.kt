/*
 * Holds the state for a camera translation screen: the list of languages, the chosen origin and
 * destination languages, loading flags and OCR error states. Creating the view model starts
 * fetchLanguage, which fills the list and picks default languages. fetchOcrByBitmap uses the
 * current origin language to read text from a captured image and hands the text to a callback.
 * switchLanguage swaps the two choices, and navigateToResultScreen moves on to the result screen.
 */
package com.elroren.translate.ui.translate.screen.camera

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.exception.CommonException
import com.elroren.common.extension.deviceUUID
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.model.payload.AppFetchLanguagePayload
import com.elroren.translate.ui.translate.nav.TranslateScreen
import com.elroren.usecase.AppFetchLanguageUseCase
import com.elroren.usecase.UploadImageToOcrUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TranslateCameraViewModel @Inject constructor(
    val commonSharedPreference: CommonSharedPreference,
    val localize: Localize,
    private val appFetchLanguageUseCase: AppFetchLanguageUseCase,
    private val ocrUseCase: UploadImageToOcrUseCase
) : BaseViewModel() {

    /**
     * Stays null until fetchLanguage succeeds, and is posted after both default languages are
     * posted.
     */
    val languageList: MutableLiveData<List<AppFetchLanguagePayload>?> = MutableLiveData()
    val originLang: MutableLiveData<AppFetchLanguagePayload?> = MutableLiveData()
    val destinationLang: MutableLiveData<AppFetchLanguagePayload?> = MutableLiveData()
    /**
     * Holds null until an OCR call fails. A StateFlow does not re-emit an equal value, so a second
     * identical failure does not notify collectors unless the value is first reset to null.
     */
    val errorApi: MutableStateFlow<ErrorState?> = MutableStateFlow(null)

    init {
        fetchLanguage()
    }

    fun fetchLanguage() {
        // Makes sure the device name is filled before the language request is sent.
        if (commonSharedPreference.deviceName.isBlank()) {
            commonSharedPreference.deviceName = deviceUUID()
        }
        viewModelScope.launch {
            loadingState.value = true
            val result = appFetchLanguageUseCase(("sawasdee"))
            result.onSuccess {
                loadingState.value = false
                // Set 'Origin language' to 'thai'
                it?.firstOrNull { it.key == "th" }?.let { setOriginLng(it) }
                // Set 'Destination language' to the app language, or 'english' when the app language is 'thai'
                it?.firstOrNull { it.key == (if (commonSharedPreference.language == "th") "en" else commonSharedPreference.language) }
                    ?.let { setDestinationLng(it) }
                // Each default is applied only if the fetched list contains a matching key.
                // Otherwise that side keeps its previous value.
                languageList.postValue(it)
            }.onError {
                loadingState.value = false
                setError(it, true) {}
            }
        }
    }

    /**
     * The callback runs inside the IO-dispatched coroutine, not on the main thread.
     */
    fun fetchOcrByBitmap(bitmap: Bitmap, onSuccess: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.value = true
            val result =
                ocrUseCase.invoke(originLang.value?.key?.uppercase() ?: "EN", bitmap)
            result.onSuccess {
                loadingState.value = false
                onSuccess.invoke(it.data ?: ("no data found"))
            }.onError {
                loadingState.value = false
                // A CommonException is reported as no text found, and any other error as a load
                // failure.
                when (it) {
                    is CommonException -> {
                        errorApi.value = ErrorState.OcrNotFound
                    }
                    else -> {
                        errorApi.value = ErrorState.LoadError
                    }
                }
            }
        }
    }

    fun setOriginLng(data: AppFetchLanguagePayload) {
        originLang.postValue(data)
    }

    fun setDestinationLng(data: AppFetchLanguagePayload) {
        destinationLang.postValue(data)
    }

    /**
     * Setters use postValue, so a swap right after a set may read the earlier value. Each side is
     * only overwritten when the other is non-null: with origin null and destination "en", both end
     * up "en".
     */
    fun switchLanguage() {
        val from = originLang.value
        val to = destinationLang.value

        // Swap Origin(from) And Destination(to)
        from?.let { destinationLang.value = it }
        to?.let { originLang.value = it }
    }

    fun navigateToResultScreen(navController: NavController, origin: String, target: String) {
        // Runs navigation on the main dispatcher, so callers on other threads can use it.
        viewModelScope.launch(Dispatchers.Main) {
            navController.navigate(
                TranslateScreen.ResultScreen.setArg(origin, target)
            )
        }
    }

    sealed class ErrorState {
        object LoadError : ErrorState()
        object OcrNotFound : ErrorState()
    }

}
