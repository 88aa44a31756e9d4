/*
 * A Hilt-injected view model that exposes its Localize, DeepLinkManager and CommonSharedPreference
 * instances as public properties; its body declares nothing else beyond BaseViewModel.
 */
package com.elroren.game.screen.landing

import com.elroren.common.base.BaseViewModel
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.DeepLinkManager
import com.elroren.common.utils.Localize
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class GameLandingViewModel @Inject constructor(
    val localize: Localize,
    val deepLinkManager: DeepLinkManager,
    val commonSharedPreference: CommonSharedPreference,
) : BaseViewModel() {
}
