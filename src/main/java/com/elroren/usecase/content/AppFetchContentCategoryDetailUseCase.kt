/*
 * Turns a category id into a detail request for the remote repository and passes back the
 * repository's Result as is.
 */
package com.elroren.usecase.content

import com.elroren.common.base.Result
import com.elroren.model.payload.AppFetchContentCategoryDetailPayload
import com.elroren.model.request.AppFetchContentCategoryDetailRequest
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppFetchContentCategoryDetailUseCase @Inject constructor(
    private val repository: RemoteRepository
) {
    /**
     * Callers invoke the instance like a function, and it must run inside a coroutine.
     */
    suspend operator fun invoke(categoryId: Int): Result<AppFetchContentCategoryDetailPayload> {
        return repository.appFetchContentCategoryDetail(AppFetchContentCategoryDetailRequest(categoryId))
    }
}
