/*
 * Forwards a category id and an airport site string to the remote repository as one sub-category
 * request.
 */
package com.elroren.usecase.content

import com.elroren.model.request.AppFetchContentSubCategoryV2Request
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppFetchContentSubCategoryV2UseCase @Inject constructor(
    private val repository: RemoteRepository
) {
    /**
     * No return type is declared, so this follows whatever the repository method returns.
     */
    suspend operator fun invoke(categoryId: Int, airportSite: String) = repository.appFetchContentSubCategoryV2(AppFetchContentSubCategoryV2Request(categoryId, airportSite))
}
