/*
 * Bundles three remote fetches (support layout, consent and profile) into one flow for a caller
 * that needs all three. invoke wraps each use case's execute call in a cold flow that emits once,
 * then hands the three flows to combine, so each part keeps its own Result.
 */
package com.elroren.usecase.me

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.common.base.combine
import com.elroren.model.payload.AppFetchConsentPayload
import com.elroren.model.payload.AppFetchSupportLayoutPayload
import com.elroren.model.payload.ProfilePayload
import com.elroren.usecase.AppFetchConsentUseCase
import com.elroren.usecase.AppFetchProfileUseCase
import com.elroren.usecase.AppFetchSupportLayoutUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AppFetchMeUseCase @Inject constructor(
    private val appFetchProfileUseCase: AppFetchProfileUseCase,
    private val appFetchSupportLayoutUseCase: AppFetchSupportLayoutUseCase,
    private val appFetchConsentUseCase: AppFetchConsentUseCase,
) : BaseUseCase<Unit, Triple<Result<List<AppFetchSupportLayoutPayload>>, Result<List<AppFetchConsentPayload>>, Result<ProfilePayload>>?>() {
    override suspend fun execute(parameters: Unit): Result<Triple<Result<List<AppFetchSupportLayoutPayload>>, Result<List<AppFetchConsentPayload>>, Result<ProfilePayload>>?> {
        return Result.Success(null)
    }

    operator fun invoke(): Flow<Triple<Result<List<AppFetchSupportLayoutPayload>>, Result<List<AppFetchConsentPayload>>, Result<ProfilePayload>>> {
        // Each flow block calls execute only when the returned flow is collected, so calling
        // invoke alone starts no fetch.
        val flowSupportLayout = flow { emit(appFetchSupportLayoutUseCase.execute(Unit)) }
        val flowConsent = flow { emit(appFetchConsentUseCase.execute(Unit)) }
        val flowMe = flow { emit(appFetchProfileUseCase.execute(Unit)) }
        // The flow1, flow2 and flow3 arguments must stay in the order support layout, consent,
        // profile to match the positions of the returned Triple.
        return combine(flow1 = flowSupportLayout, flow2 = flowConsent, flow3 = flowMe)
    }
}
