/*
 * Hilt builds this with the Localize that ChangeEmailScreen reads all its text from, along with a
 * CommonSharedPreference.
 */
package com.elroren.profile.screen.change_email

import com.elroren.common.base.BaseViewModel
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ChangeEmailViewModel @Inject constructor(
    val localize: Localize,
    val commonSharedPreference: CommonSharedPreference,

    ) : BaseViewModel() {
}
