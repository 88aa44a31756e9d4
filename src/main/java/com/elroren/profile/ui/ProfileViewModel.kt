/*
 * Injectable view model with no dependencies, adding nothing to BaseViewModel.
 */
package com.elroren.profile.ui

import com.elroren.common.base.BaseViewModel
import javax.inject.Inject

class ProfileViewModel @Inject constructor() : BaseViewModel()
