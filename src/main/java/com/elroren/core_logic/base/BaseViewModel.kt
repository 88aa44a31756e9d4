/*
 * Base ViewModel that gives screens shared channels for navigation, loading flags and errors.
 * Navigation commands and loading flags are posted to SingleLiveEvent fields. Errors reach the UI
 * in one of two ways: setError posts to exceptionLiveData, while handleError writes authentication
 * and unknown-host failures to newErrorState. Subclasses may store a running coroutine in job,
 * which is cancelled when the ViewModel is cleared.
 */
package com.elroren.core_logic.base

import com.elroren.common.navigation.NavigationCommand
import errors.ApiError
import android.accounts.AuthenticatorException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elroren.model.ExceptionObserve
import java.net.UnknownHostException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.elroren.common.utils.SingleLiveEvent

open class BaseViewModel : ViewModel() {

    val navigateEvent: SingleLiveEvent<NavigationCommand> by lazy {
        SingleLiveEvent<NavigationCommand>()
    }

    val isShowLoadingLiveData = SingleLiveEvent<Boolean>()
    val exceptionLiveData = SingleLiveEvent<ExceptionObserve>()
    /**
     * Open so subclasses can override it; onCleared cancels whatever Job it holds.
     */
    open var job: Job? = null
    val loadingState = MutableStateFlow(false)
    val newErrorState = MutableStateFlow<ExceptionObserve?>(null)
    val loading = SingleLiveEvent<Boolean>()
    val error = SingleLiveEvent<Exception>()
    val isBack = SingleLiveEvent<Unit>()

    // Authentication and unknown-host errors go to newErrorState; any other error goes to the handler.
    suspend fun handleError(
        error: ApiError,
        listener: () -> Unit,
        handler: suspend (ApiError) -> Unit
    ) {
        when (error.e) {
            is AuthenticatorException -> {
                // The error is non-dismissible, has an empty message and carries the caller's
                // listener; the return skips the handler.
                newErrorState.value =
                    ExceptionObserve(error.e, false, "", listener)
                return
            }

            is UnknownHostException -> {
                newErrorState.value =
                    ExceptionObserve(error.e, false, "", listener)
                return
            }

            else -> {}
        }
        handler(error)
    }

    fun hideLoading() {
        // Launched in viewModelScope, so no post happens once the ViewModel is cleared.
        viewModelScope.launch {
            isShowLoadingLiveData.postValue(false)
        }
    }

    fun navigate(navigationCommand: NavigationCommand) {
        // postValue lets this be called from any thread.
        navigateEvent.postValue(navigationCommand)
    }

    fun navigateBack() {
        navigate(NavigationCommand.Back)
    }


    public override fun onCleared() {
        // The job is cancelled before super.onCleared runs.
        job?.cancel()
        super.onCleared()
    }

    /**
     * The uuid goes into the msg field; with the defaults, the error is dismissible and its
     * listener does nothing.
     */
    fun setError(
        exception: Exception,
        uuid: String = "",
        isDismissible: Boolean = true,
        listener: () -> Unit = {}
    ) {
        exceptionLiveData.postValue(
            ExceptionObserve(
                e = exception,
                isDismissible = isDismissible,
                msg = uuid,
                listener = listener
            )
        )
    }

    fun showLoading() {
        viewModelScope.launch {
            isShowLoadingLiveData.postValue(true)
        }
    }
}
