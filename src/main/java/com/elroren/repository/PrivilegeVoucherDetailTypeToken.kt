/*
 * Subclasses TypeHolder with CommonResponse<AppFetchPrivilegeVoucherDetailPayload>, so that full
 * nested generic type stays on the class.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppFetchPrivilegeVoucherDetailPayload
import reflect.TypeHolder

class PrivilegeVoucherDetailTypeToken : TypeHolder<CommonResponse<AppFetchPrivilegeVoucherDetailPayload>>()
