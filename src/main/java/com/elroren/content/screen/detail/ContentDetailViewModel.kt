/*
 * Loads the detail of one content item and turns it into screen state. On construction the view
 * model reads the route argument, waits briefly, then calls the fetch use case. It maps the
 * payload into ContentDetailUiState.Success: missing fields get defaults, and a JSON string of
 * locations is parsed with Gson into locations that each carry an address line, today's opening
 * status and a full weekly schedule. Failures not caused by cancellation go to the base class
 * error handling, with a callback that sets the Error state. The state flow starts as Loading and
 * is written only from the single coroutine launched at init.
 */
package com.elroren.content.screen.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.elroren.core_logic.base.BaseViewModel
import com.elroren.model.payload.AppFetchContentDetailPayload
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elroren.core_ui.localization.LocalizedStringProvider
import com.elroren.common.utils.WebViewManager
import com.elroren.common.utils.DeepLinkManager
import navigation.ContentRoute
import usecase.FetchContentDetailUseCase
import result.ApiResult
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * State holder for one content detail screen, keyed by the id carried in the navigation route. The
 * webViewManager and deepLinkManager parameters are plain constructor parameters, not stored
 * properties, so they are not reachable after construction.
 */
class ContentDetailViewModel(
    savedStateHandle: SavedStateHandle,

    private val localize: LocalizedStringProvider,

    private val appFetchContentDetailUseCase: FetchContentDetailUseCase,

    webViewManager: WebViewManager,
    deepLinkManager: DeepLinkManager
) : BaseViewModel() {

    // region private parameters
    private val navArgs = savedStateHandle.toRoute<ContentRoute.ContentDetailNavArgs>()
    // endregion

    // region UI state
    private val _uiState: MutableStateFlow<ContentDetailUiState> = MutableStateFlow(
        value = ContentDetailUiState.Loading
    )
    /**
     * Read-only view of the mutable state, so only this class can change it. It begins as Loading
     * and is replaced by Success or Error after the single fetch.
     */
    val uiState: StateFlow<ContentDetailUiState>
        get() = _uiState
    // endregion

    // region use case
    private fun fetchContentDetail() {
        // Runs in viewModelScope, so the delay and the request are cancelled when the view model
        // is cleared.
        viewModelScope.launch {
            // Suspends for 200 ms before the request is made. During this time the state stays
            // Loading.
            delay(timeMillis = 200)

            // The content id comes from the route that was restored from SavedStateHandle when the
            // class was constructed.
            val result = appFetchContentDetailUseCase.invoke(contentId = navArgs.id)

            // Only a Success result builds UI state. A result that is neither Success nor Failure
            // leaves the state as Loading.
            if (result is ApiResult.Success) {
                // The title falls back to "-" when the payload has none. Every other text field
                // falls back to an empty string, and every list falls back to an empty list.
                var contentTitle: String = "-"
                var galleryUrl: String = String()
                var emails: List<String> = emptyList()
                var websites: List<String> = emptyList()
                var description: String = String()
                result.data.contentTitle?.let {
                    contentTitle = it
                }
                result.data.contentImageUrl?.let {
                    galleryUrl = it
                }
                // An empty location payload parses to null, so it falls back to no locations
                val locations: List<ContentDetailUiState.Success.Location> =
                    Gson().fromJson<List<AppFetchContentDetailPayload.ContentLocationDetail>>(
                        result.data.contentLocationDetail ?: String(),
                        object : TypeToken<List<AppFetchContentDetailPayload.ContentLocationDetail>>() {}.type
                        )
                    .orEmpty()
                    .map { location ->
                        val id = location.id ?: 0
                        // A missing location id becomes 0, so several locations without ids would
                        // all share the id 0.
                        val name: String = location.locationName ?: String()
                        var address: String

                        // Builds the address from up to four optional parts, in a fixed order.
                        mutableListOf<String?>()
                            .apply {
                                // Parts that are null or empty are skipped, and only the terminal
                                // is added without a label. For example, terminal "T1", an empty
                                // floor, zone "B" and a null area give "T1 , Zone: B". If every
                                // part is skipped, the address is an empty string.
                                location.terminal?.takeIf { it.isNotEmpty() }?.let { add(it) }
                                location.floor?.takeIf { it.isNotEmpty() }?.let { add("Floor: $it") }
                                location.zone?.takeIf { it.isNotEmpty() }?.let { add("Zone: $it") }
                                location.area?.takeIf { it.isNotEmpty() }?.let { add("Area: $it") }
                            }
                            .joinToString(" , ").also {
                                // Each code path assigns address exactly once, here, so the Kotlin
                                // compiler accepts it as definitely assigned before it is used
                                // below.
                                address = it
                            }

                        // The map link is passed through unchanged and may be null.
                        val googleMapUrl: String? = location.googleMap

                        val openingStatus: ContentDetailUiState.Success.Location.OpeningStatus
                        val workingHours: Map<String, ContentDetailUiState.Success.Location.OpeningStatus>
                        val phoneNumbers: List<String>

                        // Day keys are capitalized English day names, e.g. "Monday"
                        LocalDate.now()
                            .dayOfWeek.name
                            .lowercase()
                            .replaceFirstChar { it.uppercase() }
                            .run {
                                // The key is today's day name on the device clock and default time
                                // zone, for example "Monday". It must match the keys in the
                                // payload's day maps exactly.
                                var isAllDay = location.allDay?.get(key = this)
                                var isClose = location.close?.get(key = this)
                                var open = location.openTime?.get(key = this)
                                var close = location.closeTime?.get(key = this)

                                // All-day wins over closed. If neither flag is true for today, the
                                // status becomes Hours, with empty strings for any missing open or
                                // close time. A location marked both all-day and closed therefore
                                // shows AllDay.
                                when {
                                    isAllDay == true -> ContentDetailUiState.Success.Location.OpeningStatus.AllDay
                                    isClose == true -> ContentDetailUiState.Success.Location.OpeningStatus.Closed
                                    else -> ContentDetailUiState.Success.Location.OpeningStatus.Hours(
                                        openAtValue = open ?: String(),
                                        closeAtValue = close ?: String()
                                    )
                                }.run {
                                    openingStatus = this
                                }

                                // Uses the same precedence as today's status, once for each of the
                                // seven days. Because this map is the last expression of the run
                                // block, it becomes that block's result.
                                mapOf(
                                    "Monday" to (
                                            location.allDay?.get("Monday").takeIf { it == true }
                                                ?.let { ContentDetailUiState.Success.Location.OpeningStatus.AllDay }
                                                ?: location.close?.get("Monday").takeIf { it == true }
                                                    ?.let { ContentDetailUiState.Success.Location.OpeningStatus.Closed }
                                                ?: ContentDetailUiState.Success.Location.OpeningStatus.Hours(
                                                    openAtValue = location.openTime?.get("Monday")
                                                        ?: String(),
                                                    closeAtValue = location.closeTime?.get("Monday")
                                                        ?: String())
                                            ),
                                    "Tuesday" to (
                                            location.allDay?.get("Tuesday").takeIf { it == true }
                                                ?.let { ContentDetailUiState.Success.Location.OpeningStatus.AllDay }
                                                ?: location.close?.get("Tuesday").takeIf { it == true }
                                                    ?.let { ContentDetailUiState.Success.Location.OpeningStatus.Closed }
                                                ?: ContentDetailUiState.Success.Location.OpeningStatus.Hours(
                                                    openAtValue = location.openTime?.get("Tuesday")
                                                        ?: String(),
                                                    closeAtValue = location.closeTime?.get("Tuesday")
                                                        ?: String())
                                            ),
                                    "Wednesday" to (
                                            location.allDay?.get("Wednesday").takeIf { it == true }
                                                ?.let { ContentDetailUiState.Success.Location.OpeningStatus.AllDay }
                                                ?: location.close?.get("Wednesday").takeIf { it == true }
                                                    ?.let { ContentDetailUiState.Success.Location.OpeningStatus.Closed }
                                                ?: ContentDetailUiState.Success.Location.OpeningStatus.Hours(
                                                    openAtValue = location.openTime?.get("Wednesday")
                                                        ?: String(),
                                                    closeAtValue = location.closeTime?.get("Wednesday")
                                                        ?: String())
                                            ),
                                    "Thursday" to (
                                            location.allDay?.get("Thursday").takeIf { it == true }
                                                ?.let { ContentDetailUiState.Success.Location.OpeningStatus.AllDay }
                                                ?: location.close?.get("Thursday").takeIf { it == true }
                                                    ?.let { ContentDetailUiState.Success.Location.OpeningStatus.Closed }
                                                ?: ContentDetailUiState.Success.Location.OpeningStatus.Hours(
                                                    openAtValue = location.openTime?.get("Thursday")
                                                        ?: String(),
                                                    closeAtValue = location.closeTime?.get("Thursday")
                                                        ?: String())
                                            ),
                                    "Friday" to (
                                            location.allDay?.get("Friday").takeIf { it == true }
                                                ?.let { ContentDetailUiState.Success.Location.OpeningStatus.AllDay }
                                                ?: location.close?.get("Friday").takeIf { it == true }
                                                    ?.let { ContentDetailUiState.Success.Location.OpeningStatus.Closed }
                                                ?: ContentDetailUiState.Success.Location.OpeningStatus.Hours(
                                                    openAtValue = location.openTime?.get("Friday")
                                                        ?: String(),
                                                    closeAtValue = location.closeTime?.get("Friday")
                                                        ?: String())
                                            ),
                                    "Saturday" to (
                                            location.allDay?.get("Saturday").takeIf { it == true }
                                                ?.let { ContentDetailUiState.Success.Location.OpeningStatus.AllDay }
                                                ?: location.close?.get("Saturday").takeIf { it == true }
                                                    ?.let { ContentDetailUiState.Success.Location.OpeningStatus.Closed }
                                                ?: ContentDetailUiState.Success.Location.OpeningStatus.Hours(
                                                    openAtValue = location.openTime?.get("Saturday")
                                                        ?: String(),
                                                    closeAtValue = location.closeTime?.get("Saturday")
                                                        ?: String())
                                            ),
                                    "Sunday" to (
                                            location.allDay?.get("Sunday").takeIf { it == true }
                                                ?.let { ContentDetailUiState.Success.Location.OpeningStatus.AllDay }
                                                ?: location.close?.get("Sunday").takeIf { it == true }
                                                    ?.let { ContentDetailUiState.Success.Location.OpeningStatus.Closed }
                                                ?: ContentDetailUiState.Success.Location.OpeningStatus.Hours(
                                                    openAtValue = location.openTime?.get("Sunday")
                                                        ?: String(),
                                                    closeAtValue = location.closeTime?.get("Sunday")
                                                        ?: String())
                                            )
                                )
                            }.run {
                                // Receives the weekly map that the enclosing run block returned,
                                // so workingHours is assigned exactly once.
                                workingHours = this
                            }

                        // Each phone entry is joined as prefix followed directly by number, with
                        // no separator. For example, prefix "+1" and number "5550100" give
                        // "+15550100". A null phone list gives no numbers.
                        location.phone.let {
                            phoneNumbers = it?.map {
                                "${it.prefix}${it.number}"
                            } ?: emptyList()
                        }

                        // One UI location is built for each parsed payload entry, in payload
                        // order.
                        ContentDetailUiState.Success.Location(
                            id = id,
                            name = name,
                            address = address,
                            googleMapUrl = googleMapUrl,
                            openingStatus = openingStatus,
                            workingHours = workingHours,
                            phoneNumbers = phoneNumbers
                        )
                    }

                // Null email entries become empty strings rather than being dropped, so the list
                // keeps the payload's length. A null list leaves emails empty.
                result.data.contentEmail?.map { it ?: String() }
                    ?.let {
                        emails = it
                    }

                // Website entries follow the same rule as emails: null entries become empty
                // strings and a null list gives an empty list.
                result.data.contentWebsite?.map { it ?: String() }
                    ?.let {
                        websites = it
                    }

                result.data.contentDescription?.let {
                    description = it
                }

                // The whole Success state is published in one assignment, after every field has
                // been resolved, so collectors never see a partly built state.
                _uiState.value = ContentDetailUiState.Success(
                    title = contentTitle,
                    galleryUrl = galleryUrl,
                    locations = locations,
                    emails = emails,
                    websites = websites,
                    description = description
                )
            }

            // This branch is checked separately from the Success branch above, and at most one of
            // the two can match a given result.
            if (result is ApiResult.Failure) {
                // A failure whose cause is a cancellation is ignored, so the state is not changed
                // to Error. On the JVM, the coroutines CancellationException is this same class.
                if (result.error.cause !is CancellationException) {
                    handleError(
                        error = result.error,
                        createNavigateEvent = {

                        }
                    ) { error ->
                        _uiState.value = ContentDetailUiState.Error(value = error.message)
                    }
                }
            }
        }
    }
    // endregion

    // region lifecycles
    init {
        // The fetch starts once, when the view model is created. This class has no other call that
        // fetches again.
        fetchContentDetail()
    }
    // endregion
}
