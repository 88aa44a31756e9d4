/*
 * Subclasses TypeHolder with CommonResponse<AppFetchPrivilegeDetailPayload>, keeping that full
 * generic type on the class.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppFetchPrivilegeDetailPayload
import reflect.TypeHolder

class PrivilegeDetailTypeToken : TypeHolder<CommonResponse<AppFetchPrivilegeDetailPayload>>()
