/*
 * Subclasses TypeHolder with CommonResponse<AppFetchPrivilegePayload>, keeping that generic type
 * on the class.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppFetchPrivilegePayload
import reflect.TypeHolder

class PrivilegeTypeToken : TypeHolder<CommonResponse<AppFetchPrivilegePayload>>()
