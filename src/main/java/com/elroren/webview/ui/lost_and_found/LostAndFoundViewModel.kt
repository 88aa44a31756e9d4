/*
 * Loads a lost-and-found payload as soon as the view model is created, and saves byte arrays into
 * the public Pictures directory. fetchLostAndFoundUrl runs on the IO dispatcher: it shows loading,
 * waits 500 ms, then calls the use case. On success it posts the payload to a single-live event.
 * On failure it passes setError a lambda that reruns the fetch, and posts true to errorApi.
 * saveFile reports back only through the caller's callbacks, not a return value.
 */
package com.elroren.webview.ui.lost_and_found

import android.os.Environment
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.SingleLiveEvent
import com.elroren.model.payload.AppFetchTokenPassengerLostAndFoundPayload
import com.elroren.usecase.web_view.AppFetchTokenPassengerLostAndFoundUseCase
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LostAndFoundViewModel @Inject constructor(
    val commonSharedPreference: CommonSharedPreference,
    val localize: Localize,
    private val appFetchTokenPassengerLostAndFoundUseCase: AppFetchTokenPassengerLostAndFoundUseCase
) : BaseViewModel() {

    /**
     * Values are set with postValue because the fetch that fills them runs off the main thread.
     */
    val appFetchTokenPassengerLostAndFoundPayload = SingleLiveEvent<AppFetchTokenPassengerLostAndFoundPayload>()
    val errorApi = SingleLiveEvent<Boolean>()

    init {
        fetchLostAndFoundUrl()
    }

    fun saveFile(data: ByteArray, fileName:String, onError: (String) -> Unit, onSuccess: (String) -> Unit) {
        val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // A file with the same name is overwritten, since FileOutputStream opens it without
        // append.
        val file = File(picturesDir, fileName)

        // On IOException onError gets the message and onSuccess is not called.
        try {
            FileOutputStream(file).use { outputStream ->
                outputStream.write(data)
            }

            // Call onSuccess with file name when successful
            onSuccess(fileName)
        } catch (e: IOException) {
            // When the exception has no message, toString() turns the null into the text "null".
            onError(e.message.toString())
        }
    }

    private fun fetchLostAndFoundUrl() {
        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            delay(500)
            appFetchTokenPassengerLostAndFoundUseCase.execute().onSuccess { result ->
                hideLoading()
                appFetchTokenPassengerLostAndFoundPayload.postValue(result)
            }.onError { error ->
                hideLoading()
                // Each retry goes through the whole fetch again, including the loading indicator
                // and the 500 ms delay.
                setError(error, false) {
                    fetchLostAndFoundUrl()
                }
                errorApi.postValue(true)
            }
        }
    }
}
