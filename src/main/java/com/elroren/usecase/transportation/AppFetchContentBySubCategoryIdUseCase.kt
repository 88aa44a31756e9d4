/*
 * Wraps the remote repository's fetch of content for one sub-category as a use case typed by the
 * shared base class.
 */
package com.elroren.usecase.transportation

import com.elroren.common.base.BaseUseCase
import com.elroren.model.payload.AppFetchContentBySubCategoryIdPayload
import com.elroren.model.request.AppFetchContentBySubCategoryIdRequest
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppFetchContentBySubCategoryIdUseCase @Inject constructor(
        private val repository: RemoteRepository
) : BaseUseCase<AppFetchContentBySubCategoryIdRequest, AppFetchContentBySubCategoryIdPayload>() {
    /**
     * Forwards the request unchanged, adding no mapping or checks of its own.
     */
    override suspend fun execute(parameters: AppFetchContentBySubCategoryIdRequest) = repository.appFetchContentBySubCategoryId(parameters)
}
