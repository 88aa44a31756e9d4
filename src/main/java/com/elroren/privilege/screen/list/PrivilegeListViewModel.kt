/*
 * Loads privileges through the use case and publishes the outcome as one StateUi flow. Each
 * fetchPrivilege call sets loading, waits 300 ms, then maps the result to empty, success or error.
 * On error, setError receives a retry callback that reruns fetchPrivilege.
 */
package com.elroren.privilege.screen.list

import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.Result
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.model.payload.AppFetchPrivilegePayload
import com.elroren.usecase.AppFetchPrivilegeUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PrivilegeListViewModel @Inject constructor(
    val localize: Localize,
    val commonSharedPreference: CommonSharedPreference,
    private val appFetchPrivilegeUseCase: AppFetchPrivilegeUseCase
) : BaseViewModel() {

    sealed class StateUi {
        object OnLoading : StateUi()
        object OnError : StateUi()
        object OnEmpty : StateUi()
        data class OnSuccess(val data: MutableList<AppFetchPrivilegePayload>) : StateUi()
    }

    /**
     * Starts as OnLoading, so collectors see the loading state before the first fetch finishes.
     */
    val stateUi = MutableStateFlow<StateUi>(StateUi.OnLoading)

    fun fetchPrivilege() {
        viewModelScope.launch(Dispatchers.IO) {
            // Set first, so a retry started from the error callback shows loading again.
            stateUi.value = StateUi.OnLoading
            delay(300)
            when (val result = appFetchPrivilegeUseCase.execute(Unit)) {
                is Result.Success -> {
                    // A null payload list is treated like an empty one and ends in OnEmpty.
                    val data = result.data ?: emptyList()
                    if (data.toMutableList().isEmpty()) {
                        stateUi.value = StateUi.OnEmpty
                    } else {
                        stateUi.value = StateUi.OnSuccess(data.toMutableList())
                    }
                }
                is Result.Error -> {
                    stateUi.value = StateUi.OnError
                    setError(result.exception, false) {
                        fetchPrivilege()
                    }
                }
            }
        }
    }

}
