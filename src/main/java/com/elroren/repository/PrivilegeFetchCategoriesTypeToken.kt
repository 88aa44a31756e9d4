/*
 * Subclasses TypeHolder with CommonResponse<AppPrivilegeFetchCategoriesPayload>, keeping that full
 * generic type on the class.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppPrivilegeFetchCategoriesPayload
import reflect.TypeHolder

class PrivilegeFetchCategoriesTypeToken : TypeHolder<CommonResponse<AppPrivilegeFetchCategoriesPayload>>()
