/*
 * Gson type token for the stored List of AppFetchLanguagePayload.
 */
package com.elroren.core_logic.utils

import com.elroren.model.payload.AppFetchLanguagePayload
import com.google.gson.reflect.TypeToken

internal class LanguageListToken : TypeToken<List<AppFetchLanguagePayload>>()
