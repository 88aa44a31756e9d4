/*
 * Gson type token for the String-to-String map read when fetching the wifi_configuration entry.
 */
package com.elroren.core_logic.utils

import com.google.gson.reflect.TypeToken

internal class WifiMapToken : TypeToken<HashMap<String, String>>()
