/*
 * Subclasses TypeHolder with CommonResponse<AppPrivilegeUseVoucherPayload>, keeping that full
 * generic type on the class.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppPrivilegeUseVoucherPayload
import reflect.TypeHolder

class PrivilegeUseVoucherTypeToken : TypeHolder<CommonResponse<AppPrivilegeUseVoucherPayload>>()
