/*
 * Supplies the injected localization lookup used for home tab titles.
 */
package com.elroren.home.ui.home

import com.elroren.common.base.BaseViewModel
import com.elroren.common.utils.Localize
import javax.inject.Inject

class HomeViewModel @Inject constructor(val localize: Localize): BaseViewModel() {}
