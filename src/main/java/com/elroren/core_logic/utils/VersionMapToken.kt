/*
 * Gson type token for the String-to-String map read when fetching the app_version entry.
 */
package com.elroren.core_logic.utils

import com.google.gson.reflect.TypeToken

internal class VersionMapToken : TypeToken<HashMap<String, String>>()
