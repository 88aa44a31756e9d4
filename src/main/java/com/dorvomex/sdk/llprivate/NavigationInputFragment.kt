/*
 * Runs the route-entry screen: a reorderable list of location fields (origin, stops, destination),
 * a separate add-stop field, and lists of search suggestions and recent searches under them.
 * Typing in a field makes the text watcher dispatch a proximity search to the view model shared
 * with the parent fragment; the observers in initUIObservers react to the resulting state flags by
 * filling the lists, and then dispatch the matching Finish action. Choosing a result goes through
 * setLocationAtPosition, which updates the adapter, publishes the whole location list and may
 * start a route calculation. Which field is being edited is kept in
 * navigationInputViewModel.focussedLocationEditTextIndex, where 999 means the add-stop field.
 * onViewCreated must run initViewIDs first, because every other init step reads the lateinit views
 * it assigns.
 */
package com.dorvomex.sdk.llprivate

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprivate.multipoint.LLMultiPointHelperCallback
import com.dorvomex.sdk.llprivate.multipoint.LLMultiPointRouteAdapter
import com.dorvomex.sdk.llprivate.multipoint.OnDragListener
import java.util.ArrayList

class NavigationInputFragment : Fragment(), LLUIObserver, OnDragListener {
    /**
     * Scoped to the parent fragment, so this fragment and any other child of the same parent share
     * one LLViewModel and one state.
     */
    private val llViewModel: LLViewModel by viewModels({ requireParentFragment() })
    /**
     * Holds focussedLocationEditTextIndex, the index every handler here uses to decide which
     * location an edit, a result tap or an IME action applies to.
     */
    internal val navigationInputViewModel: NavigationInputViewModel by viewModels()
    /**
     * One listener instance is given to both result adapters, so taps on suggestions and on recent
     * searches are handled the same way.
     */
    private val searchResultPOIClickListener = SearchResultPOIClickListener(this)

    private lateinit var llNavigationInputFragmentContainerLayout: ConstraintLayout
    private lateinit var llNavigationInputDestinationFields: ConstraintLayout
    private lateinit var llNavigationInputNoResultsFound: View

    private lateinit var llRelevantToMeLabel: View
    private lateinit var llNavigationRelevantToMe: ViewGroup
    private lateinit var llRelevantToMeLabel_llSearchResultSectionHeaderTopDivider: View
    private lateinit var llRelevantToMeLabel_llSearchResultSectionHeaderBackground: View
    private lateinit var llRelevantToMeLabel_llSearchResultSectionHeaderBottomDivider: View
    private lateinit var llRelevantToMeLabel_llSearchResultSectionHeaderTextView: TextView
    private lateinit var llNavigationRelevantToMeCurrentLocation: View
    private lateinit var llSearchSuggestionTextView: TextView
    private lateinit var llNavigationRecentSearchesRecyclerView: RecyclerView
    private lateinit var llNavigationSuggestedLocationsRecyclerView: RecyclerView

    private lateinit var llLoadingDirectionsAnimationView: ImageView
    private lateinit var llLoadingDirectionsAnimationViewBackground: View
    private lateinit var loadingDirectionsAnimationDrawable: AnimationDrawable

    private lateinit var llDirectionsSummaryButton: Button

    private lateinit var llNavigationBottomSpacer: View

    private lateinit var llUITheme: LLUITheme

    lateinit var multipointAdapter: LLMultiPointRouteAdapter
    private lateinit var multipointRecyclerView: RecyclerView
    private lateinit var llAddStopEditTextView: EditText

    /**
     * Null until initViewIDs attaches it to the location list, and onStartDrag uses it only
     * through a safe call.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Set to true whenever a location is set or the list is reordered, and reset to false when
     * calculateNavPath dispatches a calculation. Together with automaticallyGetDirections it
     * decides whether reaching a complete list starts a route request on its own or only reveals
     * the button.
     */
    private var locationsChangedSinceLastRoute = false

