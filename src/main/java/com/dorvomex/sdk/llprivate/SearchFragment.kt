/*
 * Runs the search panel of a map screen as a bottom sheet: a header with a search field and
 * buttons, and below it panes for custom actions, recent searches, search suggestions, suggested
 * locations and a no-results message. onViewCreated binds every view with initViewIDs and then
 * sets up the sheet, buttons, lists and text field, in that order. initUIObservers subscribes to
 * "InProgress" flags in the shared LLViewModel state; each observer does its UI work and then
 * dispatches the matching Finish action. User input goes the other way, as Start actions or action
 * lists dispatched to the view model. maybeToggleSearchContent decides from the text, the focus
 * and whether results were empty which single content pane is shown, and it resizes the bottom
 * spacer.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.R

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class SearchFragment : Fragment(), LLUIObserver {
    /**
     * Every lateinit view field is assigned in initViewIDs, which onViewCreated calls first;
     * reading any of them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var llCustomActionsRecyclerView: RecyclerView

    /**
     * The onSlide callback hides this view while the sheet is above 0.9 of its slide range and
     * shows it again below that.
     */
    private lateinit var llContentFloatingAboveSearchHeaderTopRim: View
    /**
     * Shown and hidden through moreResultsOnOtherLevelTooltipFader, never by setting visibility
     * directly; applyLLUITheme themes it with a color filter rather than a plain background color.
     */
    private lateinit var llMoreResultsOnOtherLevelsTooltip: View
    private lateinit var llLevelsButtonMoreResultsTooltipText: TextView
    private lateinit var llLevelsButtonMoreResultsTooltipIconImageView: ImageView
    private lateinit var llLevelsButtonMoreResultsTooltipMoreResultsIconImageView: ImageView

    private lateinit var llSearchBottomSheetCoordinator: CoordinatorLayout

    private lateinit var llBottomSheetHeaderTopRimBackgroundDropShadow: View
    private lateinit var llBottomSheetHeaderTopRimBackground: View
    private lateinit var llBottomSheetHeaderSelectorCloseControl: ImageView

    /**
     * Its height is added to llSearchHeaderBackground's height in updateBottomSpacerSize as the
     * header part of the sheet.
     */
    private lateinit var llSearchHeaderTopRim: View

    /**
     * Its measured height becomes the sheet's peek height, so the collapsed sheet shows exactly
     * the header.
     */
    private lateinit var llSearchHeader: View

    /**
     * Its height is subtracted from the app view height when the bottom spacer is sized.
     */
    private lateinit var llSearchSubContent: View
    private lateinit var llSearchHeaderBackground: View

    private lateinit var llSearchInputFieldBackground: ImageView
    private lateinit var llSearchHintTextView: TextView
    private lateinit var llSearchEditText: EditText
    private lateinit var llMapScreenClearTextButton: ImageView
    private lateinit var llDirectionsButtonImageView: ImageView
    private lateinit var llLevelsButtonBackgroundImageView: ImageView
    private lateinit var llLevelsButtonImageView: ImageView
    private lateinit var llLevelsButtonMoreResultsIconImageView: ImageView
    private lateinit var llSearchBottomSheetTopSpacer: View
    private lateinit var llSearchContent: View
    private lateinit var llSearchNoResultsFoundLayout: View
    private lateinit var llSearchRecyclerViewsLayout: View
    private lateinit var llRecentSearchesRecyclerView: RecyclerView
    private lateinit var llSearchSuggestionsRecyclerView: RecyclerView
    private lateinit var llSuggestedLocationsLabel: View
    private lateinit var llSuggestedLocationsLabel_llSearchResultSectionHeaderTopDivider: View
    private lateinit var llSuggestedLocationsLabel_llSearchResultSectionHeaderBackground: View
    private lateinit var llSuggestedLocationsLabel_llSearchResultSectionHeaderTextView: TextView
    private lateinit var llSuggestedLocationsLabel_llSearchResultSectionHeaderBottomDivider: View
    private lateinit var llSuggestedLocationsRecyclerView: RecyclerView
    /**
     * The height of this spacer is rewritten by updateBottomSpacerSize each time the visible
     * content changes.
     */
    private lateinit var llSearchBottomSheetBottomSpacer: View
    private lateinit var llMapScreenSearchImageView: ImageView

    /**
     * Assigned in initBottomSheet; the maximize, half-expand and minimize observers and the header
     * click listeners move the sheet by writing its state.
     */
    private lateinit var searchBottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * The owner producer is the parent fragment, so this view model is the parent's instance and
     * is shared with any sibling that scopes it the same way; requireParentFragment throws
     * IllegalStateException when this fragment is not nested in another.
     */
    internal val llViewModel: LLViewModel by viewModels({requireParentFragment()})

    /**
     * Only created when isInitGrabFoodOrderingInProgress emits true; the two Grab observers call
     * it, so they rely on that init having run earlier.
     */
    private lateinit var grabController: GrabController

    /**
     * One listener instance is shared by the recent searches, search suggestions and suggested
     * locations adapters, so taps in all three lists go through the same handler.
     */
    private val searchResultPOIClickListener = SearchFragmentSearchResultClickListener(this)

    /**
     * Called only from the isApplyLLUIThemeToSearchFragmentInProgress observer; the theme is read
     * with !!, so a null llUITheme in state throws NullPointerException before any view is styled.
     */
    private fun applyLLUITheme() {
        val llUITheme = LLStateAccessor.stateOf(llViewModel).llUITheme!!

        applyLLUIThemeToBottomSheetTopRim(
            llUITheme,
            llBottomSheetHeaderTopRimBackgroundDropShadow,
            llBottomSheetHeaderTopRimBackground,
            llBottomSheetHeaderSelectorCloseControl
        )

        applyLLUIThemeToViewBackgroundColor(
            backgroundColor = llUITheme.globalBackground,
            llSearchHeaderBackground
        )

        applyLLUIThemeToViewBackgroundColor(
            backgroundColor = llUITheme.globalPrimaryText,
            llSearchBottomSheetTopSpacer
        )
        applyLLUIThemeToViewBackgroundColor(
            backgroundColor = llUITheme.globalBackground,
            llSearchContent
        )

        // The input field background image is tinted rather than given a background color, so its
        // drawable shape is kept.
        applyLLUIThemeToImageView(
            imageColor = llUITheme.globalPrimaryText,
            imageView=llSearchInputFieldBackground
        )
        applyLLUIThemeToImageView(
            imageColor = llUITheme.globalSecondaryText,
            imageView=llMapScreenSearchImageView
        )
        applyLLUIThemeToTextView(
            typographyStyle = llUITheme.h2Regular,
            textColor = llUITheme.globalPrimaryText,
            textView = llSearchHintTextView
        )
        applyLLUIThemeToTextView(
            typographyStyle = llUITheme.h2Regular,
            textColor = llUITheme.globalPrimaryText,
            textView = llSearchEditText
        )
        // Selector helpers give a pressed color and a normal color, so these buttons change tint
        // while touched.
        applyLLUIThemeSelectorToImageView(
            pressedColor = llUITheme.globalSecondaryText,
            normalColor = llUITheme.globalPrimaryText,
            llMapScreenClearTextButton
        )
        applyLLUIThemeSelectorToImageView(
            pressedColor = llUITheme.globalSecondaryText,
            normalColor = llUITheme.globalPrimaryText,
            llDirectionsButtonImageView
        )
        applyLLUIThemeToImageView(
            imageColor = llUITheme.globalPrimaryText,
            imageView=llLevelsButtonBackgroundImageView
        )
        applyLLUIThemeSelectorToImageView(
            pressedColor = llUITheme.globalSecondaryText,
            normalColor = llUITheme.globalPrimaryText,
            llLevelsButtonImageView
        )
        applyLLUIThemeToImageView(
            imageColor = llUITheme.mapNavSearchResults,
            imageView=llLevelsButtonMoreResultsIconImageView
        )

        // The suggested-locations section header has four parts (top divider, background, text,
        // bottom divider), all styled together from the theme.
        applyLLUIThemeToSearchResultSectionHeader(
            llUITheme = llUITheme,
            llSuggestedLocationsLabel_llSearchResultSectionHeaderTopDivider,
            llSuggestedLocationsLabel_llSearchResultSectionHeaderBackground,
            llSuggestedLocationsLabel_llSearchResultSectionHeaderTextView,
            llSuggestedLocationsLabel_llSearchResultSectionHeaderBottomDivider
        )

        applyLLUIThemeToViewBackgroundColor(
            backgroundColor = llUITheme.globalBackground,
            llSearchNoResultsFoundLayout
        )

        applyLLUIThemeToViewBackgroundColor(
            backgroundColor = llUITheme.globalBackground,
            llSearchBottomSheetBottomSpacer
        )

        applyLLUIThemeToImageView(
            imageColor = llUITheme.globalSecondaryText,
            imageView=llLevelsButtonMoreResultsTooltipIconImageView
        )

        applyLLUIThemeToImageView(
            imageColor = llUITheme.mapNavSearchResults,
            imageView=llLevelsButtonMoreResultsTooltipMoreResultsIconImageView
        )

        applyLLUIThemeToTextView(
            typographyStyle = llUITheme.h5Regular,
            textColor = llUITheme.globalSecondaryText,
            textView = llLevelsButtonMoreResultsTooltipText
        )

        applyLLUIThemeToViewBackgroundColorFilter(
            backgroundColor = llUITheme.globalBackground,
            llMoreResultsOnOtherLevelsTooltip
        )
    }

    /**
     * setText("") also fires searchTextWatcher, whose blank-text branch shows the hint and toggles
     * content as well; setting the hint visible here makes the result not depend on that watcher.
     */
    private fun clearSearchTextField() {
        llSearchEditText.setText("")
        llSearchHintTextView.visibility = View.VISIBLE
    }

    /**
     * Returns a fixed ratio; BottomSheetBehavior rejects a halfExpandedRatio at or outside 0 and 1
     * with IllegalArgumentException, so any change must stay strictly between them.
     */
    private fun computeHalfExpandedRatio(): Float {
        return 0.4166667f
    }

    /**
     * Only asks for a half expansion; the sheet itself moves in the
     * isHalfExpandSearchViewInProgress observer. maybeToggleSearchContent runs at once with the
     * current text and focus, and no focus is cleared here.
     */
    private fun defocusSearchFieldAndHalfExpandSearchView() {
        llViewModel.dispatchAction(
            LLAction.HalfExpandSearchViewStart
        )
        maybeToggleSearchContent(userDidSearchQueryReturnNoResults = false)
    }

    /**
     * Internal, not private, so other classes in the module holding this fragment can minimize the
     * panel; like its siblings it relies on the isMinimizeSearchViewInProgress observer to move
     * the sheet.
     */
    internal fun defocusSearchFieldAndMinimizeSearchView() {
        llViewModel.dispatchAction(
            LLAction.MinimizeSearchViewStart
        )
        maybeToggleSearchContent(userDidSearchQueryReturnNoResults = false)
    }

    /**
     * Called both when the field gains focus and when the already focused field is tapped, so the
     * panel is asked to maximize in either case.
     */
    private fun focusSearchField() {
        llViewModel.dispatchAction(
            LLAction.MaximizeSearchViewStart
        )
        maybeToggleSearchContent(userDidSearchQueryReturnNoResults = false)
    }

    /**
     * BottomSheetBehavior.from throws IllegalArgumentException unless llSearchBottomSheetLayout is
     * a CoordinatorLayout child whose layout params carry a BottomSheetBehavior.
     */
    private fun initBottomSheet() {
        searchBottomSheetBehavior = BottomSheetBehavior.from(requireView().findViewById(R.id.llSearchBottomSheetLayout))

        searchBottomSheetBehavior.addBottomSheetCallback(
            LLFaultTolerantBottomSheetCallback(
                onSlide = { _, slideOffset: Float ->
                    llContentFloatingAboveSearchHeaderTopRim.visibility =
                        if (slideOffset > 0.9)
                            View.GONE
                        else
                            View.VISIBLE

                    llViewModel.dispatchAction(
                        LLAction.MaybeLogMapImpressionAnalyticsEventStart
                    )
                },
                onStateChanged = { _: View, newState: Int ->
                    when (newState) {
                        // Expanding only records the maximized state; the keyboard and the content
                        // panes are left alone, so the focused field keeps typing.
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            llViewModel.dispatchAction(
                                LLAction.SetSearchViewMaximized
                            )
                        }
                        // Dragging, settling and hidden states fall through the when and do
                        // nothing; only the two resting lower states are recorded here.
                        BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                            if (newState==BottomSheetBehavior.STATE_COLLAPSED) {
                                llViewModel.dispatchAction(
                                    LLAction.SetSearchViewMinimized
                                )
                            } else if (newState==BottomSheetBehavior.STATE_HALF_EXPANDED) {
                                llViewModel.dispatchAction(
                                    LLAction.SetSearchViewHalfExpanded
                                )
                            } else {
                                throw IllegalStateException(
                                    "Unhandled bottom sheet newState"
                                )
                            }

                            // The keyboard is hidden before the panes are toggled, whenever the
                            // sheet rests collapsed or half expanded, whether a user drag or a
                            // state write put it there.
                            hideKeyboard(llSearchEditText)
                            maybeToggleSearchContent(userDidSearchQueryReturnNoResults = false)
                        }
                    }
                }
            )
        )

        val halfExpandedRatio = computeHalfExpandedRatio()
        searchBottomSheetBehavior.halfExpandedRatio = halfExpandedRatio
        // With isHideable false the sheet cannot be swiped to STATE_HIDDEN; its lowest resting
        // state is collapsed at the peek height.
        searchBottomSheetBehavior.isHideable = false

        // Runs last because the header listeners write searchBottomSheetBehavior.state, which has
        // to be assigned by then.
        initBottomSheetHeaderViewController()
    }

    /**
     * A header tap expands the sheet and a tap on the circle collapses it; those state writes then
     * reach onStateChanged like a drag would. The controller instance is not kept in a field.
     */
    private fun initBottomSheetHeaderViewController() {
        val view = requireView()
        BottomSheetHeaderViewController(
            view,
            onHeaderClick = LLFaultTolerantClickListener({
                searchBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }),
            onCircleClick = LLFaultTolerantClickListener ({
                searchBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }),
            onCircleTouchListener = null
        )
    }

    /**
     * The button does not edit the text itself; the EditText is cleared by clearSearchTextField,
     * which the isClearSearchInputFieldInProgress observer calls.
     */
    private fun initClearButton() {
        llMapScreenClearTextButton.setOnClickListener(LLFaultTolerantClickListener {
            llViewModel.dispatchMultipleActions(
                actionsForClearingSearchInputField()
            )
        })
    }

    private fun initCustomActionRecyclerView() {
        llCustomActionsRecyclerView.layoutManager =
            LinearLayoutManager(requireView().context)

        // Each tapped custom action is handled by its behavior: Search runs a query, Grab opens
        // Grab for the venue, POI highlights one point of interest.
        val onCustomActionClickListenerSearch = object : CustomActionsAdapter.OnCustomActionClickListener {
            override fun onCustomActionClick(customAction: CustomAction) {
                when (customAction.behavior) {
                    // The panel is half expanded first, then a proximity search runs with the
                    // action's name as the query and its parsed value as the autocompletions;
                    // llState.value!! throws if the state LiveData has no value yet.
                    CustomActionBehavior.Search -> {
                        defocusSearchFieldAndHalfExpandSearchView()
                        llViewModel.dispatchMultipleActions(
                            actionsForProximitySearchForSuggestedLocationsThatWillBeHighlightedOnMap(
                                llViewModel = llViewModel,
                                llState = llViewModel.llState.value!!,
                                query = customAction.name,
                                autocompletions = parseCustomActionValue(customAction.value),
                                locale = locale(requireContext()),
                                userPositionSource = "customAction",
                            )
                        )
                    }
                    // Only starts the flow; grabController.showGrab is called later by the
                    // isShowGrabForVenueInProgress observer, so the Grab controller must have been
                    // initialized by then.
                    CustomActionBehavior.Grab -> {
                        llViewModel.dispatchAction(
                            LLAction.ShowGrabForVenueStart
                        )
                    }
                    // pois!! throws when no POIs are loaded; customAction.value is used as the POI
                    // ID, and the highlight actions come before the analytics event in the single
                    // list dispatched below.
                    CustomActionBehavior.POI -> {
                        val pois = llState().pois!!
                        val poi = findPOIByPOIID(pois, customAction.value)

                        val actions = mutableListOf<LLAction>()

                        actions.addAll(
                            actionsForHighlightingPOIsForSuggestedLocations(
                                llViewModel = llViewModel,
                                llState = llViewModel.llState.value!!,
                                cameraPosition =  llViewModel.mapboxMap.cameraPosition,
                                pois = listOf(poi)
                            )
                        )

                        // The analytics event logs the POI ID as the search query with method
                        // "customAction", marked as user initiated.
                        actions.add(
                            LLAction.LogSearchAnalyticsEvent(
                                searchQuery = customAction.value,
                                searchResultPOIs = listOf(
                                    SearchResultPOI(poi)
                                ),
                                searchMethod = "customAction",
                                isUserInitiated = true,
                                timestamp = generateAnalyticsEventsTimestamp()
                            )
                        )
                        llViewModel.dispatchMultipleActions(
                            actions
                        )
                    }
                }
            }
        }

        llCustomActionsRecyclerView.adapter = CustomActionsAdapter(
            llViewModel,
            onCustomActionClickListenerSearch
        )
    }

    /**
     * Set in initFaders, which runs right after initViewIDs because Fader takes the tooltip view
     * that initViewIDs looks up.
     */
    private lateinit var moreResultsOnOtherLevelTooltipFader: Fader

    private fun initFaders() {
        moreResultsOnOtherLevelTooltipFader =
            Fader(llMoreResultsOnOtherLevelsTooltip)
    }

    private fun initGrabController() {
        grabController = GrabController(llViewModel)
    }

    /**
     * Built when the fragment is constructed, before any view exists; it only reads views when
     * text changes, after initSearchEditText attaches it. Programmatic setText
     * (clearSearchTextField and the isSetQueryInProgress observer) runs it too.
     */
    private val searchTextWatcher: LLFaultTolerantTextWatcher =
        LLFaultTolerantTextWatcher(
            llFaultTolerantAfterTextChanged = { editable: Editable? ->
                toggleVisibilityOfClearButtonAndDirectionsButtonBecauseTheyOverlap()

                if (!editable.isNullOrBlank()) {
                    llSearchHintTextView.visibility = View.GONE

                    // When state.preventSearchSideEffect is true, a text change still hides the
                    // hint and swaps the buttons but starts no search.
                    if (!llState().preventSearchSideEffect) {
                        // Builds the query from the typed text plus the map center, rendered
                        // ordinal, current location and locale, with "typing" as its source.
                        val query = ProximitySearchQuery(
                            editable.toString(),
                            null,
                            llViewModel.mapboxCenter,
                            llViewModel.renderedOrdinal,
                            llState().currentLocation,
                            true,
                            locale(requireContext()),
                            "typing",
                            true,
                            false
                        )
                        llViewModel.dispatchAction(LLAction.ProximitySearchStart(query))
                    }
                } else {
                    llSearchHintTextView.visibility = View.VISIBLE

                    // Deleting the last character lands here; for example with the field still
                    // focused and recent searches saved, the recent searches list is shown again.
                    maybeToggleSearchContent(false)
                }
            },
            null,
            null
        )

    /**
     * Icon and background share one listener, so a tap on either opens the level selector; the
     * disable and enable observers also switch both views together.
     */
    private fun initLevelsButton() {
        val listener = LLFaultTolerantClickListener {
            llViewModel.dispatchMultipleActions(
                actionsForShowLevelSelector()
            )
        }

        llLevelsButtonBackgroundImageView.setOnClickListener(listener)
        llLevelsButtonImageView.setOnClickListener(listener)
    }

    /**
     * fromPOIViewNavigationButtonPOI is null because navigation starts from the search bar, not
     * from a POI view; the view found by id here is the same one held in
     * llDirectionsButtonImageView.
     */
    private fun initNavigationButton() {
        val onClickListener = LLFaultTolerantClickListener {
            llViewModel.dispatchMultipleActions(
                actionsForShowingNavigationInput(
                    llState(),
                    fromPOIViewNavigationButtonPOI = null
                )
            )
        }
        val directionsButtonImageView = requireView().findViewById<ImageView>(R.id.llDirectionsButtonImageView)

        directionsButtonImageView.setOnClickListener(onClickListener)
    }

    private fun initRecentSearchesRecyclerView() {
        llRecentSearchesRecyclerView.layoutManager =
            LinearLayoutManager(requireView().context)
        llRecentSearchesRecyclerView.adapter =
            SearchResultsAdapter(
                llViewModel,
                searchResultPOIClickListener
            )
    }

    /**
     * Every focus change is written to state; only a gain asks to maximize. The click listener
     * covers taps on a field that already has focus, since focus listeners fire only when focus
     * changes.
     */
    private fun initSearchEditText() {
        llSearchEditText.onFocusChangeListener =
            LLFaultTolerantOnFocusChangeListener(onFocusChangeCallback = { _: View, hasFocus: Boolean ->
                llViewModel.dispatchAction(
                    LLAction.SetSearchInputFocused(
                        hasFocus
                    )
                )

                if (hasFocus) {
                    focusSearchField()
                }
            })

        llSearchEditText.setOnClickListener(
            LLFaultTolerantClickListener {
                if (llSearchEditText.hasFocus()) {
                    focusSearchField()
                }
            }
        )

        llSearchEditText.addTextChangedListener(searchTextWatcher)

        // Acts only on ACTION_DOWN of Enter or D-pad center with non-blank text and at least one
        // suggestion. For example "coffee" with three suggestions dispatches a search carrying
        // those three strings, returns true to consume the key, and half expands the panel.
        llSearchEditText.setOnKeyListener(
            LLFaultTolerantOnKeyListener(
                onKeyCallback = { _: View, keyCode: Int, event: KeyEvent? ->
                    var handled = false

                    val adapter = llSearchSuggestionsRecyclerView.adapter!!
                    val searchResultsAdapter = adapter as SearchResultsAdapter

                    if (event?.action == KeyEvent.ACTION_DOWN) {
                        when (keyCode) {
                            KeyEvent.KEYCODE_ENTER,
                            KeyEvent.KEYCODE_DPAD_CENTER -> {
                                if (llSearchEditText.text.isNotBlank()) {
                                    if (searchResultsAdapter.llFaultTolerantGetItemCount()>0) {
                                        llViewModel.dispatchMultipleActions(
                                            actionsForProximitySearchForSuggestedLocationsThatWillBeHighlightedOnMap(
                                                llViewModel = llViewModel,
                                                llState = LLStateAccessor.stateOf(llViewModel),
                                                query = llSearchEditText.text.toString(),
                                                autocompletions = searchResultsAdapter.dataItems.map { it as SearchSuggestion }
                                                    .map { it.searchSuggestion },
                                                locale = locale(requireContext()),
                                                userPositionSource = "typing"
                                            )
                                        )

                                        handled = true
                                    }
                                }
                            }
                        }
                    }

                    if (handled) {
                        defocusSearchFieldAndHalfExpandSearchView()
                    }

                    return@LLFaultTolerantOnKeyListener handled
                }
            )
        )
    }

    @SuppressLint("SetTextI18n")
    private fun initSearchResultSectionHeaders() {
        // The label text comes from string resources.
        llSuggestedLocationsLabel_llSearchResultSectionHeaderTextView.text =
            requireContext().getString(R.string.ll_search_suggested_locations)
    }

    /**
     * All four adapters must be set before maybeToggleSearchContent or the key listener run,
     * because both cast adapters with !! or as.
     */
    private fun initSearchResultsRecyclerViews() {
        initCustomActionRecyclerView()
        initRecentSearchesRecyclerView()
        initSearchSuggestionsRecyclerView()
        initSuggestedLocationsRecyclerView()
    }

    private fun initSearchSuggestionsRecyclerView() {
        llSearchSuggestionsRecyclerView.layoutManager =
            LinearLayoutManager(
                requireView().context
            )

        llSearchSuggestionsRecyclerView.adapter =
            SearchResultsAdapter(
                llViewModel,
                searchResultPOIClickListener
            )
    }

    private fun initSuggestedLocationsRecyclerView() {
        llSuggestedLocationsRecyclerView.layoutManager =
            LinearLayoutManager(
                requireView().context
            )

        llSuggestedLocationsRecyclerView.adapter =
            SearchResultsAdapter(
                llViewModel,
                searchResultPOIClickListener
            )
    }

    /**
     * The delay lets layout run so llSearchHeader has a real height; before layout it is 0 and
     * would give a zero peek height. The runnable calls requireView, so the view has to still
     * exist when it fires.
     */
    private fun initializePeekHeightAfterChildHeightsKnown() {
        Handler(Looper.getMainLooper(), null).postDelayed(
            LLFaultTolerantRunnable {
                searchBottomSheetBehavior.peekHeight = llSearchHeader.height

                requireView().invalidate()

                // Once the peek height is known the sheet opens half expanded, each time the
                // search view is shown.
                searchBottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            },
            INITIALIZE_PEEK_HEIGHT_AFTER_CHILD_HEIGHT_KNOWN_DELAY_MILLISECONDS
        )
    }

    private fun llState(): LLState {
        return LLStateAccessor.stateOf(llViewModel)
    }

    /**
     * Exactly one pane group is visible afterwards. Blank and focused: recent searches, and only
     * if any exist. Blank and unfocused: custom actions. Text with no results: the no-results
     * layout. Text otherwise: the suggestions container.
     */
    private fun maybeToggleSearchContent(userDidSearchQueryReturnNoResults: Boolean) {
        var customActionRecyclerView: Boolean
        var recentSearchesRecyclerViewVisibility: Boolean
        var searchSuggestionsRecyclerViewVisibility: Boolean
        var noResultsFoundLayoutVisibility: Boolean

        // Blank text wins over the no-results flag, so an empty query never shows the no-results
        // layout.
        if (llSearchEditText.text.isNullOrBlank()) {
            if (llSearchEditText.hasFocus()) {
                // Before user types search query but search view is expanded
                customActionRecyclerView = false
                recentSearchesRecyclerViewVisibility = llState().recentSearches.isNotEmpty()
                searchSuggestionsRecyclerViewVisibility = false
                noResultsFoundLayoutVisibility = false
            } else {
                // When user has let go of minimized search view
                customActionRecyclerView = true
                recentSearchesRecyclerViewVisibility = false
                searchSuggestionsRecyclerViewVisibility = false
                noResultsFoundLayoutVisibility = false
            }
        } else if (userDidSearchQueryReturnNoResults) {
            customActionRecyclerView = false
            recentSearchesRecyclerViewVisibility = false
            searchSuggestionsRecyclerViewVisibility = false
            noResultsFoundLayoutVisibility = true
        } else {
            customActionRecyclerView = false
            recentSearchesRecyclerViewVisibility = false
            searchSuggestionsRecyclerViewVisibility = true
            noResultsFoundLayoutVisibility = false
        }

        llCustomActionsRecyclerView.visibility =
            if (customActionRecyclerView) View.VISIBLE else View.GONE

        llRecentSearchesRecyclerView.visibility =
            if (recentSearchesRecyclerViewVisibility) View.VISIBLE else View.GONE

        llSearchRecyclerViewsLayout.visibility = if (searchSuggestionsRecyclerViewVisibility)
            View.VISIBLE
        else
            View.GONE

        llSearchNoResultsFoundLayout.visibility = if (noResultsFoundLayoutVisibility)
            View.VISIBLE
        else
            View.GONE

        // Checks the visibility just applied, so the custom actions adapter is refreshed only when
        // its list is on screen.
        if (llCustomActionsRecyclerView.visibility == View.VISIBLE) {
            val adapter = llCustomActionsRecyclerView.adapter as CustomActionsAdapter

            adapter.notifyDataSetChanged()
        }

        // Either branch ends in updateBottomSpacerSize, since updateRecentSearchesAdapterData
        // calls it through updateSearchResultAdapterData, so the spacer is resized on every
        // toggle.
        if (recentSearchesRecyclerViewVisibility) {
            updateRecentSearchesAdapterData()
        } else {
            updateBottomSpacerSize()
        }
    }

    /**
     * Runs each time the search view is shown, so the hint is rebuilt from current state and the
     * peek height is measured again.
     */
    private fun populate() {
        populateSearchTextViewHint()

        initializePeekHeightAfterChildHeightsKnown()
    }

    private fun populateSearchTextViewHint() {
        llSearchHintTextView.text = searchTextViewHint(llState())
    }

    /**
     * The clear button and directions button take the same spot, so exactly one is visible:
     * directions on blank text, clear otherwise.
     */
    private fun toggleVisibilityOfClearButtonAndDirectionsButtonBecauseTheyOverlap() {
        if (llSearchEditText.text.isNullOrBlank()) {
            llMapScreenClearTextButton.visibility = View.GONE
            llDirectionsButtonImageView.visibility = View.VISIBLE
        } else {
            llMapScreenClearTextButton.visibility = View.VISIBLE
            llDirectionsButtonImageView.visibility = View.GONE
        }
    }

    /**
     * Posted with a delay so the measured heights reflect the new content. Height = max(45% of app
     * height, app height − sub content − header rim − header background); for example 2000, 600,
     * 20 and 150 give max(900, 1230) = 1230, so content plus spacer reach at least the app height.
     */
    private fun updateBottomSpacerSize() {
        Handler(Looper.getMainLooper(), null).postDelayed(
            LLFaultTolerantRunnable {
                val view = requireView()
                val applicationViewHeight = calculateApplicationViewHeight(view)
                val layoutParams = llSearchBottomSheetBottomSpacer.layoutParams
                layoutParams.height =
                    maxOf(
                        (applicationViewHeight.toDouble() * 0.45).toInt(),
                        applicationViewHeight - llSearchSubContent.height - (llSearchHeaderTopRim.height + llSearchHeaderBackground.height)
                    )

                llSearchBottomSheetBottomSpacer.requestLayout()
            },
            UPDATE_SEARCH_BOTTOM_SPACER_DELAY_MILLISECONDS
        )
    }

    private fun updateRecentSearchesAdapterData() {
        updateSearchResultAdapterData(
            llRecentSearchesRecyclerView,
            llState().recentSearches
        )
    }

    private fun updateSearchResultAdapterData(
        recyclerView: RecyclerView,
        dataItems: List<SearchResult>
    )
    {
        // Throws when the RecyclerView has no adapter or one of another type; the init methods
        // give all three result lists a SearchResultsAdapter.
        val adapter: SearchResultsAdapter = recyclerView.adapter!! as SearchResultsAdapter

        adapter.updateDataItems(dataItems)

        // Ideally we would update bottom spacer size exactly when recyclerView layout items has been
        // calculated but assume that this handler function is called after layout calculated.
        updateBottomSpacerSize()
    }

    /**
     * An empty list hides the suggestions RecyclerView itself, apart from the container that
     * maybeToggleSearchContent toggles.
     */
    private fun updateSearchSuggestionsAdapterData(dataItems: List<SearchSuggestion>) {
        updateSearchResultAdapterData(llSearchSuggestionsRecyclerView, dataItems)

        llSearchSuggestionsRecyclerView.visibility =
            if (dataItems.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The list and its section label share one visibility, so the label never shows over an empty
     * list.
     */
    private fun updateSuggestedLocationsAdapterData(dataItems: List<SearchResultPOI>) {
        updateSearchResultAdapterData(llSuggestedLocationsRecyclerView, dataItems)

        val visibility: Int = if (dataItems.isEmpty()) View.GONE else View.VISIBLE
        llSuggestedLocationsRecyclerView.visibility = visibility
        llSuggestedLocationsLabel.visibility = visibility
    }

    @SuppressLint("RestrictedApi")
    override fun initUIObservers() {
        // Nothing to do on the UI side; it only acknowledges the init request.
        LLStateAccessor.stateOf(llViewModel).isInitSearchViewInProgress.observe(viewLifecycleOwner,
            LLFaultTolerantObserver { shouldInitSearchView: Boolean ->
                if (shouldInitSearchView) {
                    llViewModel.dispatchAction(LLAction.InitSearchViewFinish)
                }
            }
        )

        LLStateAccessor.stateOf(llViewModel).isInitGrabFoodOrderingInProgress.observe(viewLifecycleOwner,
            LLFaultTolerantObserver {
                if (it) {
                    initGrabController()
                }
            }
        )

        LLStateAccessor.stateOf(llViewModel).isApplyLLUIThemeToSearchFragmentInProgress.observe(viewLifecycleOwner,
            LLFaultTolerantObserver { shouldApplyLLUIThemeToSearchFragment: Boolean ->
                if (shouldApplyLLUIThemeToSearchFragment) {
                    applyLLUITheme()
                    llViewModel.dispatchAction(LLAction.ApplyLLUIThemeToSearchFragmentFinish)
                }
            }
        )

        // populate schedules the peek-height pass before the view is made visible, and the Finish
        // action goes out without waiting for that delayed pass.
        LLStateAccessor.stateOf(llViewModel).isShowSearchViewInProgress.observe(viewLifecycleOwner,
            LLFaultTolerantObserver { shouldShowSearchView: Boolean ->
                if (shouldShowSearchView) {
                    populate()
                    requireView().visibility = View.VISIBLE

                    llViewModel.dispatchAction(LLAction.ShowSearchViewFinish)
                }
            }
        )

        LLStateAccessor.stateOf(llViewModel).isHideSearchViewInProgress.observe(viewLifecycleOwner,
            LLFaultTolerantObserver { shouldHideSearchView: Boolean ->
                if (shouldHideSearchView)
                {
                    requireView().visibility = View.GONE

                    llViewModel.dispatchAction(LLAction.HideSearchViewFinish)
                }
            }
        )

        // Writing the state starts a settle, and the resulting onStateChanged callback later
        // records the resting state through the Set actions in initBottomSheet.
        LLStateAccessor.stateOf(llViewModel).isMaximizeSearchViewInProgress.observe(viewLifecycleOwner,
            LLFaultTolerantObserver { shouldMaximizeSearchView: Boolean ->
                if (shouldMaximizeSearchView) {
                    searchBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

                    llViewModel.dispatchAction(LLAction.MaximizeSearchViewFinish)
                }
            }
        )

        LLStateAccessor.stateOf(llViewModel).isHalfExpandSearchViewInProgress.observe(viewLifecycleOwner,
            LLFaultTolerantObserver { shouldHalfExpandSearchView: Boolean ->
                if (shouldHalfExpandSearchView) {
                    searchBottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED

                    llViewModel.dispatchAction(LLAction.HalfExpandSearchViewFinish)
                }
            }
        )

        LLStateAccessor.stateOf(llViewModel).isMinimizeSearchViewInProgress.observe(viewLifecycleOwner,
            LLFaultTolerantObserver { shouldHideSearchView: Boolean ->
                if (shouldHideSearchView) {
                    searchBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

                    llViewModel.dispatchAction(LLAction.MinimizeSearchViewFinish)
                }
            }
        )

        LLStateAccessor.stateOf(llViewModel).isShowSearchResultsInProgress.observe(viewLifecycleOwner,
            LLFaultTolerantObserver { shouldShowSearchResults: Boolean ->
                if (shouldShowSearchResults)
                {
                    // state.searchSuggestions is a property of another object, so it is read again
                    // with !! after the null check instead of being smart cast.
                    val state: LLState = llState()

                    val searchSuggestions = if ((state.proximitySearchQuery==null)
                        || (state.searchSuggestions==null))
                        emptyList()
                    else
                        trimSearchSuggestions(state.searchSuggestions!!) ?: emptyList()

                    val sortedSuggestedLocations =
                        suggestedLocationsSortedAndMaybeFilteredAndTrimmed(
                            llState()
                        )

                    // The panes are toggled before the adapters are filled; no results means both
                    // the trimmed suggestions and the suggested locations are empty.
                    maybeToggleSearchContent(
                        userDidSearchQueryReturnNoResults =
                        (searchSuggestions.isEmpty() && sortedSuggestedLocations.isEmpty())
                    )

                    updateSearchSuggestionsAdapterData(
                        searchSuggestions
                    )

                    updateSuggestedLocationsAdapterData(
                        sortedSuggestedLocations
                    )

                    // The search is logged only when a query is present, with the sorted suggested
                    // locations as its results.
                    llState().proximitySearchQuery?.let {
                        llViewModel.maybeLogSearchAnalyticsEvent(
                            proximitySearchQuery = it,
                            searchResultPOIs = sortedSuggestedLocations
                        )
                    }

                    llViewModel.dispatchAction(
                        LLAction.ShowSearchResultsFinish
                    )
                }
            }
        )

        LLStateAccessor.stateOf(llViewModel).isDisableLevelsSelectorButtonInProgress.observe(viewLifecycleOwner,
            LLFaultTolerantObserver { shouldDisableLevelsSelectorButton: Boolean ->
                if (shouldDisableLevelsSelectorButton) {
                    llLevelsButtonImageView.isEnabled = false
                    llLevelsButtonBackgroundImageView.isEnabled = false

                    llViewModel.dispatchAction(LLAction.DisableLevelsSelectorButtonFinish)
                }
            }
        )

        LLStateAccessor.stateOf(llViewModel).isEnableLevelsSelectorButtonInProgress.observe(viewLifecycleOwner,
            LLFaultTolerantObserver { shouldEnableLevelSelectorButton: Boolean ->
                if (shouldEnableLevelSelectorButton) {
                    llLevelsButtonImageView.isEnabled = true
                    llLevelsButtonBackgroundImageView.isEnabled = true

                    llViewModel.dispatchAction(LLAction.EnableLevelsSelectorButtonFinish)
                }
            }
        )

        LLStateAccessor.stateOf(llViewModel).isShowMoreResultsIndicatorInProgress.observe(viewLifecycleOwner,
            LLFaultTolerantObserver { isShowMoreResultsIndicatorInProgress: Boolean ->
                if (isShowMoreResultsIndicatorInProgress) {
                    llLevelsButtonMoreResultsIconImageView.visibility = View.VISIBLE

                    llViewModel.dispatchAction(LLAction.ShowMoreResultsIndicatorFinish)
                } }
        )

        LLStateAccessor.stateOf(llViewModel).isHideMoreResultsIndicatorInProgress.observe(viewLifecycleOwner,
            LLFaultTolerantObserver { shouldHideMoreResultsIndicator: Boolean ->
                if (shouldHideMoreResultsIndicator) {
                    llLevelsButtonMoreResultsIconImageView.visibility = View.GONE

                    llViewModel.dispatchAction(LLAction.HideMoreResultsIndicatorFinish)
                } }
        )

        LLStateAccessor.stateOf(llViewModel).isSetQueryInProgress.observe(viewLifecycleOwner,
            LLFaultTolerantObserver { shouldSetQuery: Boolean ->
                if (shouldSetQuery) {
                    // setText fires searchTextWatcher, so setting the query also starts a
                    // proximity search unless preventSearchSideEffect is set.
                    llSearchEditText.setText(LLStateAccessor.stateOf(llViewModel).query)

                    llViewModel.dispatchAction(LLAction.SetQueryFinish)
                }
            }
        )

        LLStateAccessor.stateOf(llViewModel).isShowMoreResultsTooltipInProgress.observe(viewLifecycleOwner,
            LLFaultTolerantObserver { shouldShowMoreResultsTooltip: Boolean ->
                if (shouldShowMoreResultsTooltip) {
                    // The tooltip fades in and a hide is scheduled after
                    // SHOW_HIDE_TOOLTIP_ANIMATION_DURATION_MILLISECONDS;
                    // ShowMoreResultsTooltipFinish is dispatched right away, before that hide
                    // runs.
                    moreResultsOnOtherLevelTooltipFader.show()
                    Handler(Looper.getMainLooper(), null).postDelayed(LLFaultTolerantRunnable {
                        llViewModel.dispatchAction(LLAction.HideMoreResultsTooltipStart)
                    }, SHOW_HIDE_TOOLTIP_ANIMATION_DURATION_MILLISECONDS)

                    llViewModel.dispatchAction(
                        LLAction.ShowMoreResultsTooltipFinish
                    )
                }
            }
        )

        LLStateAccessor.stateOf(llViewModel).isHideMoreResultsTooltipInProgress.observe(viewLifecycleOwner,
            LLFaultTolerantObserver { shouldHideMoreResultsTooltip: Boolean ->
                if (shouldHideMoreResultsTooltip) {
                    moreResultsOnOtherLevelTooltipFader.hide()

                    llViewModel.dispatchAction(
                        LLAction.HideMoreResultsTooltipFinish
                    )
                }
            }
        )

        LLStateAccessor.stateOf(llViewModel).isSetCustomActionsInProgress.observe(viewLifecycleOwner,
            LLFaultTolerantObserver { shouldSetCustomActions: Boolean ->
                if (shouldSetCustomActions) {
                    // Both !! expect the adapter from initCustomActionRecyclerView and a non-null
                    // customActions list in state.
                    val adapter = llCustomActionsRecyclerView.adapter!! as CustomActionsAdapter

                    val customActions = LLStateAccessor.stateOf(llViewModel).customActions!!

                    adapter.updateDataItems(customActions)

                    // The custom action list height changes with its items, so the bottom spacer
                    // is resized afterwards.
                    updateBottomSpacerSize()

                    llViewModel.dispatchAction(
                        LLAction.SetCustomActionsFinish
                    )
                }
            }
        )

        LLStateAccessor.stateOf(llViewModel).isShowGrabForVenueInProgress.observe(viewLifecycleOwner,
            LLFaultTolerantObserver { shouldShowGrabForVenue: Boolean ->
                if (shouldShowGrabForVenue) {
                    grabController.showGrab()

                    llViewModel.dispatchAction(
                        LLAction.ShowPOIViewFinish
                    )
                }
            }
        )

        LLStateAccessor.stateOf(llViewModel).isShowGrabForSelectedPOIInProgress.observe(viewLifecycleOwner,
            LLFaultTolerantObserver { shouldShowGrabForSelectedPOI: Boolean ->
                if (shouldShowGrabForSelectedPOI) {
                    // selectedPOI!! throws when no POI is selected; grabController must have been
                    // created by the Grab init observer.
                    val selectedPOI = llState().selectedPOI!!

                    grabController.showGrabForPOI(selectedPOI)

                    llViewModel.dispatchAction(
                        LLAction.ShowGrabForSelectedPOIFinish
                    )
                }
            }
        )

        LLStateAccessor.stateOf(llViewModel).isClearSearchInputFieldInProgress.observe(viewLifecycleOwner,
            LLFaultTolerantObserver { shouldClearSearchInputField: Boolean ->
                if (shouldClearSearchInputField) {
                    // Clears the text and hint, then toggles the panes once more from the now
                    // blank field and its current focus.
                    clearSearchTextField()

                    maybeToggleSearchContent(false)

                    llViewModel.dispatchAction(
                        LLAction.ClearSearchInputFieldFinish
                    )
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.ll_search_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // Everything after super depends on order: views are bound first, the faders need those
        // views, and the sheet behavior must exist before the header controller and the observers
        // write its state.
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)

            initViewIDs()

            initFaders()

            initSearchResultSectionHeaders()

            initBottomSheet()

            initClearButton()

            initNavigationButton()

            initLevelsButton()

            initSearchResultsRecyclerViews()

            // Attached last, so text changes made while setting up do not reach the watcher or the
            // focus and key listeners.
            initSearchEditText()
        }
    }

    @SuppressLint("CutPasteId")
    private fun initViewIDs() {
        llContentFloatingAboveSearchHeaderTopRim = requireView().findViewById(R.id.llContentFloatingAboveSearchHeaderTopRim)
        llMoreResultsOnOtherLevelsTooltip = requireView().findViewById(R.id.llMoreResultsOnOtherLevelsTooltip)
        llLevelsButtonMoreResultsTooltipText = requireView().findViewById(R.id.llLevelsButtonMoreResultsTooltipText)
        llLevelsButtonMoreResultsTooltipIconImageView = requireView().findViewById(R.id.llLevelsButtonMoreResultsTooltipIconImageView)
        llLevelsButtonMoreResultsTooltipMoreResultsIconImageView = requireView().findViewById(R.id.llLevelsButtonMoreResultsTooltipMoreResultsIconImageView)
        llSearchBottomSheetCoordinator = requireView().findViewById(R.id.llSearchBottomSheetCoordinator)
        llBottomSheetHeaderTopRimBackgroundDropShadow = requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackgroundDropShadow)
        llBottomSheetHeaderTopRimBackground = requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackground)
        llBottomSheetHeaderSelectorCloseControl = requireView().findViewById(R.id.llBottomSheetHeaderSelectorCloseControl)
        llSearchHeader = requireView().findViewById(R.id.llSearchHeader)
        llSearchHeaderBackground = requireView().findViewById(R.id.llSearchHeaderBackground)
        llSearchInputFieldBackground = requireView().findViewById(R.id.llSearchInputFieldBackground)
        llSearchHintTextView = requireView().findViewById(R.id.llSearchHintTextView)
        llSearchEditText = requireView().findViewById(R.id.llSearchEditText)
        llMapScreenClearTextButton = requireView().findViewById(R.id.llMapScreenClearTextButton)
        llDirectionsButtonImageView = requireView().findViewById(R.id.llDirectionsButtonImageView)
        llLevelsButtonBackgroundImageView = requireView().findViewById(R.id.llLevelsButtonBackgroundImageView)
        llLevelsButtonImageView = requireView().findViewById(R.id.llLevelsButtonImageView)
        llLevelsButtonMoreResultsIconImageView = requireView().findViewById(R.id.llLevelsButtonMoreResultsIconImageView)
        llSearchContent = requireView().findViewById(R.id.llSearchContent)
        llCustomActionsRecyclerView = requireView().findViewById(R.id.llCustomActionsRecyclerView)
        llSearchNoResultsFoundLayout = requireView().findViewById(R.id.llSearchNoResultsFoundLayout)
        llSearchRecyclerViewsLayout = requireView().findViewById(R.id.llSearchRecyclerViewsLayout)
        llRecentSearchesRecyclerView = requireView().findViewById(R.id.llRecentSearchesRecyclerView)
        llSearchSuggestionsRecyclerView = requireView().findViewById(R.id.llSearchSuggestionsRecyclerView)
        llSuggestedLocationsLabel = requireView().findViewById(R.id.llSuggestedLocationsLabel)
        // The section header ids are looked up inside llSuggestedLocationsLabel, so findViewById
        // searches only that subtree and returns this header's parts even if the same ids appear
        // elsewhere in the layout.
        @SuppressLint("RestrictedApi")
        run {
            llSuggestedLocationsLabel_llSearchResultSectionHeaderTopDivider = llSuggestedLocationsLabel.findViewById(R.id.llSearchResultSectionHeaderTopDivider)
            llSuggestedLocationsLabel_llSearchResultSectionHeaderBackground = llSuggestedLocationsLabel.findViewById(R.id.llSearchResultSectionHeaderBackground)
            llSuggestedLocationsLabel_llSearchResultSectionHeaderTextView = llSuggestedLocationsLabel.findViewById(R.id.llSearchResultSectionHeaderTextView)
            llSuggestedLocationsLabel_llSearchResultSectionHeaderBottomDivider = llSuggestedLocationsLabel.findViewById(R.id.llSearchResultSectionHeaderBottomDivider)
        }
        llSuggestedLocationsRecyclerView = requireView().findViewById(R.id.llSuggestedLocationsRecyclerView)
        llMapScreenSearchImageView = requireView().findViewById(R.id.llMapScreenSearchImageView)
        llSearchBottomSheetTopSpacer = requireView().findViewById(R.id.llSearchBottomSheetTopSpacer)
        llSearchBottomSheetBottomSpacer = requireView().findViewById(R.id.llSearchBottomSheetBottomSpacer)
        llSearchSubContent = requireView().findViewById(R.id.llSearchSubContent)
        llSearchHeaderTopRim = requireView().findViewById(R.id.llSearchHeaderTopRim)
    }
}
