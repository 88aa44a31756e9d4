/*
 * Retrofit call, run from a coroutine, that sends the given Authorization header and fullDetails
 * query flag to fetch accounts.
 */
package com.dorvomex.sdk.llprivate

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

internal interface AccountListService {

  @GET("accounts")
  suspend fun getAccountList(
    @Header("Authorization")
    authorization: String,
    @Query("fullDetails")
    fullDetails: Boolean,
  ): AccountListResponse
}
