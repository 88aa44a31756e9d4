/*
 * Declares four suspend content lookups, each returning an ApiResult of its payload.
 */
package domain

import network.ApiResult
import com.elroren.model.payload.AppFetchContentCategoryDetailPayload
import com.elroren.model.payload.AppFetchContentDetailPayload
import com.elroren.model.payload.AppFetchContentPayload
import com.elroren.model.payload.AppFetchContentSubCategoryV2Payload
import com.elroren.model.request.AppFetchContentCategoryDetailRequest
import com.elroren.model.request.AppFetchContentRequest
import com.elroren.model.request.AppFetchContentSubCategoryV2Request

/**
 * The calls ContentRemoteRepositoryImpl makes to the app's GraphQL endpoint.
 */
interface ContentRepository {
    /**
     * Returns the sub-categories as a list, so a caller should check for an empty result inside
     * Success.
     */
    suspend fun appFetchContentSubCategoryV2(request: AppFetchContentSubCategoryV2Request): ApiResult<List<AppFetchContentSubCategoryV2Payload>>
    /**
     * Identifies the content by its Int id alone, with no request object.
     */
    suspend fun appFetchContentDetail(contentId: Int): ApiResult<AppFetchContentDetailPayload>
    /**
     * Returns one category detail payload rather than a list.
     */
    suspend fun appFetchContentCategoryDetail(request: AppFetchContentCategoryDetailRequest): ApiResult<AppFetchContentCategoryDetailPayload>
    /**
     * Returns a single AppFetchContentPayload for the request, not a list of items.
     */
    suspend fun appFetchContent(request: AppFetchContentRequest): ApiResult<AppFetchContentPayload>
}
