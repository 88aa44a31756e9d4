/*
 * Supplies CommonResponse<AppUpdateNotificationTokenPayload> as a Type for Gson when parsing
 * notification token update replies.
 */
package com.elroren.repository

import reflect.TypeHolder
import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppUpdateNotificationTokenPayload

class UpdateTokenTypeToken: TypeHolder<CommonResponse<AppUpdateNotificationTokenPayload>>() {}
