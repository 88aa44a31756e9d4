/*
 * Gson type token for parsing JSON into a single AppVersionModel.
 */
package com.elroren.core_logic.utils

import com.elroren.model.app.AppVersionModel
import com.google.gson.reflect.TypeToken

internal class AppVersionToken : TypeToken<AppVersionModel>()
