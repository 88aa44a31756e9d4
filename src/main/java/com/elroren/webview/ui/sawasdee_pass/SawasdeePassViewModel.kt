/*
 * Exchanges the stored access token for a Sawasdee Pass token and delivers the result once through
 * tokenLiveData. Each handled outcome posts a string, with an empty string when no token is
 * obtained.
 */
package com.elroren.webview.ui.sawasdee_pass

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.SingleLiveEvent
import com.elroren.usecase.web_view.AppLoginSawasdeePassUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class SawasdeePassViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appLoginSawasdeePassUseCase: AppLoginSawasdeePassUseCase,
    val commonSharedPreference: CommonSharedPreference,
    val localize: Localize,
) : BaseViewModel() {
    /**
     * Posted from a background coroutine and from the main path alike, so postValue is used
     * throughout.
     */
    val tokenLiveData = SingleLiveEvent<String>()

    fun appLoginSawasdeePass() {
        // Known non-members get an empty token without calling the service
        if (commonSharedPreference.getUserProfile()?.isMember == false) {
            tokenLiveData.postValue("")
        } else {
            // A null profile also reaches this branch, because only an explicit false skips the
            // service call.
            viewModelScope.launch(Dispatchers.IO) {
                appLoginSawasdeePassUseCase.execute(commonSharedPreference.accessToken)
                    .onSuccess {
                        // A null response body falls back to an empty token.
                        tokenLiveData.postValue(it?.accessToken ?: "")
                    }
                    .onError {
                        tokenLiveData.postValue("")
                        // The retry lambda reruns the whole method, so the membership check is
                        // applied again.
                        setError(it, false) {
                            appLoginSawasdeePass()
                        }
                    }
            }
        }
    }
}
