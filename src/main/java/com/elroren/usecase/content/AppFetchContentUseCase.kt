/*
 * Requests one page of content for an airport and category, optionally narrowed to a sub-category,
 * and returns the repository's Result unchanged.
 */
package com.elroren.usecase.content

import com.elroren.common.base.Result
import com.elroren.model.payload.AppFetchContentPayload
import com.elroren.model.request.AppFetchContentRequest
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppFetchContentUseCase @Inject constructor(
    private val repository: RemoteRepository
) {
    /**
     * By default this starts at offset 0 with a limit of 10. The request constructor takes
     * subCategoryId before limit and offset, so keep that order when editing the call.
     */
    suspend operator fun invoke(airportIata: String, categoryId: Int, limit: Int = 10, offset: Int = 0, subCategoryId: Int? = null): Result<AppFetchContentPayload> {
        return repository.appFetchContent(AppFetchContentRequest(airportIata, categoryId, subCategoryId, limit, offset))
    }
}
