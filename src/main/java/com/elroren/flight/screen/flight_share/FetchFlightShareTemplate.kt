/*
 * Loads up to 100 share templates for the FlightShareViewModel and writes them into its UI state,
 * or passes failures to the view model's error handling. The caller's scope is used only to emit
 * message events from the handleError callback. The function itself suspends through a fixed
 * half-second delay and then the network call.
 */
package com.elroren.flight.screen.flight_share

import com.elroren.flight.screen.flight_share.component.FlightShareModel
import com.elroren.model.request.AppFetchShareFlightTemplateRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiResult

internal suspend fun FlightShareViewModel.fetchFlightShareTemplate(scope: CoroutineScope) {
    // The spinner appears only on the first load. Once the state is LoadedState, a re-fetch leaves
    // the loading flag off and keeps the current list visible.
    loadingState.value = uiState.value.state !is FlightShareViewModel.FlightShareLoadState.LoadedState
    delay(500)
    val req = AppFetchShareFlightTemplateRequest(
        first = 100,
        offset = 0
    )
    val result = useCase.graphQlService.fetchShareFlightTemplates(req)
    if (result is ApiResult.Success) {
        val data = result.data
        loadingState.value = false
        // A null templateData gives an empty list, so the screen still moves to LoadedState, with
        // no templates.
        val listTemp = data.templateData?.map {
            FlightShareModel.TemplateItem(
                id = it.templateId,
                colorTextContent = it.content?.colorTextContent,
                createdAt = it.createdAt,
                updatedAt = it.updatedAt,
                imageName = it.image?.imageName,
                imageThumbnail = it.image?.imageThumbnail,
                imageUrl = it.image?.imageUrl,
            )
        }?.toMutableList() ?: mutableListOf()
        // The new state takes the previous model through copy and replaces only its templates.
        uiState.update {
            FlightShareViewModel.FlightShareUiState(
                state = FlightShareViewModel.FlightShareLoadState.LoadedState,
                model = it.model.copy(
                    templates = listTemp
                )
            )
        }
    }
    if (result is ApiResult.Error) {
        val err = result.error
        // A cancelled request is skipped, so no message event is emitted for it.
        if (err.throwable !is CancellationException) {
            loadingState.value = false
            handleError(err, RetryUseVoucher(this)) { error ->
                scope.launch {
                    events.emit(
                        FlightShareViewModel.FlightShareEvent.FlightShareEventMessage(
                            error.message
                        )
                    )
                }
            }
        }
    }
}
