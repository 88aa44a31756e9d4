/*
 * Turns each triple of support-layout, consent and profile results into MeViewModel state. When
 * all three are Success, it stores the profile in shared preferences and replaces the content with
 * a SuccessState. Otherwise the first Failure, checked in the order support, about, profile, goes
 * to handleError with a retry that calls fetchMeContent again and a callback that emits
 * ApiErrorEvent. Results that are null or neither Success nor Failure match no branch and leave
 * the state unchanged.
 */
package com.elroren.profile.screen.me

import com.elroren.model.enum_model.ConsentTypeEnum
import com.elroren.model.payload.AppFetchConsentPayload
import com.elroren.model.payload.AppFetchSupportLayoutPayload
import com.elroren.model.payload.ProfilePayload
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import network.ApiResult
import com.elroren.resource.R.drawable as DrawableResources

class UiStateCollector(private val model: MeViewModel) :
    FlowCollector<Triple<ApiResult<List<AppFetchSupportLayoutPayload>?>?, ApiResult<List<AppFetchConsentPayload>?>?, ApiResult<ProfilePayload?>?>> {
    override suspend fun emit(value: Triple<ApiResult<List<AppFetchSupportLayoutPayload>?>?, ApiResult<List<AppFetchConsentPayload>?>?, ApiResult<ProfilePayload?>?>) {
        val (supportResult, aboutResult, profileResult) = value
        when {
            supportResult is ApiResult.Success && aboutResult is ApiResult.Success && profileResult is ApiResult.Success -> {
                // The profile is saved to preferences before the screen state is replaced.
                model.commonSharedPreference.setUserProfile(profileResult.data)
                model.uiStateFlow.update {
                    it.copy(
                        uiState = MeViewModel.ContentState.SuccessState(
                            profileData = profileResult.data,
                            supportData = supportResult.data?.filter { supportPayload -> supportPayload.userSupportActive == true }.orEmpty().toMutableList(),
                            aboutData = buildList {
                                // Uses only the first consent payload whose type matches
                                // TERM_AND_CONDITION. The privacy item is added before the terms
                                // item, and each is added only if a variable with that exact key
                                // exists, so aboutData holds zero to two items; for example, a
                                // payload with only "{terms}" yields a single terms item.
                                aboutResult.data?.find { consentPayload ->
                                    consentPayload.consentType == ConsentTypeEnum.TERM_AND_CONDITION.type
                                }?.let { payload ->
                                    payload.consentVariable?.find { variablePayload ->
                                        variablePayload.key == "{privacy}"
                                    }?.let { variable ->
                                        add(
                                            MeViewModel.ConsentItem(
                                                icon = DrawableResources.ic_privacy_policy,
                                                variable = variable
                                            )
                                        )
                                    }
                                    payload.consentVariable?.find { variablePayload ->
                                        variablePayload.key == "{terms}"
                                    }?.let { variable ->
                                        add(
                                            MeViewModel.ConsentItem(
                                                icon = DrawableResources.ic_term_conditions,
                                                variable = variable
                                            )
                                        )
                                    }
                                }
                            }
                        )
                    )
                }
            }

            // Branches are checked in order: with support Success and both about and profile
            // Failure, only the about error is handled and the profile failure is not reported.
            supportResult is ApiResult.Failure -> {
                // The retry lambda restarts the whole fetch, so all three results are requested
                // again.
                model.handleError(supportResult.error, { model.fetchMeContent() }) { error ->
                    model.eventFlow.emit(
                        MeViewModel.MeEvent.ApiErrorEvent(
                            requestId = error.requestId
                        )
                    )
                }
            }

            aboutResult is ApiResult.Failure -> {
                model.handleError(aboutResult.error, { model.fetchMeContent() }) { error ->
                    model.eventFlow.emit(
                        MeViewModel.MeEvent.ApiErrorEvent(
                            requestId = error.requestId
                        )
                    )
                }
            }

            profileResult is ApiResult.Failure -> {
                model.handleError(profileResult.error, { model.fetchMeContent() }) { error ->
                    model.eventFlow.emit(
                        MeViewModel.MeEvent.ApiErrorEvent(
                            requestId = error.requestId
                        )
                    )
                }
            }
        }
    }
}
