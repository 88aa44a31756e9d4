/*
 * Provides the launcher screen's localize value through Hilt and builds header maps from a token.
 */
package com.elroren.game.screen.luncher

import com.elroren.common.base.BaseViewModel
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.HashMap
import javax.inject.Inject

@HiltViewModel
class GameLauncherViewModel @Inject constructor(
    val commonSharedPreference: CommonSharedPreference,
    val localize: Localize
) : BaseViewModel() {
    /**
     * Each call returns a new map with the single key customer_token; an empty token is stored
     * unchanged.
     */
    fun getHeader(token: String): HashMap<String, String> {
        val map = hashMapOf<String, String>()
        map["customer_token"] = token
        return map
    }
}
