/*
 * Shared view model holding a nullable mode and a type that defaults to EMAIL.
 */
package com.elroren.common.share_viewmodel

import com.elroren.common.base.BaseViewModel
import javax.inject.Inject

class CreatePasswordShardViewModel @Inject constructor() : BaseViewModel() {
    var mode: String? = null
    var type = "EMAIL"
}