    /**
     * Reads the theme with !!, so the state must already hold a theme before this runs. It runs
     * both from the theme observer and after every layout of the location list.
     */
    private fun applyLLUITheme() {
        llUITheme = llState().llUITheme!!
        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, requireView())
        applyLLUIThemeToViewBackgroundColor(llUITheme.widgetBackground, llNavigationInputDestinationFields)
        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llNavigationBottomSpacer)
        applyLLUIThemeToTextView(llUITheme.h2Regular, llUITheme.globalPrimaryText, llAddStopEditTextView)
        applyLLUIThemeToSearchResultSectionHeader(llUITheme, llRelevantToMeLabel_llSearchResultSectionHeaderTopDivider, llRelevantToMeLabel_llSearchResultSectionHeaderBackground, llRelevantToMeLabel_llSearchResultSectionHeaderTextView, llRelevantToMeLabel_llSearchResultSectionHeaderBottomDivider)
        applyLLUIThemeToNavigationGetDirectionsButton(llUITheme, llDirectionsSummaryButton, true)
        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llLoadingDirectionsAnimationViewBackground)
        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llNavigationInputNoResultsFound)

        // Only rows whose view holder is currently laid out return an EditText, so rows bound
        // later are themed on the next layout pass through the listener added in initViewIDs.
        multipointAdapter.locations.forEachIndexed { index, llLocation ->
            getFocussedLocationEditText(index)?.let {
                applyLLUIThemeToTextView(llUITheme.h2Regular, llUITheme.globalPrimaryText, it)
            }
        }
    }

    /**
     * Handles only the Search and Done keyboard actions, which then return true and are consumed
     * even when there is nothing to pick; any other action returns false and falls through to
     * default handling.
     */
    private fun createEditTextActionListener() : TextView.OnEditorActionListener {
        return TextView.OnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                val llLocationListRecyclerView = llNavigationSuggestedLocationsRecyclerView
                val searchResultsAdapter = llLocationListRecyclerView.adapter as SearchResultsAdapter
                val searchResults = searchResultsAdapter.dataItems
                // Takes the top suggestion only if it is a POI. For example, if the suggestion
                // list starts with a POI, pressing Search fills the focused field with it, while
                // an empty list leaves the field unchanged.
                if (searchResults != null && searchResults.size >= 1) {
                    val searchResultFirst = searchResults.first()
                    if (searchResultFirst is SearchResultPOI) {
                        setLocationAtPosition(searchResultFirst.poi, navigationInputViewModel.focussedLocationEditTextIndex)
                    }
                }
                true
            } else {
                false
            }
        }
    }

    /**
     * Shared by every row field (through the adapter) and by the add-stop field, so it acts on
     * whichever field is focused, not on the field that raised the event.
     */
    private fun createEditTextChangeWatcher() : LLFaultTolerantTextWatcher {
        return LLFaultTolerantTextWatcher({ editable: Editable? ->
            val locationList = multipointAdapter.locations
            val isAddStopEditTextView = navigationInputViewModel.focussedLocationEditTextIndex == 999
            // For a row field the focused index must be a valid position in locations, otherwise
            // this lookup throws.
            val currentLocation = if (!isAddStopEditTextView) locationList[navigationInputViewModel.focussedLocationEditTextIndex] else null

            // Three outcomes: a blank field restores that position's placeholder and switches back
            // to recent searches; the text matching the current-location label fills in the
            // current location; any other text starts a search.
            if (editable.isNullOrBlank()) {
                // Field cleared: put the placeholder back
                if (!isAddStopEditTextView) {
                    val placeholderLocation = createPlaceholderLocationForPosition(navigationInputViewModel.focussedLocationEditTextIndex)
                    multipointAdapter.setLocationAtPosition(placeholderLocation, navigationInputViewModel.focussedLocationEditTextIndex)
                    // RecyclerView rejects change notifications while it is computing a layout, so
                    // the notification is skipped in that case.
                    if (!multipointRecyclerView.isComputingLayout) {
                        multipointAdapter.notifyDataSetChanged()
                    }
                }
                updateNoResultsFoundVisibility(false)
                hideSuggestedLocationsRecyclerView()
                maybeShowRecentSearches()
            } else {
                hideRecentSearches()
                // The label comparison ignores case. The branch runs only when the state has a
                // current location, and it does nothing if one is already in the list.
                if (llState().currentLocation != null && editable.toString().equals(getString(R.string.ll_current_location), true)) {
                    multipointAdapter.locations.forEach {
                        if (it is CurrentLocation) {
                            return@LLFaultTolerantTextWatcher //do not display CurrentLocation again
                        }
                    }
                    setLocationAtPosition(llState().currentLocation as LLLocation, navigationInputViewModel.focussedLocationEditTextIndex)
                } else if (llState().currentLocation != null && currentLocation != null && currentLocation is CurrentLocation) {
                    //Currently is CurrentLocation and typing something else
                    val placeholderLocation = createPlaceholderLocationForPosition(navigationInputViewModel.focussedLocationEditTextIndex)
                    // Writes straight into the adapter's list with no notification and starts no
                    // search for this keystroke; later keystrokes reach the normal search branch
                    // once the slot is a placeholder.
                    multipointAdapter.locations[navigationInputViewModel.focussedLocationEditTextIndex] = placeholderLocation
                } else {
                    //Do normal behavior
                    val proximitySearchQuery = ProximitySearchQuery(
                            editable.toString(),
                            null,
                            llViewModel.mapboxCenter,
                            llViewModel.renderedOrdinal,
                            llState().currentLocation,
                            false,
                            locale(requireContext()),
                            "typing",
                            true,
                            false
                    )
                    val actionProximitySearchStart = LLAction.ProximitySearchStart(proximitySearchQuery)
                    llViewModel.dispatchAction(actionProximitySearchStart)
                }
            }
        }, null, null)
    }

    /**
     * Picks the placeholder hint from the position, matching getInitialLocations: index 0 gets the
     * "from" hint, the last index gets "to", and a middle stop gets an empty hint. For a 3-item
     * list, index 1 gets "". If the fragment has no context, the hint falls back to "".
     */
    private fun createPlaceholderLocationForPosition(position: Int):LLLocation {
        if (position == 0) { //see getInitialLocations
            return createPlaceholderLocation(context?.getString(R.string.ll_directions_from) ?: "", true)
        } else if (position == multipointAdapter.locations.size - 1) { //see getInitialLocations
            return createPlaceholderLocation(context?.getString(R.string.ll_directions_to) ?: "", true)
        } else {
            return createPlaceholderLocation("", true)
        }
    }

    /**
     * Called by the adapter after a field is cleared; it republishes the list and recomputes
     * whether the Get Directions button may show.
     */
    private fun locationCleared(removedIndex:Int) {
        llViewModel.dispatchAction(LLAction.SetMultipointLocationList(multipointAdapter.locations))
        // When the cleared index is 2 or higher, focus moves to the add-stop field, so the next
        // typing applies to index 999 and not to an index that may no longer exist.
        if (removedIndex >= 2) {
            navigationInputViewModel.focussedLocationEditTextIndex = 999
        }
        llDirectionsSummaryButton.visibility = if (isReadyToShowDirectionsSummaryButton(llState())) View.VISIBLE else View.GONE
    }

    /**
     * After a reorder, a placeholder's hint may not fit its new position. For example, the "from"
     * placeholder dragged from index 0 to the last of 3 slots is re-hinted "to", and one dragged
     * into the middle gets an empty hint.
     */
    override fun onEndSuccessfulDrag() {
        locationsChangedSinceLastRoute = true

        // iterate through the multipointAdapter.locations to see if there are placeholders,
        // if so, reset the hint in these placeholders to the correct values.
        multipointAdapter.locations.forEachIndexed { index, location ->
            if (location.isPlaceholder) {
                var hintString: String?
                if (location.isPlaceholder && index == 0) {
                    hintString = context?.getString(R.string.ll_directions_from)
                } else if (location.isPlaceholder && index == multipointAdapter.locations.size - 1) {
                    hintString = context?.getString(R.string.ll_directions_to)
                } else {
                    hintString = ""
                }
                location.textInputHint = hintString ?: ""
            }
        }

        maybeCalculateNavPathAndShowDirectionsSummaryButton() // Get Directions button (directions summary)
    }

    /**
     * Besides looking up views, this creates the multipoint adapter with this fragment's watcher,
     * action and focus listeners and the clear callback, and attaches the drag helper. It must run
     * before any code that touches multipointAdapter or the lateinit views.
     */
    private fun initViewIDs() {
        llNavigationInputFragmentContainerLayout = requireView().findViewById(R.id.llNavigationInputFragmentContainerLayout)
        llDirectionsSummaryButton = requireView().findViewById(R.id.llDirectionsSummaryButton)
        llDirectionsSummaryButton.visibility = View.GONE
        llNavigationInputNoResultsFound = requireView().findViewById(R.id.llNavigationInputNoResultsFound)
        llNavigationRelevantToMe = requireView().findViewById(R.id.llNavigationRelevantToMe)
        llRelevantToMeLabel = requireView().findViewById(R.id.llRelevantToMeLabel)
        llRelevantToMeLabel_llSearchResultSectionHeaderTopDivider = llRelevantToMeLabel.findViewById(R.id.llSearchResultSectionHeaderTopDivider)
        llRelevantToMeLabel_llSearchResultSectionHeaderBackground = llRelevantToMeLabel.findViewById(R.id.llSearchResultSectionHeaderBackground)
        llRelevantToMeLabel_llSearchResultSectionHeaderTextView = llRelevantToMeLabel.findViewById(R.id.llSearchResultSectionHeaderTextView)
        llRelevantToMeLabel_llSearchResultSectionHeaderBottomDivider = llRelevantToMeLabel.findViewById(R.id.llSearchResultSectionHeaderBottomDivider)
        llNavigationRelevantToMeCurrentLocation = requireView().findViewById(R.id.llNavigationRelevantToMeCurrentLocation)
        llSearchSuggestionTextView = requireView().findViewById(R.id.llSearchSuggestionTextView)
        llNavigationRecentSearchesRecyclerView = requireView().findViewById(R.id.llNavigationRecentSearchesRecyclerView)
        llNavigationSuggestedLocationsRecyclerView = requireView().findViewById(R.id.llNavigationSuggestedLocationsRecyclerView)
        llLoadingDirectionsAnimationView = requireView().findViewById(R.id.llLoadingDirectionsAnimationView)
        llLoadingDirectionsAnimationViewBackground = requireView().findViewById(R.id.llLoadingDirectionsAnimationViewBackground)
        llNavigationBottomSpacer = requireView().findViewById(R.id.llNavigationBottomSpacer)
        multipointAdapter = LLMultiPointRouteAdapter(this, createEditTextChangeWatcher(), createEditTextActionListener(),
                createEditTextOnFocusChangeListener(), { position -> locationCleared(position) })
        multipointAdapter.context = context
        llNavigationInputDestinationFields = requireView().findViewById(R.id.llNavigationInputDestinationFields)
        multipointRecyclerView = llNavigationInputDestinationFields.findViewById(R.id.ll_multipoint_view)
        // Re-themes after every layout change of the list, because row EditTexts only exist once
        // their view holders are laid out.
        multipointRecyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> applyLLUITheme() }
        multipointRecyclerView.adapter = multipointAdapter
        val callback = LLMultiPointHelperCallback(multipointAdapter)
        val touchHelper = ItemTouchHelper(callback)
        itemTouchHelper = touchHelper
        touchHelper.attachToRecyclerView(multipointRecyclerView)
        llAddStopEditTextView = requireView().findViewById(R.id.llAddStopEditTextView)
        // The focus listener takes a field's index from its tag, so this tag gives the add-stop
        // field the 999 index used everywhere for it.
        llAddStopEditTextView.setTag(999)
        requireView().findViewById<ImageButton>(R.id.add_stop_button).setOnClickListener {
            llAddStopEditTextView.requestFocus()
        }
        // Starts with the first location field as the target for typing and result picks.
        navigationInputViewModel.focussedLocationEditTextIndex = 0 // Set focus on first location when fragment opens

    }

    /**
     * The animation is started once and then hidden. showNavigationLoadingAnimation makes it
     * visible with restart set, so it plays from its first frame each time it is shown.
     */
    private fun initNavigationLoadingAnimation() {
        llLoadingDirectionsAnimationView.setBackgroundResource(R.drawable.ll_navigation_loading_animation)
        loadingDirectionsAnimationDrawable = llLoadingDirectionsAnimationView.background as AnimationDrawable
        loadingDirectionsAnimationDrawable.start()
        loadingDirectionsAnimationDrawable.setVisible(false, false)
    }

    private fun initSearchResultSectionHeaders() {
        llRelevantToMeLabel_llSearchResultSectionHeaderTextView.text = requireContext().getString(R.string.ll_relevant_to_me)
    }

    private fun initSuggestedLocationsRecyclerView() {
        llNavigationSuggestedLocationsRecyclerView.layoutManager = LinearLayoutManager(requireView().context)
        llNavigationSuggestedLocationsRecyclerView.adapter = SearchResultsAdapter(llViewModel, searchResultPOIClickListener)
    }

    private fun initRecentSearchesRecyclerView() {
        llNavigationRecentSearchesRecyclerView.layoutManager = LinearLayoutManager(requireView().context)
        llNavigationRecentSearchesRecyclerView.adapter = SearchResultsAdapter(llViewModel, searchResultPOIClickListener)
    }

    private fun initSearchResultsRecyclerViews() {
        initRecentSearchesRecyclerView()
        initSuggestedLocationsRecyclerView()
    }

    /**
     * Each call posts its own delayed runnable, so several quick calls each resize the spacer
     * after 500 ms, using the heights the lists have at that moment.
     */
    private fun updateBottomSpacerSize() {
        // Measured after a delay, once the result lists have been laid out
        Handler(Looper.getMainLooper(), null).postDelayed(LLFaultTolerantRunnable({
            val spacerLayoutParams = llNavigationBottomSpacer.layoutParams

            val getDirectionsButtonHeightSpace = 0.45

            // A list that is not VISIBLE adds 0 to the content height, whatever its last measured
            // height was.
            var suggestedLocationsHeight = 0
            if (llNavigationSuggestedLocationsRecyclerView.visibility == View.VISIBLE) {
                suggestedLocationsHeight = llNavigationSuggestedLocationsRecyclerView.height
            }

            var recentSearchesHeight = 0
            if (llNavigationRecentSearchesRecyclerView.visibility == View.VISIBLE) {
                recentSearchesHeight = llNavigationRecentSearchesRecyclerView.height
            }

            val contentHeight = suggestedLocationsHeight + recentSearchesHeight
            val fragmentHeight = llNavigationInputFragmentContainerLayout.height

            val guessGetDirectionsButtonHeight = (fragmentHeight  * getDirectionsButtonHeightSpace).toInt()

            // The spacer fills the space left below the visible lists but is never less than 45%
            // of the container. With a 2000 px container and 600 px of lists it is max(900, 1400)
            // = 1400; with 1500 px of lists it is max(900, 500) = 900.
            spacerLayoutParams.height = Math.max(guessGetDirectionsButtonHeight, fragmentHeight - contentHeight)
            llNavigationBottomSpacer.requestLayout()
        }), 500)
    }

    private fun updateSearchResultAdapterData(searchResultsRecyclerView: RecyclerView, searchResults: List<SearchResult>) {
        // Requires the adapter set up in initSearchResultsRecyclerViews; the !! and cast throw if
        // it is missing or of another type.
        val searchResultsAdapter = searchResultsRecyclerView.adapter!! as SearchResultsAdapter
        searchResultsAdapter.updateDataItems(searchResults)

        updateBottomSpacerSize()
    }

    /**
     * A true argument shows the "no results" view and false hides it; nothing is animated here.
     */
    private fun updateNoResultsFoundVisibility(animate: Boolean) {
        val visibility = if (animate) View.VISIBLE else View.GONE
        llNavigationInputNoResultsFound.visibility = visibility
    }

    /**
     * At its only call site the flag passed in is whether the new suggestion list is empty.
     */
    private fun maybeToggleSearchContent(animate: Boolean) {
        updateSuggestLocationsVisibility(animate)
    }

    private fun hideSuggestedLocationsRecyclerView() {
        llNavigationSuggestedLocationsRecyclerView.visibility = View.GONE
    }

    private fun updateSuggestLocationsVisibility(animate: Boolean) {
        // The add-stop index 999 is never below the list size, so for that field isPlaceholder is
        // always false. For a 2-item list and focus index 1, it reads locations[1].isPlaceholder.
        val isPlaceholder = if (navigationInputViewModel.focussedLocationEditTextIndex < multipointAdapter.locations.size) {
            multipointAdapter.locations[navigationInputViewModel.focussedLocationEditTextIndex].isPlaceholder
        } else {
            false
        }
        val focussedEditText = getFocussedLocationEditText(navigationInputViewModel.focussedLocationEditTextIndex)
        val hasZeroCharacters = focussedEditText?.text.isNullOrBlank()
        // Suggestions are hidden when the focused field is blank or the flag is set. "No results"
        // shows only when the text is not blank and the focused location is still a placeholder,
        // that is, a search that returned nothing for a field not yet filled.
        if (hasZeroCharacters || animate) {
            hideSuggestedLocationsRecyclerView()
            updateNoResultsFoundVisibility(!hasZeroCharacters && isPlaceholder)
        } else {
            showSuggestedLocationsRecyclerView()
            updateNoResultsFoundVisibility(false)
        }
    }

    /**
     * Position 999 appends the location as a new stop and moves focus to the new last index; any
     * other position replaces the entry there. Either way the full list is dispatched to state
     * before the focus flags change.
     */
    internal fun setLocationAtPosition(location:LLLocation, position:Int) {
        locationsChangedSinceLastRoute = true

        if (position == 999) {
            multipointAdapter.addLocation(location)
            llAddStopEditTextView.setText("")
            // For example, appending to [origin, destination] makes 3 items, so focus moves to
            // index 2.
            navigationInputViewModel.focussedLocationEditTextIndex = multipointAdapter.locations.size - 1
        } else {
            multipointAdapter.setLocationAtPosition(location, position)
        }
        val locations = multipointAdapter.locations
        val locationCount = locations.size
        llViewModel.dispatchAction(LLAction.SetMultipointLocationList(locations))

        //Unhighlight all fields first
        locations.forEach {
            it.requestFocus = false
        }

        //Highlight next empty location field
        for (index in 0 until locationCount) {
            val currentLocation = locations[index]
            if (currentLocation.name.isNullOrBlank() || currentLocation.isPlaceholder) {
                currentLocation.requestFocus = true
                break
            }
        }

        // This also refreshes the whole list and may start the route calculation, now that a field
        // may have been filled.
        performSideEffectsAfterUpdatingLocation()
    }

    private fun hideRecentSearches() {
        llNavigationRecentSearchesRecyclerView.visibility = View.GONE
    }

    private fun showSuggestedLocationsRecyclerView() {
        llNavigationSuggestedLocationsRecyclerView.visibility = View.VISIBLE
    }

    /**
     * The visibility toggle runs before the data update, and the data update also schedules a
     * spacer resize.
     */
    private fun updateSuggestedLocationsAdapterData(suggestedLocations: List<SearchResultPOI>) {
        maybeToggleSearchContent(suggestedLocations.isEmpty())
        updateSearchResultAdapterData(llNavigationSuggestedLocationsRecyclerView, suggestedLocations)
    }

    private fun showNavigationLoadingAnimation() {
        llLoadingDirectionsAnimationViewBackground.visibility = View.VISIBLE
        llLoadingDirectionsAnimationView.visibility = View.VISIBLE
        loadingDirectionsAnimationDrawable.setVisible(true, true)
    }

    private fun hideNavigationLoadingAnimation() {
        llLoadingDirectionsAnimationViewBackground.visibility = View.GONE
        llLoadingDirectionsAnimationView.visibility = View.GONE
        loadingDirectionsAnimationDrawable.setVisible(false, false)
    }

    private fun hideRelevantToMe() {
        llNavigationRelevantToMe.visibility = View.GONE
    }

    private fun showRelevantToMe() {
        llNavigationRelevantToMe.visibility = View.VISIBLE
        // Shows the current location's full name, or an empty label when the state has none.
        llSearchSuggestionTextView.text = llState().currentLocation?.fullName() ?: ""
    }

    private fun initRelevantToMe() {
        // A tap does nothing if the list already holds a CurrentLocation. Otherwise the state's
        // current location goes to the focused index, which, when it is 999, appends it as a new
        // stop.
        llNavigationRelevantToMeCurrentLocation.setOnClickListener { view ->
            multipointAdapter.locations.forEach {
                if (it is CurrentLocation) {
                    return@setOnClickListener //do not display CurrentLocation again
                }
            }
            (llState().currentLocation as? LLLocation)?.let {
                setLocationAtPosition(it, navigationInputViewModel.focussedLocationEditTextIndex)
            }
        }
    }

    private fun initShowDirectionsSummaryButton() {
        llDirectionsSummaryButton.setOnClickListener(LLFaultTolerantClickListener { view: View? ->
            calculateNavPath()
        })
    }

    /**
     * Proceeds only when no placeholders remain; otherwise the tap or automatic call has no
     * effect. It clears field highlights, keeps the button visible, hides the keyboard and marks
     * the route as up to date.
     */
    private fun calculateNavPath() {
        if (multipointAdapter.locations.any { it.isPlaceholder } != true) {
            multipointAdapter.locations.forEach {
                it.requestFocus = false
            }
            llDirectionsSummaryButton.visibility = View.VISIBLE
            hideKeyboard(requireActivity())

            locationsChangedSinceLastRoute = false

            // Both actions go out in one call, in list order: dehighlight POIs first, then start
            // the path calculation.
            llViewModel.dispatchMultipleActions.invoke(listOf(LLAction.DehighlightPOIsStart,
                                LLAction.CalculateNavPathForNavigationSecurityLaneSelectionStart))
        }
    }

    /**
     * A fresh list with a "from" placeholder and a "to" placeholder, used on first display and
     * when navigation ends; createPlaceholderLocationForPosition gives the same hints for the same
     * positions.
     */
    private fun getInitialLocations(): ArrayList<LLLocation> {
        return arrayListOf<LLLocation>(
            createPlaceholderLocation(getString(R.string.ll_directions_from), true),
            createPlaceholderLocation(getString(R.string.ll_directions_to))
        )
    }

    private fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Most observers follow one pattern: when their InProgress flag turns true they do the UI work
     * and then dispatch the matching Finish action. Exceptions: navigationInputUINeedsUpdate
     * clears its own flag, isEndingNavigation dispatches nothing, and the loading animation
     * observer also reacts to false.
     */
    override fun initUIObservers() {
        llState().isApplyLLUIThemeToNavigationInputFragmentInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean>{ apply ->
            if (apply) {
                applyLLUITheme()
                llViewModel.dispatchAction(LLAction.ApplyLLUIThemeToNavigationInputFragmentFinish)
            }
        })
        llState().isShowNavigationInputInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { show ->
            if (show) {
                populate()

                llViewModel.dispatchAction(LLAction.ShowNavigationInputFinish)
            }
        })
        llState().isShowNavigationInputFromPOIViewInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { show ->
            if (show) {
                populate()

                llViewModel.dispatchAction(LLAction.ShowNavigationInputFromPOIViewFinish)
            }
        })
        llState().isShowNavigationInputFromBackTapInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { show ->
            if (show) {
                populate()
                // Returning by back tap shows the Get Directions button even if populate just hid
                // it because the list is incomplete.
                llDirectionsSummaryButton.visibility = View.VISIBLE

                llViewModel.dispatchAction(LLAction.ShowNavigationInputFromBackTapFinish)
            }
        })
        llState().isHideNavigationInputInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { show ->
            if (show) {
                // Only the root view is hidden; adapter data and field state stay as they are for
                // the next show.
                requireView().visibility = View.GONE
                llViewModel.dispatchAction(LLAction.HideNavigationInputFinish)
            }
        })

        llState().isSetOriginInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { show ->
            if (show) {
                val origin = llState().origin
                if (origin != null) {
                    var currentLocationDisplayedAlready = false
                    multipointAdapter.locations.forEach {
                        if (it is CurrentLocation) {
                            currentLocationDisplayedAlready = true
                        }
                    }
                    // If the new origin is a CurrentLocation and one is already in the list,
                    // nothing is set, but SetOriginFinish is still dispatched so the flag does not
                    // stay in progress.
                    if (llState().origin is CurrentLocation && currentLocationDisplayedAlready) {
                        llViewModel.dispatchAction(LLAction.SetOriginFinish)
                        return@LLFaultTolerantObserver
                    }
                    setLocationAtPosition(origin, 0)
                }
                llViewModel.dispatchAction(LLAction.SetOriginFinish)
            }
        })

        llState().isSetDestinationInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { show ->
            if (show) {
                val destination = llState().destination
                if (destination != null) {
                    // The destination always replaces the last entry, whatever number of stops
                    // precede it.
                    setLocationAtPosition(destination, multipointAdapter.locations.size - 1)
                }
                llViewModel.dispatchAction(LLAction.SetDestinationFinish)
            }
        })

        llState().navigationInputUINeedsUpdate.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { show ->
            if (show) {
                // Replaces the adapter data with the list held in state, and then writes false to
                // the flag directly, with no Finish action.
                multipointAdapter.setData(llState().multipointLocations)
                llState().navigationInputUINeedsUpdate.value = false
            }
        })

        llState().isSwapOriginAndDestinationInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { show ->
            if (show) {
                // Only re-renders and re-checks the button; the swapped order is expected to
                // arrive through the adapter's data rather than through this fragment.
                performSideEffectsAfterUpdatingLocation()
                llViewModel.dispatchAction(LLAction.SwapOriginAndDestinationFinish)
            }
        })

        llState().isEndingNavigation.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { show ->
            if (show) {
                // Resets the fields to the two starting placeholders; no Finish action is
                // dispatched for this flag.
                multipointAdapter.setData(getInitialLocations())
            }
        })

        llState().isShowSearchResultsForNavigationInputInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { show ->
            if (show) {
                val filtered = suggestedLocationsSortedAndMaybeFilteredAndTrimmed(llState())
                updateSuggestedLocationsAdapterData(filtered)

                llViewModel.dispatchAction(LLAction.ShowSearchResultsForNavigationInputFinish)
            }
        })

        // One observer is shared by three calculation flags: any true shows the animation and any
        // false hides it. So whichever of those flags changes last decides the visibility.
        val showNavigationLoadingAnimationFalseObserver = LLFaultTolerantObserver<Boolean> { show ->
            if (show) {
                showNavigationLoadingAnimation()
            } else {
                hideNavigationLoadingAnimation()
            }
        }

        llState().isCalculateNavPathForNavigationSecurityLaneSelectionInProgress.observe(
                viewLifecycleOwner, showNavigationLoadingAnimationFalseObserver)
        llState().isCalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIInProgress.observe(
                viewLifecycleOwner, showNavigationLoadingAnimationFalseObserver)
        llState().isCalculateNavPathForRouteGuidanceForShowDirectionsAPIInProgress.observe(
                viewLifecycleOwner, showNavigationLoadingAnimationFalseObserver)
        llState().isShowRelevantToMeInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { show ->
            if (show) {
                showRelevantToMe()
                llViewModel.dispatchAction(LLAction.ShowRelevantToMeFinish)
            }
        })
        llState().isHideRelevantToMeInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { show ->
            if (show) {
                hideRelevantToMe()
                llViewModel.dispatchAction(LLAction.HideRelevantToMeFinish)
            }
        })
    }

    /**
     * Runs after any change to the location list: it redraws the rows, hides suggestions and "no
     * results", and then decides on the Get Directions button or a route calculation.
     */
    private fun performSideEffectsAfterUpdatingLocation() {
        multipointAdapter.notifyDataSetChanged()
        hideSuggestedLocationsRecyclerView()
        updateNoResultsFoundVisibility(false)
        maybeCalculateNavPathAndShowDirectionsSummaryButton()
    }

    /**
     * Focus is tracked by the tag of the field that gains focus; a missing or non-Int tag gives
     * -1. Losing focus changes nothing, so the index keeps pointing at the last focused field.
     */
    private fun createEditTextOnFocusChangeListener(): LLFaultTolerantOnFocusChangeListener {
        return LLFaultTolerantOnFocusChangeListener { view: View?, hasFocus: Boolean ->
            val position = (view?.tag as? Int) ?: -1
            if (hasFocus) {
                navigationInputViewModel.focussedLocationEditTextIndex = position

                multipointAdapter.locations.forEachIndexed { index, location ->
                    location.requestFocus = (index == position)
                }

                maybeShowRecentSearches()
            }
        }
    }

    /**
     * For a row index this returns null when that row has no laid-out view holder, for example
     * when it has scrolled out of view or layout has not yet run. Callers then treat the text as
     * blank.
     */
    private fun getFocussedLocationEditText(position: Int): EditText? {
        return if (position == 999) { // Index 999 stands for the "add stop" field
            llAddStopEditTextView
        } else {
            val viewHolder = multipointRecyclerView.findViewHolderForAdapterPosition(position)
            viewHolder?.itemView?.findViewById(R.id.ll_multipoint_edittext)
        }
    }

    /**
     * The recent-search data is refreshed every time, but the list is only shown while the focused
     * field is blank, including when its EditText cannot be found.
     */
    private fun maybeShowRecentSearches() {
        updateRecentSearchesAdapterData()
        val focusedEditText = getFocussedLocationEditText(navigationInputViewModel.focussedLocationEditTextIndex)
        if (focusedEditText?.text.isNullOrBlank()) {
            llNavigationRecentSearchesRecyclerView.visibility = View.VISIBLE
        } else {
            hideRecentSearches()
        }
    }

    /**
     * Every read of shared state in this fragment goes through this lookup on llViewModel.
     */
    private fun llState(): LLState = LLStateAccessor[llViewModel]

    /**
     * When the list is complete, a route is requested automatically if automaticallyGetDirections
     * is on or the locations changed since the last request; otherwise only the button is
     * revealed. An incomplete list hides the button.
     */
    private fun maybeCalculateNavPathAndShowDirectionsSummaryButton() {
        val showDirectionsSummary = isReadyToShowDirectionsSummaryButton(llState())
        if (showDirectionsSummary) {
            val callApiForDirectionsSummary = llState().automaticallyGetDirections || locationsChangedSinceLastRoute
            if (callApiForDirectionsSummary) {
                calculateNavPath()
            } else {
                // Reveal Get Directions button
                llDirectionsSummaryButton.visibility = View.VISIBLE
            }
        } else {
            // Hide Get Directions button
            llDirectionsSummaryButton.visibility = View.GONE
        }
    }

    private fun updateRecentSearchesAdapterData() {
        // Recent searches are filtered by filterOutSearchSuggestionsFromRecentSearches before
        // display.
        val recentSearches = filterOutSearchSuggestionsFromRecentSearches(llState().recentSearches)
        updateSearchResultAdapterData(llNavigationRecentSearchesRecyclerView, recentSearches)
    }

    /**
     * Refreshes the list and the button first, then makes the view visible, and then schedules a
     * spacer resize against the now-visible layout.
     */
    private fun populate() {
        performSideEffectsAfterUpdatingLocation()
        requireView().visibility = View.VISIBLE
        updateBottomSpacerSize()
    }

    override fun onViewCreated(view:View, savedInstanceState: Bundle?) {
        // The whole setup is wrapped in LLFaultTolerantLambda. The view starts hidden and only
        // appears when one of the show observers calls populate.
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)
            view.visibility = View.GONE

            initViewIDs()
            initSearchResultSectionHeaders()

            // The add-stop field is not a list row, so it gets the watcher and the focus listener
            // here, while row fields receive them through the adapter created in initViewIDs.
            llAddStopEditTextView.addTextChangedListener(createEditTextChangeWatcher())

            llAddStopEditTextView.onFocusChangeListener = createEditTextOnFocusChangeListener()

            initRelevantToMe()
            initSearchResultsRecyclerViews()
            initShowDirectionsSummaryButton()

            initNavigationLoadingAnimation()

            if (this::multipointAdapter.isInitialized) {
                // Seeds the list with the "from" and "to" placeholders.
                multipointAdapter.setData(getInitialLocations())
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ll_navigation_input_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops the loading animation started in initNavigationLoadingAnimation when the view is
        // torn down.
        loadingDirectionsAnimationDrawable.stop()
    }

    /**
     * Called by the adapter to begin a manual drag through the touch helper attached in
     * initViewIDs; before that helper exists the safe call does nothing.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder != null) {
            itemTouchHelper?.startDrag(viewHolder)
        }
    }
}
