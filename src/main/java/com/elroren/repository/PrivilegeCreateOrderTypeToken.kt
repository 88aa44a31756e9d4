/*
 * Subclasses TypeHolder with CommonResponse<AppPrivilegeCreateOrderPayload>, keeping that full
 * generic type on the class.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppPrivilegeCreateOrderPayload
import reflect.TypeHolder

class PrivilegeCreateOrderTypeToken : TypeHolder<CommonResponse<AppPrivilegeCreateOrderPayload>>()
