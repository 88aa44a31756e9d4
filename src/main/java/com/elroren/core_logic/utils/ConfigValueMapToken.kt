/*
 * Gson type token for the String-to-String config map read by getConfigValue.
 */
package com.elroren.core_logic.utils

import com.google.gson.reflect.TypeToken

internal class ConfigValueMapToken : TypeToken<HashMap<String, String>>()
