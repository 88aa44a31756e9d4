/*
 * Hilt-injected view model extending BaseViewModel that exposes its injected Localize and declares
 * no state or methods of its own.
 */
package com.elroren.privilege.screen.voucher

import com.elroren.common.base.BaseViewModel
import com.elroren.common.utils.Localize
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PrivilegeVoucherViewModel @Inject constructor(
    val localize: Localize,
): BaseViewModel() {

}
