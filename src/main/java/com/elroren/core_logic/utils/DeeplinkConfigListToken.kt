/*
 * Gson type token for parsing the deeplink_config entry into a List of DeeplinkConfigModel.
 */
package com.elroren.core_logic.utils

import com.elroren.model.app.DeeplinkConfigModel
import com.google.gson.reflect.TypeToken

internal class DeeplinkConfigListToken : TypeToken<List<DeeplinkConfigModel>>()
