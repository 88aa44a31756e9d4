/*
 * Gson type token for the String-to-String map that getButtonContentDetail reads.
 */
package com.elroren.core_logic.utils

import com.google.gson.reflect.TypeToken

internal class ButtonMapToken : TypeToken<HashMap<String, String>>()
