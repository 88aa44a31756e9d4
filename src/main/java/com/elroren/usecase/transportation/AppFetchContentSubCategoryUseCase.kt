/*
 * Exposes the remote repository's sub-category lookup as a use case whose result type, set on the
 * base class, is a list of payloads.
 */
package com.elroren.usecase.transportation

import com.elroren.common.base.BaseUseCase
import com.elroren.model.payload.AppFetchContentSubCategoryPayload
import com.elroren.model.request.AppFetchContentSubCategoryRequest
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppFetchContentSubCategoryUseCase @Inject constructor(
    private val repository: RemoteRepository
) : BaseUseCase<AppFetchContentSubCategoryRequest, List<AppFetchContentSubCategoryPayload>>() {
    /**
     * Passes the request through as is, with no filtering of the returned list.
     */
    override suspend fun execute(parameters: AppFetchContentSubCategoryRequest) = repository.appFetchContentSubCategory(parameters)
}
