/*
 * Gson type token for parsing the wifi_configuration entry into WifiConfigModel.
 */
package com.elroren.core_logic.utils

import com.elroren.model.app.WifiConfigModel
import com.google.gson.reflect.TypeToken

internal class WifiConfigToken : TypeToken<WifiConfigModel>()
