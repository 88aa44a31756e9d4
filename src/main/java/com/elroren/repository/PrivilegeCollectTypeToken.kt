/*
 * Subclasses TypeHolder with CommonResponse<AppPrivilegeCollectPayload>, keeping that generic type
 * on the class.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppPrivilegeCollectPayload
import reflect.TypeHolder

class PrivilegeCollectTypeToken : TypeHolder<CommonResponse<AppPrivilegeCollectPayload>>()
