/*
 * Subclasses TypeHolder with CommonResponse<AppPrivilegeFetchVoucherPayload>, keeping that full
 * generic type on the class.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppPrivilegeFetchVoucherPayload
import reflect.TypeHolder

class PrivilegeFetchVoucherTypeToken : TypeHolder<CommonResponse<AppPrivilegeFetchVoucherPayload>>()
