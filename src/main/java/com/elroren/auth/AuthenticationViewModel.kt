/*
 * Holds the IS_REQUIRE flag that AuthenticationActivity sets from its extras; it starts false.
 */
package com.elroren.auth

import androidx.databinding.ObservableField
import com.elroren.common.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AuthenticationViewModel @Inject constructor() : BaseViewModel() {
    val isRequest =  ObservableField(false)
}
