/*
 * Declares a Hilt-injected ViewModel with no logic of its own, so its screen can reach the public
 * Localize and CommonSharedPreference.
 */
package com.elroren.profile.screen.delete

import com.elroren.common.base.BaseViewModel
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class DeleteAccountViewModel @Inject constructor(
    val localize: Localize,
    val commonSharedPreference: CommonSharedPreference,
) : BaseViewModel()
