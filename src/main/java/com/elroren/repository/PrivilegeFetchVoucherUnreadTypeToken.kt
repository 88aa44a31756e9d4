/*
 * Subclasses TypeHolder with CommonResponse<AppPrivilegeFetchVoucherUnreadPayload>, so that full
 * nested generic type stays on the class.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppPrivilegeFetchVoucherUnreadPayload
import reflect.TypeHolder

class PrivilegeFetchVoucherUnreadTypeToken : TypeHolder<CommonResponse<AppPrivilegeFetchVoucherUnreadPayload>>()
