/*
 * Gson type token for the String-to-String config map read in getMaintenanceConfig.
 */
package com.elroren.core_logic.utils

import com.google.gson.reflect.TypeToken

internal class ConfigMapToken : TypeToken<HashMap<String, String>>()
