/*
 * Shared ViewModel base that exposes one-shot LiveData events and StateFlows for navigation,
 * loading and errors, which screens observe. Navigation and loading use postValue, so they can be
 * called from any thread. handleError sends authentication and unknown-host failures to
 * newErrorState with a retry callback and passes every other exception to the caller.
 */
package com.elroren.common.base

import android.accounts.AuthenticatorException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elroren.common.navigation.NavigationCommand
import com.elroren.common.utils.SingleLiveEvent
import com.elroren.model.ExceptionObserve
import java.net.UnknownHostException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    val navigateEvent by lazy { SingleLiveEvent<NavigationCommand>() }
    val isShowLoadingLiveData = SingleLiveEvent<Boolean>()
    val exceptionLiveData = SingleLiveEvent<ExceptionObserve>()
    val loadingState = MutableStateFlow(false)
    val newErrorState = MutableStateFlow<ExceptionObserve?>(null)
    val loading = SingleLiveEvent<Boolean>()
    val error = SingleLiveEvent<Exception>()
    open var job: Job? = null
    val isBack = SingleLiveEvent<Unit>()

    protected fun navigate(navigationCommand: NavigationCommand) {
        navigateEvent.postValue(navigationCommand)
    }

    fun showLoading() {
        viewModelScope.launch {
            isShowLoadingLiveData.postValue(true)
        }
    }

    fun hideLoading() {
        viewModelScope.launch {
            isShowLoadingLiveData.postValue(false)
        }
    }

    fun navigateBack() {
        navigate(NavigationCommand.Back)
    }

    override fun onCleared() {
        // Only the one job stored in job is cancelled here; coroutines launched in viewModelScope
        // are cancelled by the framework.
        job?.cancel()
        super.onCleared()
    }

    fun setError(exception: Exception, isShow: Boolean, listener: (() -> Unit)) {
        exceptionLiveData.postValue(ExceptionObserve(exception, isShow, listener))
    }

    fun handleError(
        exception: Exception,
        onRetry: (() -> Unit),
        other: (ex: Exception) -> Unit
    ) {
        // Both known cases store isShow as false with onRetry as the listener, and other is not
        // called for them.
        if (exception is AuthenticatorException) {
            newErrorState.value = ExceptionObserve(exception, false, onRetry)
        } else if (exception is UnknownHostException) {
            newErrorState.value = ExceptionObserve(exception, false, onRetry)
        } else {
            other(exception)
        }
    }
}
