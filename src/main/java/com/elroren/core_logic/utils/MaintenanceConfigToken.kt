/*
 * Gson type token for parsing the maintenance entry into AppMaintenanceModel.
 */
package com.elroren.core_logic.utils

import com.elroren.model.app.AppMaintenanceModel
import com.google.gson.reflect.TypeToken

internal class MaintenanceConfigToken : TypeToken<AppMaintenanceModel>()
